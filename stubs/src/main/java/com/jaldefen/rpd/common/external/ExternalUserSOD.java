package com.jaldefen.rpd.common.external;

import com.jaldefen.rpd.common.external.bean.EntitlementDetail;
import com.jaldefen.rpd.common.external.bean.RiskDetail;
import com.jaldefen.rpd.common.external.bean.RiskLevel;
import com.jaldefen.rpd.common.external.bean.RiskPrevision;
import com.jaldefen.rpd.common.external.bean.SoDActivityDetail;
import com.jaldefen.rpd.common.interfaces.external.IExternalSoD;
import com.jaldefen.rpd.common.interfaces.external.SAPGRCException;
import com.jaldefen.rpd.common.interfaces.external.SAPGRCUnreachableException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the com.jaldefen connector to an SAP GRC system, which can't be had here: it does the
 * risk analysis itself. Each call reads the Properties file named by the system property sapgrc.file
 * (default stubs/sapgrc.properties), with lines risk.NAME=ENT,... (the entitlements that raise the
 * risk), user.USERID=ENT,... and group.OUCODE=ENT,... A risk is raised by any one of its entitlements.
 */
public class ExternalUserSOD implements IExternalSoD {

	@Override
	public RiskPrevision checkExternalUserRiskFull(String userid, List<EntitlementDetail> listEntitlements2Add,
			List<EntitlementDetail> listEntitlements2Rem) throws Exception {
		Properties rules = load();
		Set<String> held = held(rules, "user.", userid);
		List<RiskDetail> before = risks(rules, held);
		List<RiskDetail> after = risks(rules, change(held, listEntitlements2Add, listEntitlements2Rem));
		RiskPrevision prevision = new RiskPrevision();
		prevision.setListRisks2Add(missing(after, before));
		prevision.setListRisks2Rem(missing(before, after));
		return prevision;
	}

	@Override
	public List<RiskDetail> checkExternalUserRisk(String userid, List<EntitlementDetail> listEntitlements2Add,
			List<EntitlementDetail> listEntitlements2Rem) throws Exception {
		Properties rules = load();
		return risks(rules, change(held(rules, "user.", userid), listEntitlements2Add, listEntitlements2Rem));
	}

	@Override
	public List<RiskDetail> checkExternalUserRisk(String userid) throws Exception {
		Properties rules = load();
		return risks(rules, held(rules, "user.", userid));
	}

	@Override
	public List<RiskDetail> checkExternalGroupRisk(String ouCode, List<EntitlementDetail> listEntitlements)
			throws Exception {
		Properties rules = load();
		return risks(rules, change(held(rules, "group.", ouCode), listEntitlements, null));
	}

	@Override
	public List<RiskDetail> checkExternalGroupRisk(String ouCode) throws Exception {
		Properties rules = load();
		return risks(rules, held(rules, "group.", ouCode));
	}

	@Override
	public List<RiskDetail> checkExternalEntitlementRisk(EntitlementDetail entitlementDetail,
			List<EntitlementDetail> listEntitlements2Add, List<EntitlementDetail> listEntitlements2Rem)
			throws Exception {
		return risks(load(), change(names(Collections.singletonList(entitlementDetail)), listEntitlements2Add,
				listEntitlements2Rem));
	}

	@Override
	public List<RiskDetail> checkExternalEntitlementRisk(EntitlementDetail entitlementDetail) throws Exception {
		return risks(load(), names(Collections.singletonList(entitlementDetail)));
	}

	@Override
	public List<RiskDetail> checkExternalEntitlementsRisk(List<EntitlementDetail> listEntitlements)
			throws Exception {
		return risks(load(), names(listEntitlements));
	}

	private static Properties load() throws SAPGRCUnreachableException {
		String file = System.getProperty("sapgrc.file", "stubs/sapgrc.properties");
		Properties rules = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			rules.load(in);
		} catch (IOException e) {
			throw new SAPGRCUnreachableException("cannot read " + file);
		}
		return rules;
	}

	private static Set<String> held(Properties rules, String kind, String key) throws SAPGRCException {
		String value = rules.getProperty(kind + key);
		if (value == null)
			throw new SAPGRCException("unknown " + kind + key);
		return split(value);
	}

	private static Set<String> split(String value) {
		Set<String> names = new LinkedHashSet<String>();
		for (String name : value.split(","))
			if (!name.trim().isEmpty())
				names.add(name.trim());
		return names;
	}

	/**
	 * A null list counts as empty.
	 */
	private static Set<String> names(List<EntitlementDetail> list) {
		Set<String> names = new HashSet<String>();
		if (list != null)
			for (EntitlementDetail entitlement : list)
				names.add(entitlement.getName());
		return names;
	}

	private static Set<String> change(Set<String> held, List<EntitlementDetail> add, List<EntitlementDetail> rem) {
		Set<String> names = new HashSet<String>(held);
		names.addAll(names(add));
		names.removeAll(names(rem));
		return names;
	}

	private static List<RiskDetail> risks(Properties rules, Set<String> names) {
		List<RiskDetail> result = new ArrayList<RiskDetail>();
		for (String key : new TreeSet<String>(rules.stringPropertyNames())) {
			if (!key.startsWith("risk."))
				continue;
			SoDActivityDetail activity = new SoDActivityDetail();
			activity.setName(key.substring("risk.".length()));
			for (String name : split(rules.getProperty(key)))
				if (names.contains(name)) {
					EntitlementDetail permission = new EntitlementDetail();
					permission.setName(name);
					activity.getRelatedPermissions().add(permission);
				}
			if (activity.getRelatedPermissions().isEmpty())
				continue;
			RiskDetail risk = new RiskDetail();
			risk.setName(activity.getName());
			risk.setRiskLevel(RiskLevel.HIGH);
			risk.addSoDActivityDetail(activity);
			result.add(risk);
		}
		return result;
	}

	/**
	 * The risks of the first list whose names the second does not hold.
	 */
	private static List<RiskDetail> missing(List<RiskDetail> risks, List<RiskDetail> others) {
		Set<String> names = new HashSet<String>();
		for (RiskDetail other : others)
			names.add(other.getName());
		List<RiskDetail> result = new ArrayList<RiskDetail>();
		for (RiskDetail risk : risks)
			if (!names.contains(risk.getName()))
				result.add(risk);
		return result;
	}
}
// end class
