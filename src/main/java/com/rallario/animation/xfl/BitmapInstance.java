/*
 * Reads one placed bitmap from its XFL element into serializable fields. The library path is
 * reduced to a bare name, which KFrame uses as the key into its region map.
 */
package com.rallario.animation.xfl;

import com.badlogic.gdx.utils.XmlReader;

import java.io.Serializable;

/**
 * A bitmap placed on the stage (DOMBitmapInstance): the library bitmap's name without folder and
 * extension, its matrix, transformation point and colour.
 */
public class BitmapInstance implements Serializable {
	/**
	 * Changing this value, or changing the fields incompatibly, makes files written earlier fail
	 * to load.
	 */
	private static final long serialVersionUID = 1L;

	public String name;
	public Matrix matrix;
	public Point transformationPoint;
	public Color color;

	/**
	 * A missing matrix gives the identity, a missing color full alpha, a missing
	 * transformationPoint null.
	 */
	public BitmapInstance(XmlReader.Element element) {
		// A mismatched element is only reported. Construction carries on and reads whatever
		// attributes and children the element has.
		if(!element.getName().equals("DOMBitmapInstance"))
			System.out.println("wrong xml to construct BitmapInstance, get " + element.getName());

		name = element.getAttribute("libraryItemName");
		// Example: "sprites/hero.png" becomes "hero.png" here and "hero" below. With no '/',
		// lastIndexOf gives -1 and the whole string is kept. Only the last extension is cut, so
		// "a.b.png" becomes "a.b".
		name = name.substring(name.lastIndexOf('/') + 1);
		if(name.lastIndexOf('.') >= 0)
			name = name.substring(0, name.lastIndexOf('.'));

		XmlReader.Element temp = element.getChildByName("matrix");
		matrix = temp == null ? new Matrix() : new Matrix(temp.getChildByName("Matrix"));
		temp = element.getChildByName("transformationPoint");
		transformationPoint = temp == null ? null : new Point(temp.getChildByName("Point"));
		temp = element.getChildByName("color");
		color = temp == null ? new Color() : new Color(temp.getChildByName("Color"));
	}
}
