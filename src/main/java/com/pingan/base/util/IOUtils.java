package com.pingan.base.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

	/** Closes c, ignoring null and any IOException. */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}
}
