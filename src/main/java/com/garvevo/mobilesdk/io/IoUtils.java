/*
 * Static helpers for closing streams and for copying bytes or characters through 4096-element
 * buffers. The reader path decodes an InputStream with the platform default charset and copies
 * chunks until read() returns -1. None of the copy methods close their arguments.
 */
package com.garvevo.mobilesdk.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class IoUtils {

	public static final char fileSeparator = File.separatorChar;

	public static final String newLine;

	static {
		// Printing an empty line captures the platform line separator, for example \n on Android.
		StringWriter stringWriter = new StringWriter(4);
		new PrintWriter(stringWriter).println();
		newLine = stringWriter.toString();
	}

	// -- Close operations

	public static void closeQuietly(OutputStream stream) {
		// A null stream is allowed, and an IOException from close is swallowed.
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	/**
	 * Reads a InputStream into a String object.
	 * 
	 * @param inputStream
	 *            The input stream
	 * @return The output String object
	 * @throws IOException
	 *             On read error.
	 */
	public static String readToString(InputStream inputStream)
			throws IOException {
		StringWriter output = new StringWriter();
		copyStreamToWriter(inputStream, output);
		return output.toString();
	}

	public static long copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[4096];
		long count = 0;
		int n = 0;
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

	public static void copyStreamToWriter(InputStream input, Writer output)
			throws IOException {
		// InputStreamReader without a charset uses the platform default, which on Android is
		// UTF-8.
		copyReader(new InputStreamReader(input), output);
	}

	public static int copyReader(Reader input, Writer output)
			throws IOException {
		long count = copyLarge(input, output);
		// Example: copying 3,000,000,000 characters returns -1 here, while copyLarge still gives
		// the real count.
		if (count > Integer.MAX_VALUE) {
			return -1;
		}
		return (int) count;
	}

	public static long copyLarge(Reader input, Writer output)
			throws IOException {
		char[] buffer = new char[4096];
		long count = 0;
		int n = 0;
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

}
