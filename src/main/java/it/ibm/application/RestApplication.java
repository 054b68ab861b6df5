/*
 * Registers the REST layer with a JAX-RS runtime mounted at the root path. getSingletons gives the
 * runtime one instance of the resource class and one of the exception mapper, so one resource
 * object serves all requests under externalSoD/risk and exceptions it throws reach that mapper.
 */
package it.ibm.application;

import it.ibm.resource.rest.ExtSODExceptionMapper;
import it.ibm.resource.rest.ExtSODResources;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

@ApplicationPath("/")
public class RestApplication extends Application {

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

	/**
	 * See standard Java interfaces
	 */
	public Set<Object> getSingletons() {
		// A new set is built on each call, but the runtime shares the objects it holds across
		// requests, so both must tolerate concurrent use.
		Set<Object> singletons = new HashSet<Object>();
		singletons.add(new ExtSODResources());
		// The mapper is registered as an instance next to the resource, so its mapping is active
		// whether or not the runtime scans for its Provider annotation.
		singletons.add(new ExtSODExceptionMapper());
		
		return singletons;
    }
}
// end class
