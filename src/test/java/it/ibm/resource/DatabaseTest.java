/*
 * Drives Database over two small files that are rewritten before each test and removed after it:
 * users.txt maps user ids to entitlements, and risks.txt maps risks to the entitlements that raise
 * them. The risks helper flattens each result into sorted strings, so the assertions don't depend
 * on list order.
 */
package it.ibm.resource;

import static org.junit.Assert.assertEquals;

import com.jaldefen.rpd.common.external.bean.EntitlementDetail;
import com.jaldefen.rpd.common.external.bean.RiskDetail;
import com.jaldefen.rpd.common.external.bean.SoDActivityDetail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Database on files written to its second location, X: under the working directory.
 */
public class DatabaseTest {

	private final File folder = new File("X:");
	private Database database;

	@Before
	public void writeFiles() throws Exception {
		folder.mkdir();
		// The blank line checks that empty lines are skipped, and u2 on two lines checks that its
		// names gather into one set {a, x}.
		Files.write(new File(folder, "users.txt").toPath(), Arrays.asList("u1 = a, b, c", "", "u2=a", "u2=x"));
		Files.write(new File(folder, "risks.txt").toPath(), Arrays.asList("R1=a,b", "R2=x"));
		database = new Database();
	}

	@After
	public void removeFiles() {
		// The files are deleted first because File.delete removes a directory only when it is
		// empty.
		for (File file : folder.listFiles())
			file.delete();
		folder.delete();
	}

	private static List<EntitlementDetail> entitlements(String... names) {
		List<EntitlementDetail> list = new ArrayList<EntitlementDetail>();
		for (String name : names) {
			EntitlementDetail entitlement = new EntitlementDetail();
			entitlement.setName(name);
			list.add(entitlement);
		}
		return list;
	}

	/**
	 * Each risk as NAME[permission,...], in name order.
	 */
	private static Set<String> risks(List<RiskDetail> risks) {
		Set<String> result = new TreeSet<String>();
		for (RiskDetail risk : risks) {
			Set<String> permissions = new TreeSet<String>();
			for (SoDActivityDetail activity : risk.getSodActivityDetails())
				for (EntitlementDetail permission : activity.getRelatedPermissions())
					permissions.add(permission.getName());
			// For example, risk R1 with one activity relating b and a becomes "R11[a, b]": the
			// name, then the activity count, then the sorted permissions.
			result.add(risk.getName() + risk.getSodActivityDetails().size() + permissions);
		}
		return result;
	}

	@Test
	public void userRisksFromFiles() throws Exception {
		// R1 is raised through a and b alone, since c matches no risk, and an unknown user gives
		// an empty list rather than an error.
		assertEquals("[R11[a, b]]", risks(database.checkExternalUserRisk("u1")).toString());
		assertEquals("[]", risks(database.checkExternalUserRisk("nobody")).toString());
	}

	@Test
	public void keyOnTwoLinesGathersBoth() throws Exception {
		assertEquals("[R11[a], R21[x]]", risks(database.checkExternalUserRisk("u2")).toString());
	}

	@Test
	public void addListAloneIsChecked() throws Exception {
		// Only the add list counts here: x raises R2, the user's own a and b raise nothing, and
		// the remove list a changes nothing.
		assertEquals("[R21[x]]", risks(database.checkExternalUserRisk("u1", entitlements("x"), entitlements("a"))).toString());
		assertEquals("[]", risks(database.checkExternalUserRisk("u1", null, null)).toString());
	}

	@Test
	public void otherChecksGoToExternalUserSOD() throws Exception {
		assertEquals("[PAY_AND_APPROVE1[PAY_VENDOR]]",
				risks(database.checkExternalEntitlementsRisk(entitlements("PAY_VENDOR"))).toString());
	}
}
// end class
