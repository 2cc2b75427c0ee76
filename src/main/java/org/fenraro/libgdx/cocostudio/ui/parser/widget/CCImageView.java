/*
 * Parser for ImageView widgets, turning the widget's image path into an Image.
 */
package org.fenraro.libgdx.cocostudio.ui.parser.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.fenraro.libgdx.cocostudio.ui.BaseWidgetParser;
import org.fenraro.libgdx.cocostudio.ui.CocoStudioUIEditor;
import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;

/**
 * A CocoStudio image view becomes an Image of its texture.
 */
public class CCImageView extends BaseWidgetParser {

	@Override
	public String getClassName() {
		return "ImageView";
	}

	@Override
	public Actor parse(CocoStudioUIEditor editor, CCWidget w, CCOption o) {
		// The editor looks up the drawable from the options and the path. fileNameData must be
		// present, because it is read without a null check.
		return new Image(editor.findDrawable(o, o.getFileNameData().getPath()));
	}
}
