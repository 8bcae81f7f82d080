/*
 * Thread that copies an input stream or reader line by line into an optional writer, and can echo
 * each line to the console prefixed with its name. Input and output must be set before start; with
 * no input the thread ends at once, and with no output lines are read and dropped.
 */
package core.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

public class StreamGobbler extends Thread 
{
	private BufferedReader input;
	private PrintWriter output;
	private String name;
	private boolean isDebug;
	
	public StreamGobbler(String name)
	{
		this(name,false);
	}

	public StreamGobbler(String name, boolean isDebug)
	{
		this.name=name;
		this.isDebug = isDebug;
	}
	
	public void setInput(InputStream stream)
	{
		// Bytes are decoded with the platform default charset.
		input = new BufferedReader(new InputStreamReader(stream));
	}
	
	public void setInput(Reader reader)
	{
		input = new BufferedReader(reader);
	}
	
	public void setOutput(OutputStream stream)
	{
		output = new PrintWriter(stream);
	}
	
	public void setOutput(Writer writer)
	{
		output = new PrintWriter(writer);
	}
	
	
	public void run()
	{
		if(input==null)
			return;
		try
		{
			String line=null;

			// readLine drops each line ending and println writes the platform one, so line breaks
			// may change.
			while ( (line = input.readLine()) != null)
			{
				if(output!=null)
					output.println(line);

				if(isDebug)
					System.out.println(name + ">" + line);    
			}
			
			// Output is flushed only once, after the input ends.
			if(output!=null)
			output.flush();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();  
		}
	}
}
