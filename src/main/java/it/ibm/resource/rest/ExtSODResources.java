/*
 * Exposes the external SoD checks as REST endpoints under externalSoD/risk. Each method turns
 * path, query and JSON body values into the arguments of one IExternalSoD call and returns its
 * result in a 200 JSON response. POST variants carry entitlements in the body, while GET variants
 * use only path and query values. Every call goes to one static ExternalUserSOD, not to the
 * file-backed Database class. Exceptions propagate to the registered exception mapper.
 */
package it.ibm.resource.rest;

import com.jaldefen.rpd.common.external.ExternalUserSOD;
import com.jaldefen.rpd.common.external.bean.EntitlementDetail;
import com.jaldefen.rpd.common.external.bean.rest.EntitlementRisk;
import com.jaldefen.rpd.common.external.bean.rest.UserRisk;
import com.jaldefen.rpd.common.interfaces.external.IExternalSoD;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("externalSoD/risk")
public class ExtSODResources  {
	
	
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
		
	/**
	 * Static, so a single delegate serves every request and every instance of this class.
	 */
	private static IExternalSoD iExtSoD = new ExternalUserSOD();


	@POST
	@Path("user/{userid}/full")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkExternalUserRiskFull(@PathParam("userid") String userid,
									     UserRisk userRisk) throws Exception {
				
		// The user id from the path and both lists from the body go to the delegate as they are;
		// the returned RiskPrevision becomes the JSON body.
		return Response.ok(iExtSoD.checkExternalUserRiskFull(userid, userRisk.getListEntitlements2Add(), userRisk.getListEntitlements2Rem())).build();
				
	}
	
	@POST
	@Path("user/{userid}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkExternalUserRisk(@PathParam("userid") String userid,
									     UserRisk userRisk) throws Exception {
				
		// Shares its path with the GET below; the HTTP method selects between them. This one adds
		// the proposed entitlement changes from the body.
		return Response.ok(iExtSoD.checkExternalUserRisk(userid, userRisk.getListEntitlements2Add(), userRisk.getListEntitlements2Rem())).build();
				
	}
	
	@GET
	@Path("user/{userid}")
	@Consumes(MediaType.TEXT_PLAIN)
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkExternalUserRisk(@PathParam("userid") String userid) throws Exception {
		
		// Checks only the user's current entitlements, with no changes proposed.
		return Response.ok(iExtSoD.checkExternalUserRisk(userid)).build();
		
	}
	

	@POST
	@Path("group/{ouCode}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkExternalGroupRisk(@PathParam("ouCode") String ouCode,
										     List<EntitlementDetail> listEntitlements) throws Exception {
		
		// The body is a bare JSON array of entitlements, not a wrapper object.
		return Response.ok(iExtSoD.checkExternalGroupRisk(ouCode, listEntitlements)).build();
		
	}
	
	@GET
	@Path("group/{ouCode}")
	@Consumes(MediaType.TEXT_PLAIN)
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkExternalGroupRisk(@PathParam("ouCode") String ouCode) throws Exception {
		
		return Response.ok(iExtSoD.checkExternalGroupRisk(ouCode)).build();
		
	}
	
	@POST
	@Path("entitlement/{name}")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkExternalEntitlementRisk(@PathParam("name") String name,
												 @QueryParam("functionality_type") String functionality_type,
												 @QueryParam("application_name") String application_name,
												 @QueryParam("type") Long type,
										    	 EntitlementRisk entitlementRisk) throws Exception {
		
		// The entitlement to check is rebuilt from the URL: the name from the path and the other
		// fields from query parameters. Any query parameter not sent stays null, including type,
		// which is a boxed Long rather than zero.
		EntitlementDetail entitlementDetail = new EntitlementDetail();
		entitlementDetail.setName(name);
		entitlementDetail.setFunctionality_type(functionality_type);
		entitlementDetail.setApplication_name(application_name);
		entitlementDetail.setType(type);
			
		// The body supplies only the add and remove lists; the entitlement itself comes from the
		// URL.
		return Response.ok(iExtSoD.checkExternalEntitlementRisk(entitlementDetail, entitlementRisk.getListEntitlements2Add(), entitlementRisk.getListEntitlements2Rem())).build();
		
	}
	

	@GET
	@Path("entitlement/{name}")
	@Consumes(MediaType.TEXT_PLAIN)
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkExternalEntitlementRisk(@PathParam("name") String name,
												 @QueryParam("functionality_type") String functionality_type,
												 @QueryParam("application_name") String application_name,
												 @QueryParam("type") Long type) throws Exception {
		
		// Built as in the POST variant; only the delegate call differs, since no lists are sent.
		EntitlementDetail entitlementDetail = new EntitlementDetail();
		entitlementDetail.setName(name);
		entitlementDetail.setFunctionality_type(functionality_type);
		entitlementDetail.setApplication_name(application_name);
		entitlementDetail.setType(type);
			
		return Response.ok(iExtSoD.checkExternalEntitlementRisk(entitlementDetail)).build();
		
	}
	
	@POST
	@Path("entitlements")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public Response checkExternalEntitlementsRisk(List<EntitlementDetail> listEntitlements) throws Exception {
		
		// The whole list is checked in one call, given as a bare JSON array in the body.
		return Response.ok(iExtSoD.checkExternalEntitlementsRisk(listEntitlements)).build();
		
	}
}
// end class
