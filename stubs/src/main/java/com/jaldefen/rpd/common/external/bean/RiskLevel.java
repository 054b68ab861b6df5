package com.jaldefen.rpd.common.external.bean;

/**
 * Stand-in for the com.jaldefen risk levels: the one that the project uses.
 */
public enum RiskLevel {
	HIGH
}
// end class
