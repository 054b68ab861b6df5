package com.jaldefen.rpd.common.interfaces.external;

/**
 * Stand-in for the com.jaldefen exception thrown for a check that is not implemented.
 */
public class NotImplementedException extends Exception {

	public NotImplementedException(String message) {
		super(message);
	}
}
// end class
