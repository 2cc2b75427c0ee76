/*
 * Checks the Options dialog by tapping its switches and reading both the stored settings and the
 * icon each switch shows. The first test turns sound and music off, quits through the exit dialog,
 * restarts with end() and start(), and requires the off state to come back from storage. The
 * second test covers Credits and the two reminder switches.
 */
package com.aldatix.tapfrenzy.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.SettingActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import org.junit.Test;

public class OptionDialogTest extends TapFrenzyHost {
	/** J23: sound and music switched off in Options stay off after the game is quit and started again, and switch back on. */
	@Test
	public void soundAndMusicKeptAcrossRestart() throws InterruptedException {
		start();
		OptionDialog o = options();
		tap(o.sound);
		tap(o.music);
		assertFalse(GameGlobal.pref.isSoundEffectsEnabled());
		// Music 1 is the track checked for playing; it must stop as soon as music is switched off.
		assertFalse(Resource.getInstance().getMusic(1).isPlaying());
		assertSame(o.music_off, icon(o.music));
		back();
		frames(0.5f);
		// The first Back closes Options and the second opens the quit dialog.
		back();
		tap(400, 353); // Yes on the quit dialog
		// Restarting means the settings read afterwards come from storage and not from the
		// dialog's state.
		end();
		start();
		assertFalse(Resource.getInstance().getMusic(1).isPlaying());
		o = options();
		assertSame(o.sound_off, icon(o.sound));
		assertSame(o.music_off, icon(o.music));
		tap(o.sound);
		tap(o.music);
		assertTrue(GameGlobal.pref.isSoundEffectsEnabled());
		assertTrue(Resource.getInstance().getMusic(1).isPlaying());
		assertSame(o.sound_on, icon(o.sound));
	}

	/** J23: Options > Credits shows the credits until closed; Options > Notifications switches the daily and lives reminders. */
	@Test
	public void creditsAndNotifications() {
		start();
		tap(options().credit);
		CreditDialog credits = (CreditDialog) stage().getTopDialog();
		tap(credits.close);
		assertFalse(stage().hasDialog());
		tap(options().notification);
		NotificationDialog n = (NotificationDialog) stage().getTopDialog();
		tap(n.daily);
		tap(n.life);
		// Tapping life twice shows that a second tap undoes the first, leaving it where it began.
		tap(n.life);
		// Reads the stored "settings" preferences directly, so the check covers what was saved and
		// not just the icons.
		Preferences settings = Gdx.app.getPreferences("settings");
		assertTrue(settings.getBoolean("dailybonus_notification_on"));
		assertFalse(settings.getBoolean("life_notification_on"));
		assertSame(n.daily_on, icon(n.daily));
		assertSame(n.life_off, icon(n.life));
		tap(n.close);
		assertFalse(stage().hasDialog());
	}

	/** Opens Options from the menu. */
	private OptionDialog options() {
		tap(750, 1150);
		return (OptionDialog) stage().getTopDialog();
	}

	/**
	 * The last child of a SettingActor is the Image that shows the state; tests compare its
	 * drawable by reference with the dialog's on and off drawables.
	 */
	private static Drawable icon(SettingActor s) {
		return ((Image) s.getChildren().peek()).getDrawable();
	}

	/**
	 * A half-second wait before each tap lets dialogs finish opening.
	 */
	@Override
	protected void tap(Actor a) {
		frames(0.5f);
		super.tap(a);
	}
}
