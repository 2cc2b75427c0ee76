/*
 * Shows incoming messages as a scrollable list of rows, each a MessageActor with a button, above a
 * full-stage mask. setContext takes a list of Items and rebuilds the rows inside a Group wrapped
 * by a ScrollPane. The dialog is its own listener, so handle receives button presses, finds the
 * row whose button was hit and acts on the item type. Type 1 sends a reply through
 * GameGlobal.facebook and drops the item once the callback reports success. Type 2 deletes the
 * request, drops the row and grants a life up to a cap. items and msgActor are replaced together
 * by setContext and linked through each row's index.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.Mask;
import com.aldatix.tapfrenzy.actors.MessageActor;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.facebook.ReplyForLifeCB;

import java.util.ArrayList;

public class MessageDialog extends Dialog implements EventListener{

	ImageButton close;
	Image background, backgroundFlipped, background2, background3, titleBackground;
	Label title;
	Group widget;
	ScrollPane pane;
	/**
	 * The very list passed to setContext, not a copy, so the removals in handle also change the
	 * caller's list.
	 */
	ArrayList<Item> items;
	Mask mask;
	/**
	 * Rows in the same order as items; each row's index is its position when setContext last built
	 * it.
	 */
	ArrayList<MessageActor> msgActor;
	
	/**
	 * One incoming message; handle acts only on type 1 and type 2, so a row of any other type has
	 * a button that does nothing.
	 */
	public static class Item
	{
		public int type;
		public String name;
		public String senderId;
		public String msgId;
		
		public Item(int type, String name, String senderId, String msgId)
		{
			this.type = type;
			this.name = name;
			this.msgId = msgId;
			this.senderId = senderId;
		}
	}
	
	public MessageDialog()
	{
		super();
		msgActor = new ArrayList<MessageActor>();
		mask = new Mask();
		background = Resource.getInstance().getImage(Resource.Always,"bg_dachuangkou_down");
		// Flipping a new region built from the fetched one leaves the region behind background
		// unflipped, giving a mirrored right half.
		TextureRegion region = new TextureRegion(Resource.getInstance().getTextureRegion(Resource.Always,"bg_dachuangkou_down"));
		region.flip(true, false);
		backgroundFlipped = new Image(region);
		background2 = Resource.getInstance().getImage(Resource.Always,"bg_chuangkou_down2");
		background3 = Resource.getInstance().getImage(Resource.Always,"bg_dachuangkou2");
		titleBackground = Resource.getInstance().getImage(Resource.Always,"bg_chuangkou_title_down");
		close = new ImageButton(Resource.getInstance().getTextureRegion(Resource.Always,"bg_quite"));
		title = new Label("Messages", GameGlobal.titleStyle);
		title.setFontScale(0.84444445f);
		title.setAlignment(Align.center);
		title.setWidth(322);
		title.setHeight(62);
		widget = new Group();
		pane = new ScrollPane(widget);
		// addActors fixes the draw order: mask first so it lies behind the panel, pane last so the
		// rows draw on top.
		addActors();
		placeActors();
		addListener(this);
	}
	
	public void addActors() {
		addActor(mask);
		addActor(background);
		addActor(backgroundFlipped);
		addActor(titleBackground);
		addActor(close);
		addActor(background2);
		addActor(background3);
		addActor(title);
		addActor(pane);
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		// The mask covers the whole stage, and the dialog is centred on the combined width of
		// background and titleBackground; for example, a 1000-wide stage with widths 400 and 300
		// gives x = 150.
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		setPosition((stage.getWidth() - background.getWidth() - titleBackground.getWidth()) / 2, 
				(stage.getHeight() - background.getHeight()) / 2);
	}

	@Override
	public boolean handle(Event e) {
		// Only ButtonEvents are acted on, and handle returns false in every case, so the event is
		// never marked handled here.
		if (e instanceof ButtonEvent) {
			Actor a = e.getTarget();
			for (final MessageActor actor: msgActor)
			{
				// A row is found by comparing its button with the event target by identity.
				if (a == actor.button)
				{
					// actor.index matches a position in items only as long as nothing has been
					// removed since the last setContext.
					final Item item = items.get(actor.index);
					if (item.type == 1)
					{
						// The row stays in place until the callback reports true; on false nothing
						// changes.
						GameGlobal.facebook.replyForLife(item.senderId, item.msgId, new ReplyForLifeCB() {
							
							@Override
							public void onReplyForLife(boolean result) {
								if (result)
								{
									// by the item itself: rows may have shifted while the reply was pending
									items.remove(item);
									setContext(items);
								}
							}
						});
					}
					else if (item.type == 2)
					{
						GameGlobal.facebook.deleteRequest(item.msgId);
						// Removal is by index, and setContext then rebuilds every row, so the
						// remaining rows get fresh indices.
						items.remove(actor.index);
						setContext(items);
						int lifes = GameGlobal.pref.getLifes();
						// The cap is 9 when pref.getProp(15) is positive, otherwise 6; with 6
						// lives and that value at zero, no life is added.
						int maxLife = GameGlobal.pref.getProp(15) > 0 ? 9 : 6;
						if (lifes < maxLife)
						{
							lifes++;
							GameGlobal.pref.setLifes(lifes);
						}
						// setContext rebuilt msgActor, so iteration cannot continue
						break;
					}
				}
			}
			
			// The close check runs after the row loop, so a press on close always reaches it.
			if (a == close) {
				hide();
			}
			
		} 
		return false;
	}

	public void placeActors() {
		titleBackground.setPosition(184, 735);
		backgroundFlipped.setPosition(388, 0);
		background2.setPosition(473, 652);
		background3.setPosition(242, 663);
		
		titleBackground.setPosition(187, 742);
		close.setPosition(545, 651);
		title.setPosition(226, 789);
		// With rows 130 tall, up to 4 rows (520) fit the 525-high pane; a fifth row makes the
		// widget 650 tall and the pane scrolls.
		pane.setBounds(83, 86, 608, 525);
	}

	/**
	 * Rebuilds every row from scratch. Row i sits at y = (size - 1 - i) * 130, so the first item is
	 * on top. With 3 items the rows sit at 260, 130 and 0, and the widget is 390 tall.
	 */
	public void setContext(ArrayList<Item> items)
	{
		msgActor.clear();
		this.items = items;
		widget.clearChildren();
		for (int i=0; i<items.size(); i++)
		{
			MessageActor actor = new MessageActor(items.get(i), i);
			actor.setPosition(20, (items.size() - 1 - i) * 130);
			widget.addActor(actor);
			msgActor.add(actor);
		}
		// A plain Group does not size itself from its children, so its height is set here to give
		// the ScrollPane its scroll range.
		widget.setHeight(items.size() * 130);
		// layout makes the pane read the new widget height at once, instead of waiting for the
		// next layout pass.
		pane.layout();
	}
	
}
