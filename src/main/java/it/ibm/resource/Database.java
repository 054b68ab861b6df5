/*
 * Answers the two plain user-risk checks from role files and passes every other check unchanged to
 * an ExternalUserSOD delegate. The constructor loads a user-to-roles map and a risk-to-roles map,
 * trying one pair of paths and then a second pair. After construction both maps are only read.
 * checkRisks is the one matching routine: a risk is reported when any role of the user appears in
 * that risk's role set. The single-argument user check reads the loaded user map, while the
 * variant with entitlement lists builds a one-user map from the names of the entitlements to add.
 */
package it.ibm.resource;

import com.jaldefen.profilemanager.common.enumerations.EntitlementType;
import com.jaldefen.rpd.common.external.ExternalUserSOD;
import com.jaldefen.rpd.common.external.bean.EntitlementDetail;
import com.jaldefen.rpd.common.external.bean.RiskDetail;
import com.jaldefen.rpd.common.external.bean.RiskLevel;
import com.jaldefen.rpd.common.external.bean.RiskPrevision;
import com.jaldefen.rpd.common.external.bean.SoDActivityDetail;
import com.jaldefen.rpd.common.interfaces.external.IExternalSoD;
import com.jaldefen.rpd.common.interfaces.external.NotImplementedException;

import it.ibm.util.FileParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Database implements IExternalSoD {

	// ===================================================================================================================
	// . STATIC members
	// ===================================================================================================================

	public static final String COPYRIGHT =
			"Licensed Materials - Property of ExampleCo\n" +
					"5725-T18\n" +
					"(C)Copyright ExampleCo 2014-2016.\n" +
					"US Government Users Restricted Rights - Use, duplication or\n" +
					"disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n" +
					"\n";

	// ===================================================================================================================
	// . INSTANCE members
	// ===================================================================================================================

	private static final long serialVersionUID = -6611895687420158528L;
	/**
	 * User id mapped to the names of the roles it holds, as returned by FileParser.readFile; it
	 * stays null when no location could be read.
	 */
	private Map<String, Set<String>> 	users;
	/**
	 * Risk name mapped to the role names that trigger it; each key becomes the name, description
	 * and code of the reported risk.
	 */
	private Map<String, Set<String>> 	risks;
	/**
	 * Delegate for every check that is not answered from the files.
	 */
	private IExternalSoD iExtSod;
	
	
	// ===================================================================================================================
	// . METHOD members
	// ===================================================================================================================

	public Database() {
		// A failure here is swallowed without logging; a null map is what starts the fallback. If
		// users loads but risks throws, users is set while risks stays null, so the fallback reads
		// both files again.
		try {
			users = FileParser.readFile(new File("/root/users.txt"));
			risks = FileParser.readFile(new File("/root/risks.txt"));
		} catch(Exception e) {
			
		}
		
		// fall back to the alternate location when the first one could not be read
		if (users == null || risks == null)
			try {
				// A null map triggers this fallback. If both locations fail, a map may stay null and
				// the checks that need it find no risks.
				users = FileParser.readFile(new File("X:/users.txt"));
				risks = FileParser.readFile(new File("X:/risks.txt"));
			} catch(Exception e) {	
				// Only a fallback failure is printed; the object is still built, and the
				// file-based checks then return empty lists.
				e.printStackTrace();
			}
		// The delegate is created whatever happened with the files, so the delegated checks do not
		// depend on them.
		iExtSod = new ExternalUserSOD();
	}

	@Override
	public RiskPrevision checkExternalUserRiskFull(String userid,
			List<EntitlementDetail> listEntitlements2Add,
			List<EntitlementDetail> listEntitlements2Rem)
			throws NotImplementedException, Exception {
		
		// Passed straight to the delegate; the role files play no part in the full check.
		return iExtSod.checkExternalUserRiskFull(userid, listEntitlements2Add, listEntitlements2Rem);
	}

	@Override
	public List<RiskDetail> checkExternalUserRisk(String userid,
			List<EntitlementDetail> listEntitlements2Add,
			List<EntitlementDetail> listEntitlements2Rem)
			throws NotImplementedException, Exception {
		
		// Only the entitlements to add are matched, and their names act as the user's roles. Roles
		// already held in the users file are not consulted, and the removal list is ignored. A
		// null or empty add list leaves the map without the user, so checkRisks returns an empty
		// list. Example: adds named {A,B} with risk R1={B,C} reports R1.
		Map<String, Set<String>> temp = new HashMap<String, Set<String>>();
		if ((listEntitlements2Add != null) && (listEntitlements2Add.size() > 0))
			temp.put(userid, convertList(listEntitlements2Add));
		return checkRisks(userid, temp);
	}

	@Override
	public List<RiskDetail> checkExternalUserRisk(String userid)
			throws NotImplementedException, Exception {
		List<RiskDetail> result = new ArrayList<RiskDetail>();
		
		// An unknown user id, or a users map that never loaded, gives an empty list rather than an
		// error.
		if (users != null && users.containsKey(userid))
			result = checkRisks(userid, users);
		
		return result;
	}

	@Override
	public List<RiskDetail> checkExternalGroupRisk(String ouCode,
			List<EntitlementDetail> listEntitlements)
			throws NotImplementedException, Exception {
		
		// Group and entitlement checks have no file data behind them, so all four go to the
		// delegate as they are.
		return iExtSod.checkExternalGroupRisk(ouCode, listEntitlements);
	}

	@Override
	public List<RiskDetail> checkExternalGroupRisk(String ouCode)
			throws NotImplementedException, Exception {
		
		return iExtSod.checkExternalGroupRisk(ouCode);
	}

	@Override
	public List<RiskDetail> checkExternalEntitlementRisk(
			EntitlementDetail entitlementDetail,
			List<EntitlementDetail> listEntitlements2Add,
			List<EntitlementDetail> listEntitlements2Rem)
			throws NotImplementedException, Exception {
		
		return iExtSod.checkExternalEntitlementRisk(entitlementDetail, listEntitlements2Add, listEntitlements2Rem);
	}

	@Override
	public List<RiskDetail> checkExternalEntitlementRisk(
			EntitlementDetail entitlementDetail)
			throws NotImplementedException, Exception {
		
		return iExtSod.checkExternalEntitlementRisk(entitlementDetail);
	}

	@Override
	public List<RiskDetail> checkExternalEntitlementsRisk(
			List<EntitlementDetail> listEntitlements)
			throws NotImplementedException, Exception {
		
		return iExtSod.checkExternalEntitlementsRisk(listEntitlements);
	}

	// ===================================================================================================================
	// . INTERNAL FUNCTIONS AREA
	// ===================================================================================================================
	
	private List<RiskDetail> checkRisks(String userid, Map<String, Set<String>> users) {
		// The users parameter hides the field of the same name, so each caller chooses which map
		// the user's roles come from: the loaded file or the one-user map built from the add list.
		List<RiskDetail> result = new ArrayList<RiskDetail>();
		
		Set<String> roles = users.get(userid);
		// a user without roles, or a missing risks file, gives no risks
		if (roles == null || risks == null)
			return result;
		
		// A RiskDetail is built for every risk before matching and kept only if a role matches.
		// Every reported risk gets level HIGH and reuses the risk key as its name, description and
		// type name.
		for (String key : risks.keySet()) {
			boolean add = false;
			RiskDetail riskDetail = new RiskDetail();
			riskDetail.setName(key);
			riskDetail.setDescription(key);
			riskDetail.setRiskLevel(RiskLevel.HIGH);
			riskDetail.setRiskType_name(key);
			SoDActivityDetail sodActivityDetail = new SoDActivityDetail();
			sodActivityDetail.setName(key);
			sodActivityDetail.setDescription(key);
			sodActivityDetail.setPath(key);
			sodActivityDetail.setCode(key);
			// Example: roles {a,c} against risks R1={a,b} and R2={d} give one result, R1, whose
			// activity holds a single permission, a.
			Set<String> riskRoles = risks.get(key);
			for (String userRole : roles) {
				if (riskRoles.contains(userRole)) {
					// The activity is added to the risk once, on the first matching role. With roles
					// {a,b} both in R1, it ends up holding two permissions.
					buildExternalActivityContainer(sodActivityDetail, userRole);
					if (!add)
						riskDetail.addSoDActivityDetail(sodActivityDetail);
					add = true;
				}
			}
			// Risks that no role of the user triggers are dropped, so the list holds only
			// triggered risks.
			if (add)
				result.add(riskDetail);
		}
		
		return result;
		
	}
	
	/**
	 * Adds one permission entry for the matched role to the activity's related permissions. The
	 * files hold only role names, so that name also fills the functionality type and the
	 * application name.
	 */
	private void buildExternalActivityContainer(
			SoDActivityDetail sodActivityDetail, String role) {
		// set the EntitlementDetail properties
		EntitlementDetail entitlementDetail = new EntitlementDetail();
		entitlementDetail.setName(role);
		entitlementDetail.setFunctionality_type(role);
		entitlementDetail.setApplication_name(role);
		entitlementDetail.setType(EntitlementType.PERMISSION.getCode()); // always PERMISSION
		sodActivityDetail.getRelatedPermissions().add(entitlementDetail);
	}
	
	/**
	 * Keeps only the entitlement names, so duplicate names collapse into one role and all other
	 * fields are dropped.
	 */
	private Set<String> convertList(List<EntitlementDetail> l) {
		Set<String> set = new HashSet<String>();
		for (EntitlementDetail element : l)
			set.add(element.getName());
		return set;
	}	
}
// end class
