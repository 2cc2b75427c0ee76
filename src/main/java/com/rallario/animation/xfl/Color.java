/*
 * Holds the alpha multiplier from a Color XML element, 1.0 when absent; a wrong element name is
 * only printed, not rejected.
 */
package com.rallario.animation.xfl;

import com.badlogic.gdx.utils.XmlReader;

import java.io.Serializable;

public class Color implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public double alphaMultiplier;
	
	public Color() {
		alphaMultiplier = 1.0;
	}

	public Color(XmlReader.Element element) {
		if(!element.getName().equals("Color"))
			System.out.println("wrong xml to construct Color, get " + element.getName());
		
		alphaMultiplier = 1.0;
		
		String temp = element.getAttribute("alphaMultiplier", null);
		if(temp!=null)
			alphaMultiplier = Double.parseDouble(temp);
	}
}
