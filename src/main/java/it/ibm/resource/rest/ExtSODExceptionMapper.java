/*
 * Turns an exception that escapes a resource method into an HTTP response. NotImplementedException
 * gives 501 with no body. The other cases give 500 with a fixed plain-text code naming the cause,
 * and UNEXPECTED_ERROR covers any type not tested.
 */
package it.ibm.resource.rest;

import com.jaldefen.rpd.common.interfaces.external.NotImplementedException;
import com.jaldefen.rpd.common.interfaces.external.SAPGRCException;
import com.jaldefen.rpd.common.interfaces.external.SAPGRCUnreachableException;

import java.io.IOException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class ExtSODExceptionMapper implements ExceptionMapper<Exception> {
	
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
	 * These strings are the only body of the 500 responses, so clients tell causes apart by them
	 * alone.
	 */
	public static final String UNEXPECTED_ERROR = "UNEXPECTED_ERROR";
	public static final String SAPGRC_UNREACHABLE = "SAPGRC_UNREACHABLE";
	public static final String SAPGRC_ERROR = "SAPGRC_ERROR";
	public static final String JSON_PARSE_ERROR = "JSON_PARSE_ERROR";

	// ===================================================================================================================
	// . METHOD members
	// ===================================================================================================================

	/**
	 * See standard Java interfaces
	 */
	@Override
	public Response toResponse(Exception e) {
		Response r = null;
		// The tests run in order and the first match wins. If one of these exception types extends
		// another, the narrower one must stay above the wider one to keep its own code.
		if (e instanceof NotImplementedException)
			r = Response.status(Response.Status.NOT_IMPLEMENTED).build();
		else if (e instanceof SAPGRCUnreachableException)
			r = Response.serverError().entity(SAPGRC_UNREACHABLE).type(MediaType.TEXT_PLAIN).build();
		else if (e instanceof SAPGRCException)
			r = Response.serverError().entity(SAPGRC_ERROR).type(MediaType.TEXT_PLAIN).build();
		else if (e instanceof IOException)
			r = Response.serverError().entity(JSON_PARSE_ERROR).type(MediaType.TEXT_PLAIN).build();
		else
			r = Response.serverError().entity(UNEXPECTED_ERROR).type(MediaType.TEXT_PLAIN).build();
		return r;
	}
}
// end class
