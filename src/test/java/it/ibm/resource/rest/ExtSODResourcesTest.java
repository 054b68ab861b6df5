/*
 * Runs RestApplication in Jersey's test container and calls each externalSoD/risk endpoint over
 * HTTP. Successful answers are read back as RiskDetail lists or a RiskPrevision; failures are
 * checked as status 500 with a code string as the body. The errors test sets the JVM-wide
 * sapgrc.file property and clears it in finally, so later tests see the default rules.
 */
package it.ibm.resource.rest;

import static org.junit.Assert.assertEquals;

import com.jaldefen.rpd.common.external.bean.EntitlementDetail;
import com.jaldefen.rpd.common.external.bean.RiskDetail;
import com.jaldefen.rpd.common.external.bean.RiskPrevision;
import com.jaldefen.rpd.common.external.bean.SoDActivityDetail;
import com.jaldefen.rpd.common.interfaces.external.NotImplementedException;
import com.jaldefen.rpd.common.interfaces.external.SAPGRCUnreachableException;

import it.ibm.application.RestApplication;

import java.util.List;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.test.JerseyTest;
import org.junit.Test;

/**
 * The service as RestApplication joins it, on the sample rules in stubs/sapgrc.properties.
 */
public class ExtSODResourcesTest extends JerseyTest {

	/**
	 * Adds CREATE_USER and removes CREATE_VENDOR; for alice this swaps PAY_AND_APPROVE for
	 * USER_ADMIN, as the next two tests expect.
	 */
	private static final String CHANGE =
			"{\"listEntitlements2Add\":[{\"name\":\"CREATE_USER\"}],\"listEntitlements2Rem\":[{\"name\":\"CREATE_VENDOR\"}]}";

	@Override
	protected Application configure() {
		return ResourceConfig.forApplication(new RestApplication());
	}

	private Response get(String path) {
		return target("externalSoD/risk/" + path).request().get();
	}

	private Response post(String path, String json) {
		return target("externalSoD/risk/" + path).request().post(Entity.json(json));
	}

	/**
	 * Each risk as NAME[permission,...].
	 */
	private static String risks(List<RiskDetail> risks) {
		StringBuilder s = new StringBuilder();
		for (RiskDetail risk : risks) {
			// For example, risk PAY_AND_APPROVE at level HIGH relating CREATE_VENDOR appends
			// "PAY_AND_APPROVEHIGH CREATE_VENDOR;", and an empty list gives "".
			s.append(risk.getName()).append(risk.getRiskLevel());
			for (SoDActivityDetail activity : risk.getSodActivityDetails())
				for (EntitlementDetail permission : activity.getRelatedPermissions())
					s.append(' ').append(permission.getName());
			s.append(';');
		}
		return s.toString();
	}

	private static String risks(Response response) {
		assertEquals(200, response.getStatus());
		// The anonymous GenericType subclass keeps the List<RiskDetail> element type, which
		// erasure would otherwise lose, so the body binds to RiskDetail objects.
		return risks(response.readEntity(new GenericType<List<RiskDetail>>() {}));
	}

	private static void assertError(String code, Response response) {
		assertEquals(500, response.getStatus());
		assertEquals(code, response.readEntity(String.class));
	}

	@Test
	public void userRisks() {
		assertEquals("PAY_AND_APPROVEHIGH CREATE_VENDOR;", risks(get("user/alice")));
		assertEquals("", risks(get("user/bob")));
	}

	@Test
	public void userRisksWithChange() {
		assertEquals("USER_ADMINHIGH CREATE_USER;", risks(post("user/alice", CHANGE)));
	}

	@Test
	public void userRisksFull() {
		Response response = post("user/alice/full", CHANGE);
		assertEquals(200, response.getStatus());
		RiskPrevision prevision = response.readEntity(RiskPrevision.class);
		assertEquals("USER_ADMINHIGH CREATE_USER;", risks(prevision.getListRisks2Add()));
		assertEquals("PAY_AND_APPROVEHIGH CREATE_VENDOR;", risks(prevision.getListRisks2Rem()));
	}

	@Test
	public void groupRisks() {
		assertEquals("PAY_AND_APPROVEHIGH PAY_VENDOR;", risks(get("group/FIN01")));
		// The group endpoint takes a bare JSON array of entitlements added to FIN01's own, so
		// PAY_AND_APPROVE stays and USER_ADMIN joins it.
		assertEquals("PAY_AND_APPROVEHIGH PAY_VENDOR;USER_ADMINHIGH ASSIGN_ROLE;",
				risks(post("group/FIN01", "[{\"name\":\"ASSIGN_ROLE\"}]")));
	}

	@Test
	public void entitlementRisks() {
		assertEquals("PAY_AND_APPROVEHIGH PAY_VENDOR;",
				risks(target("externalSoD/risk/entitlement/PAY_VENDOR").queryParam("functionality_type", "F")
						.queryParam("application_name", "A").queryParam("type", 1).request().get()));
		assertEquals("USER_ADMINHIGH CREATE_USER;", risks(post("entitlement/CREATE_VENDOR", CHANGE)));
		// Two entitlements that raise the same risk appear as two permissions under one
		// PAY_AND_APPROVE entry, and the risks come in name order.
		assertEquals("PAY_AND_APPROVEHIGH CREATE_VENDOR PAY_VENDOR;USER_ADMINHIGH ASSIGN_ROLE;",
				risks(post("entitlements", "[{\"name\":\"PAY_VENDOR\"},{\"name\":\"ASSIGN_ROLE\"},{\"name\":\"CREATE_VENDOR\"}]")));
	}

	@Test
	public void errors() {
		// A truncated body and an empty one are expected to map to different codes.
		assertError(ExtSODExceptionMapper.JSON_PARSE_ERROR, post("user/alice", "{\"listEntitlements2Add\":["));
		assertError(ExtSODExceptionMapper.UNEXPECTED_ERROR, post("user/alice", ""));
		// A user with no entry in the rules is expected to give SAPGRC_ERROR, not the empty list
		// that bob gets.
		assertError(ExtSODExceptionMapper.SAPGRC_ERROR, get("user/nobody"));
		System.setProperty("sapgrc.file", "stubs/missing.properties");
		try {
			// The unreadable rules file must surface as SAPGRC_UNREACHABLE, not as the
			// SAPGRC_ERROR of its parent exception type.
			assertError(ExtSODExceptionMapper.SAPGRC_UNREACHABLE, get("group/FIN01"));
		} finally {
			System.clearProperty("sapgrc.file");
		}
	}

	@Test
	public void mapperStatuses() {
		ExtSODExceptionMapper mapper = new ExtSODExceptionMapper();
		assertEquals(501, mapper.toResponse(new NotImplementedException("no")).getStatus());
		// SAPGRCUnreachableException extends SAPGRCException, so this pins the mapper to the
		// subclass's own code.
		assertEquals(ExtSODExceptionMapper.SAPGRC_UNREACHABLE,
				mapper.toResponse(new SAPGRCUnreachableException("down")).getEntity());
	}
}
// end class
