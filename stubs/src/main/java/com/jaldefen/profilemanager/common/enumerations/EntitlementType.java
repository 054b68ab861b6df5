package com.jaldefen.profilemanager.common.enumerations;

/**
 * Stand-in for the com.jaldefen entitlement types: the one that the project uses, with its code.
 */
public enum EntitlementType {
	PERMISSION(1L);

	private final Long code;

	EntitlementType(Long code) {
		this.code = code;
	}

	public Long getCode() {
		return code;
	}
}
// end class
