/*
 * Stand-in for the imhotepc transcoder program that Zensalia runs for its imports and exports,
 * written for Zensalia because that program is not available. It is started as
 *
 *   java -jar imhotepc.jar -t <transcoder class> -w <width> -h <height> -i <input> -o <output>
 *
 * where the input and output are file: URIs or file paths. It creates the named Batik transcoder,
 * gives it the width and height, transcodes the input into the output, and exits with 0, or with
 * 1 when anything fails.
 */
package imhotepc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.batik.transcoder.SVGAbstractTranscoder;
import org.apache.batik.transcoder.ToSVGAbstractTranscoder;
import org.apache.batik.transcoder.Transcoder;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.JPEGTranscoder;

public class Main {

    /** Quality of a JPEG output, from 0 to 1. */
    private static final Float JPEG_QUALITY = new Float(0.9f);

    public static void main(String[] args) {
        try {
            transcode(args);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    static void transcode(String[] args) throws Exception {
        Map options = new HashMap();
        for (int i = 0; i + 1 < args.length; i += 2)
            options.put(args[i], args[i + 1]);
        Transcoder transcoder = (Transcoder)Class.forName(option(options, "-t")).newInstance();
        Float width = Float.valueOf(option(options, "-w"));
        Float height = Float.valueOf(option(options, "-h"));
        if (transcoder instanceof ToSVGAbstractTranscoder) {
            transcoder.addTranscodingHint(ToSVGAbstractTranscoder.KEY_WIDTH, width);
            transcoder.addTranscodingHint(ToSVGAbstractTranscoder.KEY_HEIGHT, height);
        } else {
            transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_WIDTH, width);
            transcoder.addTranscodingHint(SVGAbstractTranscoder.KEY_HEIGHT, height);
        }
        if (transcoder instanceof JPEGTranscoder)
            transcoder.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, JPEG_QUALITY);

        TranscoderInput input = new TranscoderInput(file(option(options, "-i")).toURI().toString());
        OutputStream out = new FileOutputStream(file(option(options, "-o")));
        try {
            transcoder.transcode(input, new TranscoderOutput(out));
        } finally {
            out.close();
        }
    }

    private static String option(Map options, String name) {
        String value = (String)options.get(name);
        if (value == null)
            throw new IllegalArgumentException("missing " + name);
        return value;
    }

    /** The file of a file: URI or of a path. */
    private static File file(String arg) {
        return arg.startsWith("file:") ? new File(URI.create(arg)) : new File(arg).getAbsoluteFile();
    }
}
