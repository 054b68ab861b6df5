package com.jaldefen.rpd.common.interfaces.external;

/**
 * Stand-in for the com.jaldefen exception thrown for an SAP GRC system that cannot be reached.
 */
public class SAPGRCUnreachableException extends SAPGRCException {

	public SAPGRCUnreachableException(String message) {
		super(message);
	}
}
// end class
