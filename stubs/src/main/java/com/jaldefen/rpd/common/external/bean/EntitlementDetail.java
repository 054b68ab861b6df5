package com.jaldefen.rpd.common.external.bean;

/**
 * Stand-in for the com.jaldefen entitlement bean, bound to and from JSON.
 */
public class EntitlementDetail {

	private String name;
	private String functionality_type;
	private String application_name;
	private Long type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFunctionality_type() {
		return functionality_type;
	}

	public void setFunctionality_type(String functionality_type) {
		this.functionality_type = functionality_type;
	}

	public String getApplication_name() {
		return application_name;
	}

	public void setApplication_name(String application_name) {
		this.application_name = application_name;
	}

	public Long getType() {
		return type;
	}

	public void setType(Long type) {
		this.type = type;
	}
}
// end class
