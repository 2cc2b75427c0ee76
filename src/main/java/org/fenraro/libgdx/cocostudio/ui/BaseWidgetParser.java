/*
 * Base for parsers that turn one CocoStudio widget into a libGDX actor. Subclasses build the actor
 * in parse; commonParse then applies name, size, anchor, position, scale, rotation, visibility,
 * color and touchability from the option, and registers the actor with the editor. sort orders a
 * group's children by the zOrder that the widget's child options give for each actor's name.
 */
package org.fenraro.libgdx.cocostudio.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;

/**
 * work for CCOption , return an actor, each parser just parse single object.
 */
public abstract class BaseWidgetParser {

	/**
	 * Searches only direct children, and returns the zOrder of the first whose option name equals
	 * actorName. It returns 0 for a null name or no match, so such actors sort together with
	 * zOrder-0 children.
	 */
	public static int getZOrder(CCWidget widget, String actorName) {

		if (actorName != null) {
			for (CCWidget w : widget.getChildren()) {
				if (actorName.equals(w.getOptions().getName())) {
					return w.getOptions().getZOrder();
				}
			}
		}
		return 0;
	}

	/**
	 * Actors that share a name accumulate in one list. The action-tag map holds a single actor per
	 * tag, so a later actor with the same tag replaces the earlier one.
	 */
	protected void addActor(CocoStudioUIEditor editor, Actor actor, CCOption o) {
		Array<Actor> widgets = editor.getActors().get(actor.getName());
		if (widgets == null) {
			widgets = new Array<Actor>();
		}
		widgets.add(actor);
		editor.getActors().put(actor.getName(), widgets);
		editor.getActionActors().put(o.getActiontag(), actor);
	}

	/**
	 * Applies the common options to the actor and registers it; returns null
	 * when the widget has children.
	 * 
	 * @param w
	 * @param o
	 * @param group
	 * @param actor
	 */
	public Actor commonParse(CocoStudioUIEditor editor, CCWidget w, CCOption o, Group group, Actor actor) {
		actor.setName(o.getName());

		if (!o.isIgnoreSize()) {
			actor.setSize(o.getWidth(), o.getHeight());
		}

		// Anchor fractions become pixels; for example, anchor 0.5 on a width of 100 gives an
		// origin of 50.
		actor.setOrigin(o.getAnchorPointX() * actor.getWidth(), o.getAnchorPointY() * actor.getHeight());

		if (group == null) {
			// Without a parent, the option's x and y mark where the anchor sits; for example, x
			// 200 with originX 50 puts the left edge at 150.
			actor.setPosition(o.getX() - actor.getOriginX(), o.getY() - actor.getOriginY());
		} else {
			// With a parent, the parent's origin is added as an offset; for example, group origin
			// 40, o.x 10 and actor origin 25 give x = 40 - (25 - 10) = 25.
			actor.setX(group.getOriginX() - (actor.getOriginX() - o.getX()));
			actor.setY(group.getOriginY() - (actor.getOriginY() - o.getY()));
		}

		actor.setScale(o.getScaleX(), o.getScaleY());

		if (o.getRotation() != 0) {
			// The direction is reversed: 90 becomes 270, and 450 becomes 360 - 90 = 270.
			actor.setRotation(360 - o.getRotation() % 360);
		}
		actor.setVisible(o.isVisible());

		// Color channels and opacity in 0-255 map to 0-1.
		actor.setColor(o.getColorR() / 255f, o.getColorG() / 255f, o.getColorB() / 255f, o.getOpacity() / 255f);
		actor.setTouchable(o.isTouchAble() ? Touchable.enabled : Touchable.disabled);
		this.addActor(editor, actor, o);
		// Registration has already happened, so a widget with children can still be found through
		// the editor even though null is returned.
		if (w.getChildren().size() != 0) {
			return null;
		}
		return actor;
	}

	public abstract String getClassName();

	public abstract Actor parse(CocoStudioUIEditor editor, CCWidget w, CCOption o);

	protected void sort(final CCWidget widget, Group group) {
		group.getChildren().sort(new Comparator<Actor>() {

			@Override
			public int compare(Actor a, Actor b) {
				// Sorts ascending by zOrder, and names that are not found count as 0.
				return BaseWidgetParser.getZOrder(widget, a.getName()) - BaseWidgetParser.getZOrder(widget, b.getName());
			}
		});
	}
}
