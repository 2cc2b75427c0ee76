/*
 * Parser for Panel widgets. parse makes an empty Group, and commonParse then places it, parses
 * each child into it and orders the children.
 */
package org.fenraro.libgdx.cocostudio.ui.parser.group;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.fenraro.libgdx.cocostudio.ui.BaseWidgetParser;
import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;
import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;

/**
 * A CocoStudio panel becomes a Group holding its parsed children in z-order.
 */
public class CCPanel extends BaseWidgetParser {

	@Override
	public String getClassName() {
		return "Panel";
	}

	@Override
	public Actor parse(CocoStudioUIEditor editor, CCWidget w, CCOption o) {
		return new Group();
	}

	@Override
	public Actor commonParse(CocoStudioUIEditor editor, CCWidget w, CCOption o, Group parent, Actor actor) {
		// The base places the group first, since children are placed against its origin. It
		// returns null for a widget with children, so the group is returned here.
		super.commonParse(editor, w, o, parent, actor);
		// The cast holds when actor is the Group made by parse.
		Group group = (Group) actor;
		for (CCWidget child : w.getChildren()) {
			// The group is passed as parent so each child is placed against it. A null result is
			// not added.
			Actor childActor = editor.parseWidget(group, child);
			if (childActor != null) {
				group.addActor(childActor);
			}
		}
		// Sorted once, after all children are in.
		sort(w, group);
		return group;
	}
}
