package com.jaldefen.rpd.common.external.bean;

import java.util.List;

/**
 * Stand-in for the com.jaldefen bean of the risks that a change would add and remove.
 */
public class RiskPrevision {

	private List<RiskDetail> listRisks2Add;
	private List<RiskDetail> listRisks2Rem;

	public List<RiskDetail> getListRisks2Add() {
		return listRisks2Add;
	}

	public void setListRisks2Add(List<RiskDetail> listRisks2Add) {
		this.listRisks2Add = listRisks2Add;
	}

	public List<RiskDetail> getListRisks2Rem() {
		return listRisks2Rem;
	}

	public void setListRisks2Rem(List<RiskDetail> listRisks2Rem) {
		this.listRisks2Rem = listRisks2Rem;
	}
}
// end class
