/*
 * Checked exception that carries no message or cause of its own.
 */
package com.sydedex.util;

public class NoImageSelectedException extends Exception {
}
