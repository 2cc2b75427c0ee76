/*
 * One node of the widget tree: its options plus the child widgets that CCPanel parses into its
 * Group.
 */
package org.fenraro.libgdx.cocostudio.ui.model;

import java.util.List;

/**
 * One widget of the export: its options and its child widgets.
 */
public class CCWidget {
	private CCOption options;
	private List<CCWidget> children;

	public CCOption getOptions() {
		return options;
	}

	public List<CCWidget> getChildren() {
		return children;
	}
}
