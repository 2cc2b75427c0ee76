/*
 * In-game pause panel built on PopDialog's frame, holding music, sound, help and logout icons in a
 * two-by-two table. A single ClickListener toggles the shared sound and music preferences and
 * swaps their icons, fires an ExitEvent for logout, or opens the help dialog. callbackBeforeShow
 * slides the panel down and syncs both toggle icons with the stored preferences. Closing through
 * the close button or the back key also reports to the PopCallback registered with setCallback.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pools;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.SettingActor;
import com.aldatix.tapfrenzy.event.ExitEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class PauseDialog extends PopDialog {
	Label title = new Label("Paused", GameGlobal.titleStyle);
    Drawable music_on;
    Drawable music_off;

    Drawable sound_on;
    Drawable sound_off;

    SettingActor music;
    SettingActor sound;
    SettingActor help;
    SettingActor logout;

    Table table;

    public PauseDialog() {
        super();

        // A factor of 1.3 / 0.9 gives a font scale of about 1.444.
        title.setFontScale(1.3f / 0.9f);
        title.setAlignment(Align.center);

        title.setBounds(113, 674, 314, 80);

        addActor(title);

        music_on = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_bgm_small");
        music_off = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_bgm_small_off");

        sound_on = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_music_small");
        sound_off = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_music_small_off");

        music = new SettingActor(music_on);
        sound = new SettingActor(sound_on);
        help = new SettingActor(Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_help_small"));
        logout = new SettingActor(Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_exit_small"));

        // Each icon is drawn 20% larger. Setting a scale does not change the size the table lays
        // out for the cell.
        music.setScale(1.2f);
        sound.setScale(1.2f);
        help.setScale(1.2f);
        logout.setScale(1.2f);

        table = new Table();

        table.add(music).expand();
        table.add(sound).expand();
        table.row();
        table.add(logout).expand();
        table.add(help).expand();
        table.row();
        // Two rows of two cells. expand splits the spare space of the 370x485 area evenly between
        // them.
        table.setBounds(85, 65, 370, 485);

        table.debug();

        addActor(table);

        // Fetched once in the constructor and shown again on every help click.
        helpDialog = SingleScreen.getInstance().getHelp1Dialog();

        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                Resource.getInstance().playSound(Var.FX_BUTTON);
                Actor target = event.getTarget();
                // The close button reaches the callback through handleBackKey. The logout and help
                // paths call hide() directly, so they never invoke the callback.
                if (target == close) {
                    handleBackKey();
                } else if (target == sound) {
                    // Each toggle flips the stored flag and updates the icon. Music playback is
                    // also stopped or started at once.
                    if (GameGlobal.pref.isSoundEffectsEnabled()) {
                        GameGlobal.pref.setSoundEffectsEnabled(false);
                        sound.setImage(sound_off);
                    } else {
                        GameGlobal.pref.setSoundEffectsEnabled(true);
                        sound.setImage(sound_on);
                    }
                } else if (target == music) {
                    if (GameGlobal.pref.isMusicEnabled()) {
                        GameGlobal.pref.setMusicEnabled(false);
                        music.setImage(music_off);
                        SingleScreen.getInstance().stopMusic();
                    } else {
                        GameGlobal.pref.setMusicEnabled(true);
                        music.setImage(music_on);
                        SingleScreen.getInstance().startMusic();
                    }
                } else if (target == logout) {
                    // The ExitEvent comes from a pool and goes back right after fire, so listeners
                    // must not hold on to it.
                    ExitEvent e = Pools.obtain(ExitEvent.class);
                    event.getListenerActor().fire(e);
                    Pools.free(e);

                    hide();
                } else if (target == help) {
                    hide();
                    stage.showDialog(helpDialog);
                }
            }
        });
    }

    Help1Dialog helpDialog;


    /**
     * Before each showing, the ad is turned on by the parent, the mask is sized to the stage, and
     * the panel drops from the top edge to the centre in 0.4 s.
     */
    public void callbackBeforeShow(MyStage stage) {
        super.callbackBeforeShow(stage);
        mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());

        float x = stage.getWidth() / 2 - mBackground.getWidth();
        float y = (stage.getHeight() - mBackground.getHeight()) / 2;
        setPosition(x, stage.getHeight());
        addAction(Actions.moveTo(x, y, 0.4f, Interpolation.swingOut));

        // The flags may have been changed in OptionDialog since this panel was last open, so the
        // icons are rebuilt from the preferences here.
        if (GameGlobal.pref.isSoundEffectsEnabled())
            sound.setImage(sound_on);
        else
            sound.setImage(sound_off);


        if (GameGlobal.pref.isMusicEnabled())
            music.setImage(music_on);
        else
            music.setImage(music_off);
    }

    @Override
    public void handleBackKey() {
        super.handleBackKey();
        if (callback != null) {
            callback.onComplete(true);
        }
    }
}
