package com.jaldefen.rpd.common.external.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.jaldefen bean of an SoD activity and the permissions related to it.
 */
public class SoDActivityDetail {

	private String name;
	private String description;
	private String path;
	private String code;
	private List<EntitlementDetail> relatedPermissions = new ArrayList<EntitlementDetail>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The live list: callers add to it.
	 */
	public List<EntitlementDetail> getRelatedPermissions() {
		return relatedPermissions;
	}
}
// end class
