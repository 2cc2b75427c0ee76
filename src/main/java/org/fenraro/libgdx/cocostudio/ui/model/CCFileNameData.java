/*
 * Holds one widget's image path, as read by CCImageView.
 */
package org.fenraro.libgdx.cocostudio.ui.model;

/**
 * Image resource of a widget (export key fileNameData).
 */
public class CCFileNameData {
	private String path;

	public String getPath() {
		return path;
	}
}
