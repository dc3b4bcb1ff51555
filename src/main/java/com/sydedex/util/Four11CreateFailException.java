/*
 * Checked exception whose only content is the message given to its constructor.
 */
package com.sydedex.util;

public class Four11CreateFailException extends Exception {

	public Four11CreateFailException(String message) {
		super(message);
	}
}
