/*
 * Loads ServiceConfig.Properties from inside the jar this class was loaded from. The values stored
 * under the three given names are returned in argument order, and a name that is absent leaves
 * null in its slot.
 */
package com.zaldalia.commons;

import java.io.InputStream;
import java.util.Properties;
import java.util.jar.JarFile;

public class ReadProperties {
	public static String[] getProper(String serveripaddress,String serverport,String serverStrkey) throws Exception{
		JarFile jarFile = new JarFile(ReadProperties.class.getProtectionDomain().getCodeSource().getLocation().getFile());
		InputStream in = jarFile.getInputStream(jarFile.getEntry("ServiceConfig.Properties"));
		Properties p =new Properties(); 
		p.load(in);
		String[] returnstr = new String[3];
		returnstr[0] = (String) p.get(serveripaddress);
		returnstr[1] = (String) p.get(serverport);
		returnstr[2] = (String) p.get(serverStrkey);
		return returnstr;
	}
}
