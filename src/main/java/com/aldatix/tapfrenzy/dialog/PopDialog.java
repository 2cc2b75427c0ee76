/*
 * Base for the pop-up panels: it builds a shared frame made of a mask, a TwinActor background, the
 * title and frame images, and a close button, all at fixed local positions. It also links the
 * panel's lifetime to the ad banner: the ad is shown before the panel appears and hidden after it
 * goes. A PopCallback can be attached, and it is dropped every time the panel finishes hiding.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.Mask;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.actors.TwinActor;

public class PopDialog extends Dialog implements BackKeyProcessor {
    PopCallback callback = null;
    Mask mask = new Mask();
    TwinActor mBackground = new TwinActor(Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down"), true, false);
    Image titleBg;
    Image frameDown;
    Image bigFrame;

    PetButton close;

    public PopDialog() {
        super();

        titleBg = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
        frameDown = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
        bigFrame = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");

        close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));

        // Children are drawn in add order, so the close button sits under frameDown and bigFrame.
        // Subclasses add their own content after this, which places it on top.
        addActor(mask);
        addActor(mBackground);
        addActor(titleBg);
        addActor(close);
        addActor(frameDown);
        addActor(bigFrame);

        // Subclasses such as OptionDialog and PauseDialog resize the mask to the stage in
        // callbackBeforeShow.
        mask.setPosition(8, 255);
        mBackground.setPosition(0, 0);
        titleBg.setPosition(67, 635);
        frameDown.setPosition(356, 588);
        bigFrame.setPosition(125, 599);
        close.setPosition(428, 586);
    }

    public void callbackAfterHide() {
        // The callback is cleared before the parent's hide logic runs, so it cannot outlive this
        // showing.
        callback = null;
        super.callbackAfterHide();
        GameGlobal.doodle.showAd(false);
    }

    /**
     * This does not call the parent's version. Subclasses call super here to get the ad shown.
     */
    public void callbackBeforeShow(MyStage stage) {
        GameGlobal.doodle.showAd(true);
    }

    public void setCallback(PopCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleBackKey() {
        // The back key and the close button both go through this method, and subclasses override
        // hide() to change how the panel leaves.
        hide();
    }
}
