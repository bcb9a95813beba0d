/*
 * Reads an input stream to its end in 1 KB chunks and returns the bytes as text decoded with the
 * platform default charset; the stream is left open for the caller to close.
 */
package aima.myapplication.com.carbaobiao.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

	public static String readString(InputStream stream) throws IOException {

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];

		int read;

		// The loop ends when read returns -1 at end of stream, and also on a read of 0.
		for (read = stream.read(buffer); read > 0; read = stream.read(buffer)) {
			output.write(buffer, 0, read);
		}

		return output.toString();
	}
}
