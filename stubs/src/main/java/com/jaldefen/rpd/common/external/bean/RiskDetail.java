package com.jaldefen.rpd.common.external.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.jaldefen bean of a raised risk, written as JSON.
 */
public class RiskDetail {

	private String name;
	private String description;
	private String riskType_name;
	private RiskLevel riskLevel;
	private List<SoDActivityDetail> sodActivityDetails = new ArrayList<SoDActivityDetail>();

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

	public String getRiskType_name() {
		return riskType_name;
	}

	public void setRiskType_name(String riskType_name) {
		this.riskType_name = riskType_name;
	}

	public RiskLevel getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(RiskLevel riskLevel) {
		this.riskLevel = riskLevel;
	}

	public List<SoDActivityDetail> getSodActivityDetails() {
		return sodActivityDetails;
	}

	public void addSoDActivityDetail(SoDActivityDetail sodActivityDetail) {
		sodActivityDetails.add(sodActivityDetail);
	}
}
// end class
