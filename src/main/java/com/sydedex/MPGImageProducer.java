/*
 * Builds static lookup tables, shared by every instance, for turning YCbCr samples into RGB in an
 * image producer built from a file.
 */
package com.sydedex;

import java.io.File;

public class MPGImageProducer extends SydedexImageProducer {

	private static int [] clip = new int [1024];		//clipping table
	private static int cbtable[]=new int[256];
	private static int crtable[]=new int[256];
	private int [] pixels;

	//Lookup tables for the color conversion
	static {

    		// Entry i holds i-512 clamped to 0..255, so clip[600] is 88 and an offset sum clamps
    		// without branching.
    		for (int i = 0 ; i < 1024; ++i)
        		clip[i] = Math.min(Math.max(i - 512, 0), 255);

    		for (int i = 0 ; i < 256 ; ++i) {

        		// Each entry packs two products into one int: i=228 gives 177<<16 minus 34.
        		cbtable[i] = ((int)(1.772*(i-128))<<16) - (int)(0.34414 * (i-128));
        		crtable[i] = ((int)(1.402*(i-128))<<16) - (int)(0.71414 * (i-128));

    		}

	}

	public MPGImageProducer(File file) {

		super(file);

	}

	protected void produceImageFromFile() {

	}
}
