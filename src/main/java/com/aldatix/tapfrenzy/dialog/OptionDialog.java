/*
 * Settings panel built on PopDialog's frame, holding six icon buttons in a two-column table. One
 * ClickListener handles every click: sound and music toggle the shared GameGlobal.pref flags and
 * swap each icon between its on and off drawable, while logout, help, credits and notification
 * close this panel. Logout also fires an ExitEvent, and the last three open another dialog in its
 * place. callbackBeforeShow slides the panel down and re-syncs both toggle icons with the stored
 * preferences. hide reverses the slide before removing the dialog from the stage.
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

public class OptionDialog extends PopDialog {

    public OptionDialog() {
        super();

        title.setFontScale(1.4222223f);
        title.setAlignment(Align.center);

        title.setBounds(113, 678, 314, 80);

        // The title is added after PopDialog has added its frame images, so it is drawn on top of
        // them.
        addActor(title);

        music_on = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_bgm_small");
        music_off = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_bgm_small_off");

        sound_on = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_music_small");
        sound_off = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_music_small_off");

        // These icons start in the on state. callbackBeforeShow corrects them before the panel is
        // seen.
        music = new SettingActor(music_on);
        sound = new SettingActor(sound_on);
        help = new SettingActor(Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_help_small"));
        notification = new SettingActor(Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_notification"));
        credit = new SettingActor(Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_credits"));
        logout = new SettingActor(Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pop_exit_small"));

        table = new Table();

        // Two cells per row over three rows. expand gives each cell an equal share of the spare
        // space inside the 370x525 bounds.
        table.add(music).expand();
        table.add(sound).expand();
        table.row();
        table.add(help).expand();
        table.add(notification).expand();
        table.row();
        table.add(logout).expand();
        table.add(credit).expand();

        table.row();
        table.setBounds(85, 45, 370, 525);

        addActor(table);

        // Fetched once and reused on every help click, unlike the credit and notification dialogs,
        // which are created fresh on each click.
        helpDialog = SingleScreen.getInstance().getHelp1Dialog();

        addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // The click sound plays for any click inside the dialog, even one that matches no
                // button.
                Resource.getInstance().playSound(Var.FX_BUTTON);
                Actor target = event.getTarget();
                if (target == close) {
                    // handleBackKey in PopDialog calls hide(), which this class overrides with the
                    // animated slide-out.
                    handleBackKey();
                } else if (target == sound) {
                    System.out.println("sound clicked");
                    // Each toggle reads the current preference, stores its opposite, and swaps the
                    // icon to match.
                    if (GameGlobal.pref.isSoundEffectsEnabled()) {
                        GameGlobal.pref.setSoundEffectsEnabled(false);
                        sound.setImage(sound_off);
                    } else {
                        GameGlobal.pref.setSoundEffectsEnabled(true);
                        sound.setImage(sound_on);
                    }
                } else if (target == music) {
                    System.out.println("music clicke");
                    if (GameGlobal.pref.isMusicEnabled()) {
                        GameGlobal.pref.setMusicEnabled(false);
                        // Music playback is started or stopped right away, not only recorded in
                        // the preference.
                        SingleScreen.getInstance().stopMusic();
                        music.setImage(music_off);
                    } else {
                        GameGlobal.pref.setMusicEnabled(true);
                        SingleScreen.getInstance().startMusic();
                        music.setImage(music_on);
                    }
                } else if (target == logout) {
                    // The pooled event is fired from the dialog and freed right after, so no
                    // listener may keep a reference to it once fire returns.
                    ExitEvent e = Pools.obtain(ExitEvent.class);
                    event.getListenerActor().fire(e);
                    Pools.free(e);

                    // This goes straight to hideDialog and skips the slide-out animation in
                    // hide().
                    stage.hideDialog(OptionDialog.this);
                } else if (target == help) {
                    stage.hideDialog(OptionDialog.this);
                    stage.showDialog(helpDialog);
                } else if (target == credit) {
                    stage.hideDialog(OptionDialog.this);
                    stage.showDialog(new CreditDialog());
                } else if (target == notification) {
                    stage.hideDialog(OptionDialog.this);
                    stage.showDialog(new NotificationDialog());
                }
            }
        });
    }

    Label title = new Label("Options", GameGlobal.titleStyle);
    Drawable music_on;
    Drawable music_off;

    Drawable sound_on;
    Drawable sound_off;

    SettingActor music;
    SettingActor sound;
    SettingActor help;
    SettingActor notification;
    SettingActor credit;
    SettingActor logout;

    Table table;

    Help1Dialog helpDialog;


    /**
     * Runs before every showing. PopDialog's version turns the ad on, and the mask is then
     * stretched to the stage size.
     */
    public void callbackBeforeShow(MyStage stage) {
        super.callbackBeforeShow(stage);
        mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());

        float x = stage.getWidth() / 2 - mBackground.getWidth();
        float y = (stage.getHeight() - mBackground.getHeight()) / 2;
        setPosition(x, stage.getHeight());
        // The panel starts at the stage's top edge and takes 0.5 s to reach its centred position.
        addAction(Actions.moveTo(x, y, 0.5f, Interpolation.swingOut));

        // The icons are reset from the preferences because those flags can also be changed
        // elsewhere, such as in PauseDialog, while this panel is hidden.
        if (GameGlobal.pref.isSoundEffectsEnabled())
            sound.setImage(sound_on);
        else
            sound.setImage(sound_off);


        if (GameGlobal.pref.isMusicEnabled())
            music.setImage(music_on);
        else
            music.setImage(music_off);
    }

    public void hide() {
        Resource.getInstance().playSound(Var.FX_POP);

        // The slide and the delayed removal run in parallel. The 0.5 s delay matches the 0.5 s
        // move, so the dialog is removed only after it has left the screen.
        addAction(Actions.moveTo(getX(), stage.getHeight(), 0.5f, Interpolation.swingIn));
        addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
            public void run() {
                stage.hideDialog(OptionDialog.this);
            }
        })));
    }
}
