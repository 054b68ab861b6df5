/*
 * Command-line driver that builds one Database and prints the risks it reports for the user named
 * by the first argument. When more arguments follow, each becomes an EntitlementDetail that
 * carries only a name, and the risks reported for that list are printed too. Both reports go
 * through print, which writes one indented line per risk.
 */
import com.jaldefen.rpd.common.external.bean.EntitlementDetail;
import com.jaldefen.rpd.common.external.bean.RiskDetail;
import com.jaldefen.rpd.common.external.bean.SoDActivityDetail;

import it.ibm.resource.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the loading product's part: creates Database and prints the risks of the user id given first
 * and, when entitlement names follow, the risks that adding them raises. After mvn -B package:
 * java -cp target/classes examples/DatabaseExample.java USERID [ENTITLEMENT...]
 */
public class DatabaseExample {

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
	// . METHOD members
	// ===================================================================================================================

	public static void main(String[] args) throws Exception {
		Database database = new Database();
		// args[0] must exist: run with no arguments, this line throws
		// ArrayIndexOutOfBoundsException after the Database is already built.
		System.out.println("Risks of " + args[0] + ":");
		print(database.checkExternalUserRisk(args[0]));
		if (args.length > 1) {
			List<EntitlementDetail> add = new ArrayList<EntitlementDetail>();
			for (int i = 1; i < args.length; i++) {
				EntitlementDetail entitlement = new EntitlementDetail();
				entitlement.setName(args[i]);
				add.add(entitlement);
			}
			System.out.println("Risks of the added entitlements:");
			// The remove list is null, and DatabaseTest expects this three-argument call to report
			// the risks of the added entitlements alone, not the user's current ones plus them.
			print(database.checkExternalUserRisk(args[0], add, null));
		}
	}

	private static void print(List<RiskDetail> risks) {
		for (RiskDetail risk : risks) {
			// For a risk R1 whose one activity relates a and b, this builds "  R1: a b"; a risk
			// with no activities prints just "  R1:".
			StringBuilder line = new StringBuilder("  " + risk.getName() + ":");
			for (SoDActivityDetail activity : risk.getSodActivityDetails())
				for (EntitlementDetail permission : activity.getRelatedPermissions())
					line.append(' ').append(permission.getName());
			System.out.println(line);
		}
	}
}
// end class
