/*
 * Expects getProper to return values in the same order as the names passed in, read from the
 * packaged properties.
 */
package com.zaldalia.commons;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ReadPropertiesIT {

	@Test
	public void readsTheShippedValuesFromTheJar() throws Exception {
		assertArrayEquals(new String[] { "127.0.0.1", "2008", "localkey" },
				ReadProperties.getProper("serveripaddress", "serverport", "serverStrkey"));
	}
}
