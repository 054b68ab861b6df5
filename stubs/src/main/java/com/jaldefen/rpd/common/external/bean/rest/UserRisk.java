package com.jaldefen.rpd.common.external.bean.rest;

import com.jaldefen.rpd.common.external.bean.EntitlementDetail;

import java.util.List;

/**
 * Stand-in for the com.jaldefen request body of a user check: the entitlements to add and to remove.
 */
public class UserRisk {

	private List<EntitlementDetail> listEntitlements2Add;
	private List<EntitlementDetail> listEntitlements2Rem;

	public List<EntitlementDetail> getListEntitlements2Add() {
		return listEntitlements2Add;
	}

	public void setListEntitlements2Add(List<EntitlementDetail> listEntitlements2Add) {
		this.listEntitlements2Add = listEntitlements2Add;
	}

	public List<EntitlementDetail> getListEntitlements2Rem() {
		return listEntitlements2Rem;
	}

	public void setListEntitlements2Rem(List<EntitlementDetail> listEntitlements2Rem) {
		this.listEntitlements2Rem = listEntitlements2Rem;
	}
}
// end class
