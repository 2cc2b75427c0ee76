/*
 * Root of the deserialized export, holding the top widget of the tree.
 */
package org.fenraro.libgdx.cocostudio.ui.model;

/**
 * Root object of a CocoStudio 1.x UI export. Only the widget tree is read.
 */
public class CCExport {
	private CCWidget widgetTree;

	public CCWidget getWidgetTree() {
		return widgetTree;
	}
}
