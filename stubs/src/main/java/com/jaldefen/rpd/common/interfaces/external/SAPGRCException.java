package com.jaldefen.rpd.common.interfaces.external;

/**
 * Stand-in for the com.jaldefen exception thrown for an error answered by the SAP GRC system.
 */
public class SAPGRCException extends Exception {

	public SAPGRCException(String message) {
		super(message);
	}
}
// end class
