/*
 * Holds a building's name and file string, both set once by the constructor.
 */
package com.aldatix.tapfrenzy;

public class BuildingInfo {
	String name;
	String file;
	
	public BuildingInfo(String name, String file) {
		this.name = name;
		this.file = file;
	}
}
