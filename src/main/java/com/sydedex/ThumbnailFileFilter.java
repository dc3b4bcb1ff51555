/*
 * Accepts only file names ending exactly in ".411", case-sensitive; the directory argument is
 * ignored.
 */
package com.sydedex;

import java.io.File;
import java.io.FilenameFilter;

public class ThumbnailFileFilter implements FilenameFilter {
	
	public boolean accept(File dir, String name){		
		if (name.endsWith(".411")){
			return true;
		}
		return false;
	}
}
