package com.sydedex.util;

import com.sydedex.JvcConstants;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file types that JvcImage.addFileName registers, ignoring case as it does.
 */
public class SydedexFileFilter implements FilenameFilter, JvcConstants {

	public boolean accept(File dir, String name) {
		String checkString = name.toLowerCase();

		return checkString.endsWith(FOUR11_FILE_EXTENSION)
			|| checkString.endsWith(BMP_FILE_EXTENSION)
			|| checkString.endsWith(JPG_FILE_EXTENSION)
			|| checkString.endsWith(MPG_FILE_EXTENSION)
			|| checkString.endsWith(GIF_FILE_EXTENSION);
	}
}
