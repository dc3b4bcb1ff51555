package com.sydedex.util;

/**
 * Thrown for a new file name holding a character that file names may not contain.
 */
public class InvalidFileNameException extends Exception {

	public InvalidFileNameException(String name) {
		super(name);
	}
}
