/*
 * Holds a 2D affine transform read from a Matrix XML element: a, b, c and d fall back to the
 * identity (1, 0, 0, 1), and tx and ty fall back to 0.
 */
package com.rallario.animation.xfl;

import com.badlogic.gdx.utils.XmlReader;

import java.io.Serializable;

public class Matrix implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public double a, b, c, d;
	public float tx, ty;
	
	public Matrix() {
		a = 1;
		d = 1;
		b = 0;
		c = 0;
		
		tx = 0.0f;
		ty = 0.0f;
	}
	
	public Matrix(XmlReader.Element element) {
		if(!element.getName().equals("Matrix"))
			System.out.println("wrong xml to construct Matrix, get " + element.getName());
		
		a = 1;
		b = 0;
		c = 0;
		d = 1;
		
		tx = element.getFloatAttribute("tx", 0.0f);
		ty = element.getFloatAttribute("ty", 0.0f);
		
		// The a to d terms are parsed from strings as doubles, while tx and ty are read as floats;
		// a malformed value throws NumberFormatException.
		String temp = element.getAttribute("a", null);
		if(temp!=null)
			a = Double.parseDouble(temp);
		
		temp = element.getAttribute("b", null);
		if(temp!=null)
			b = Double.parseDouble(temp);
		
		temp = element.getAttribute("c", null);
		if(temp!=null)
			c = Double.parseDouble(temp);
		
		temp = element.getAttribute("d", null);
		if(temp!=null)
			d = Double.parseDouble(temp);
	}
}
