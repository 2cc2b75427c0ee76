/*
 * Reads x and y floats from a Point XML element, each 0 when absent; a mismatched element name is
 * only printed.
 */
package com.rallario.animation.xfl;

import com.badlogic.gdx.utils.XmlReader;

import java.io.Serializable;

public class Point implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public float x, y;

	public Point(XmlReader.Element element) {
		if(!element.getName().equals("Point"))
			System.out.println("wrong xml to construct Point, get " + element.getName());
		
		x = element.getFloatAttribute("x", 0.0f);
		y = element.getFloatAttribute("y", 0.0f);
	}
	
}
