/*
 * Parses a key/name text file in one pass into a fresh map that the caller owns, and keeps no
 * state between calls.
 */
package it.ibm.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads the files that Database answers from: one entry a line, KEY=NAME,NAME...
 */
public class FileParser {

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
	 * Maps each key to its names. Names are trimmed, blank lines skipped, and a key on several lines
	 * gathers the names of all of them. A file that can't be read throws.
	 */
	public static Map<String, Set<String>> readFile(File file) throws IOException {
		Map<String, Set<String>> result = new HashMap<String, Set<String>>();
		// try-with-resources closes the reader even when reading throws; FileReader decodes with
		// the platform default charset.
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty())
					continue;
				// The limit of 2 splits only at the first '=', so "k=a=b" gives key k and the
				// single name "a=b"; a line with no '=' yields one element.
				String[] entry = line.split("=", 2);
				String key = entry[0].trim();
				// A key is stored even when it has no names, so "k" or "k=" maps k to an empty
				// set.
				Set<String> names = result.get(key);
				if (names == null) {
					names = new HashSet<String>();
					result.put(key, names);
				}
				// For example, "u1 = a, b, c" splits into "u1 " and " a, b, c", giving key u1 and
				// names a, b and c; empty pieces from "a,,b" are dropped, and repeated names
				// collapse in the set.
				if (entry.length > 1)
					for (String name : entry[1].split(","))
						if (!name.trim().isEmpty())
							names.add(name.trim());
			}
		}
		return result;
	}
}
// end class
