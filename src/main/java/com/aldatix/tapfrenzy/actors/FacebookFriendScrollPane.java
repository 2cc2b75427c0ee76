/*
 * Scroll pane that drops ScrollPane's own input handling and scrolls horizontally by hand from
 * drag events. While the user drags, it also derives a page index from the scroll position and
 * passes it to the optional listener.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.aldatix.tapfrenzy.utils.SetPageIndexListener;

public class FacebookFriendScrollPane extends ScrollPane{
	int page;
	public FacebookFriendScrollPane(Actor actor, final SetPageIndexListener listener) {
		super(actor);
		// Removes the built-in listeners, so only the click listener added below moves the pane.
		clearListeners();
		
		page = 0;
		addListener(new ClickListener(){
			float dragX,dragY;
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				dragX = x;
				dragY=y;
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// xDiff is measured from the touchDown point, not from the previous drag event,
				// and the pane moves by a fifth of it.
				float xDiff = x - dragX;
				setScrollX(FacebookFriendScrollPane.this.getScrollX()-xDiff/5.f);
				if(listener!=null){
					// Five pages per preferred width: with a prefWidth of 1000 and a scrollX of
					// 450, 450 * 5 / 1000 = 2.25, which truncates to page 2.
					int pageIndex =(int) (FacebookFriendScrollPane.this.getScrollX()*5.f/FacebookFriendScrollPane.this.getPrefWidth());
					System.out.println("拖到了第"+pageIndex+"页");
					listener.setPageIndex(pageIndex);
				}
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
	}
}
