/*
 * Builds a static credits popup: a scaled title, then a table holding a version label and a
 * left-aligned column of role and name entries over a nine-patch backdrop. The only interaction is
 * the close button, whose click listener hides the dialog.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;

public class CreditDialog extends PopDialog {
	Label title = new Label("Credits", GameGlobal.titleStyle);
	Image bg_desc;

	public CreditDialog() {
		title.setFontScale(1.4222222222222223f );
		title.setAlignment(Align.center);
		title.setBounds(107,678, 314, 80);
		addActor(title);
		
		Table table= new Table();
		table.setBounds(85, 45, 370, 525);
		VerticalGroup group = new VerticalGroup();
		group.columnAlign(Align.left);
		bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		bg_desc.setSize(370, 525);
		// Added as a plain child rather than a cell, so it sits behind the table's cells at the
		// table's full 370x525 size and does not take part in the layout.
		table.addActor(bg_desc);
		
		Label version=new Label("Tap Diamond v1.3.6", GameGlobal.titleStyle);
		version.setFontScaleX(0.6f);
		// The fixed 100-unit row height sets the version line apart from the credit entries in the
		// next row.
		table.add(version).height(100);
		table.row();
		
		Item product=new Item("Product Manager","Morgan");
		Item engineer=new Item("Engineer","Riley");
		Item artist=new Item("Artist","Casey");
		Item qa=new Item("Quality Assurance","Jamie");
		group.addActor(product);
		group.addActor(engineer);
		group.addActor(artist);
		group.addActor(qa);
		table.add(group);
		addActor(table);
		
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
	}
	
	public class Item extends Table{
		/**
		 * Two-row entry: the role on top, tinted orange (red 1, green about 0.66, blue 0), with
		 * the name below in the style's own color, both left-aligned in their cells.
		 */
		public Item(String title,String value){
			Label label=new Label(title,GameGlobal.targetStyle);
			label.setFontScale(1.09375f);
			label.setColor(1, 0.65882352941176470588235294117647f, 0, 1);
			Label value1=new Label(value,GameGlobal.targetStyle);
			value1.setFontScale(1.09375f);
			add(label).left();
			row();
			add(value1).left();
		}
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		setPosition(
				stage.getWidth() / 2 - mBackground.getWidth(),
				(stage.getHeight() - mBackground.getHeight()) / 2
		);
		// Stretches the inherited mask over the whole stage so it covers everything behind the
		// dialog.
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void hide() {
		super.hide(null);
	}
}
