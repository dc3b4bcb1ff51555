/*
 * Starts the program: if the first argument is "debug", standard error is sent to Error.txt, and
 * then the control panel is shown.
 */
package com.sydedex;

import java.io.FileOutputStream;
import java.io.PrintStream;

public class Sydedex {
    public static void main (String[] arg) throws Exception {

	if (arg.length > 0) {
	    if (arg[0].equals ("debug")) {
		PrintStream stderr = new PrintStream(new FileOutputStream ("Error.txt"));
		System.setErr (stderr);
	    }
	}

	JvcControlPanel cp = new JvcControlPanel ();
	cp.setVisible (true);
    }  // main

} // class
