package com.lansabex.sys;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a class's main as a user's command would and returns what it printed.
 */
public class MainOutput {
	public static String of(Class<?> c, String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			c.getMethod("main", String[].class).invoke(null, (Object) args);
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}
}
