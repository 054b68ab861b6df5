package com.jaldefen.rpd.common.interfaces.external;

import com.jaldefen.rpd.common.external.bean.EntitlementDetail;
import com.jaldefen.rpd.common.external.bean.RiskDetail;
import com.jaldefen.rpd.common.external.bean.RiskPrevision;

import java.util.List;

/**
 * Stand-in for the com.jaldefen external SoD interface: the eight risk checks that the project calls.
 */
public interface IExternalSoD {

	RiskPrevision checkExternalUserRiskFull(String userid, List<EntitlementDetail> listEntitlements2Add,
			List<EntitlementDetail> listEntitlements2Rem) throws NotImplementedException, Exception;

	List<RiskDetail> checkExternalUserRisk(String userid, List<EntitlementDetail> listEntitlements2Add,
			List<EntitlementDetail> listEntitlements2Rem) throws NotImplementedException, Exception;

	List<RiskDetail> checkExternalUserRisk(String userid) throws NotImplementedException, Exception;

	List<RiskDetail> checkExternalGroupRisk(String ouCode, List<EntitlementDetail> listEntitlements)
			throws NotImplementedException, Exception;

	List<RiskDetail> checkExternalGroupRisk(String ouCode) throws NotImplementedException, Exception;

	List<RiskDetail> checkExternalEntitlementRisk(EntitlementDetail entitlementDetail,
			List<EntitlementDetail> listEntitlements2Add, List<EntitlementDetail> listEntitlements2Rem)
			throws NotImplementedException, Exception;

	List<RiskDetail> checkExternalEntitlementRisk(EntitlementDetail entitlementDetail)
			throws NotImplementedException, Exception;

	List<RiskDetail> checkExternalEntitlementsRisk(List<EntitlementDetail> listEntitlements)
			throws NotImplementedException, Exception;
}
// end class
