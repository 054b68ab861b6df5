package com.jaldefen.rpd.common.external.bean.rest;

/**
 * Stand-in for the com.jaldefen request body of an entitlement check: the same two lists as UserRisk.
 */
public class EntitlementRisk extends UserRisk {
}
// end class
