/*
 * Runs an executable jar in a separate java process with the arguments collected so far, capturing
 * its standard output and error as text. setJarURI and at least one addArgument must come before
 * execute, which waits for the process to end; the getters then return what it printed. Each
 * execute replaces the text captured by the previous one.
 */
package core.util;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Vector;

public class JarLauncher 
{
	private String jarUri;
	private Vector args;
	private StringWriter outputBuffer;
	private StringWriter errorBuffer;

	public void setJarURI(String jarUri)
	throws RuntimeException
	{
		// A relative path is checked against the current working directory, which the child
		// process also inherits.
		File jarFile= new File(jarUri);
		if(!jarFile.exists())
			throw new RuntimeException(jarUri+" is not exist");

		this.jarUri = jarUri;
	}

	public void addArgument(String arg)
	{
		if(args==null)
			args=new Vector();

		// "-o value" gives the command two arguments, the option and its value, so a value
		// holding spaces stays one argument
		int space = arg.indexOf(' ');
		if(space < 0)
			args.add(arg);
		else {
			args.add(arg.substring(0, space));
			args.add(arg.substring(space + 1));
		}
	}
	
	public void clearArguments()
	{
		args = null;
	}

	public String toString()
	{	
		StringBuffer cmd = new StringBuffer();
		cmd.append("java -jar ");
		cmd.append(jarUri);
		// Arguments are joined with single spaces and no quoting, so this string is for display.
		for(int i=0; args!=null && i<args.size(); i++)
			cmd.append(" ").append(args.get(i));

		return cmd.toString();

	}

	public int execute()
	throws IOException, InterruptedException
	{
		// Execute throws without arguments even if the jar is set.
		if(jarUri==null || args==null)
		throw new RuntimeException(jarUri+" is Null");
		
		Runtime rt = Runtime.getRuntime();

		Vector cmd = new Vector();
		cmd.add("java");
		cmd.add("-jar");
		cmd.add(jarUri);
		cmd.addAll(args);
		// Passing an array rather than one command string keeps each argument whole even when it
		// contains spaces.
		Process proc = rt.exec((String[])cmd.toArray(new String[cmd.size()]));
		outputBuffer = new StringWriter();
		errorBuffer = new StringWriter();
              
		StreamGobbler output = new StreamGobbler("OUTPUT");
		output.setInput(proc.getInputStream());
		output.setOutput(outputBuffer);
                
		StreamGobbler error = new StreamGobbler("ERROR");
		error.setInput(proc.getErrorStream());
		error.setOutput(errorBuffer);

		// Both readers start before waitFor so the child never stalls on a full output or error
		// pipe; joining afterwards ensures the buffers hold everything before they are read.
		output.start();
		error.start();                
		int exitCode = proc.waitFor();
		output.join();
		error.join();
		proc.getInputStream().close();
		proc.getErrorStream().close();
		proc.getOutputStream().close();
		outputBuffer.close();
		errorBuffer.close();

		return exitCode;
	}
	
	
	public String getExecOutputText()
	{
		// Null until execute has run at least once.
		if(outputBuffer==null)
			return null;
		
		return outputBuffer.toString(); 
	}
	
	public String getExecErrorText()
	{
		if(errorBuffer==null)
			return null;
		
		return errorBuffer.toString(); 
	}
	
	public static void main(String[] arguments)
	throws IOException,InterruptedException
	{
		// Sample run with fixed relative jar and file paths that resolve against the working
		// directory.
		JarLauncher launcher = new JarLauncher();
		launcher.setJarURI("imhotepc.jar");
		launcher.addArgument("-t imhotepc.transcoder.dxf.tosvg.DXFTranscoder");
		launcher.addArgument("-w 200");
		launcher.addArgument("-h 200");
		launcher.addArgument("-i temp/DXF.dxf");
		launcher.addArgument("-o temp/out2.svg");

		int exitCode = launcher.execute();
		System.out.println(launcher);
		System.out.println(exitCode);

		System.out.println(launcher.getExecOutputText());
		System.out.println(launcher.getExecErrorText());
	}
}
