/*
 * Plays out the end of a level through the host's tap, frame and wait helpers, then checks what
 * the saved preferences hold after a win and after a loss. Each test starts the app and opens a
 * level on the shared test board. It waits until the GameStage's world is in NORMAL status, then
 * waits on the top dialog in the order the end screens appear.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertEquals;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.dialog.ContinueGameDialog1;
import com.aldatix.tapfrenzy.dialog.FailDialog;
import com.aldatix.tapfrenzy.dialog.GameFailDialog;
import com.aldatix.tapfrenzy.dialog.GameSuccessDialog;
import com.aldatix.tapfrenzy.dialog.SuccessDialog;
import org.junit.Test;

/** J9, J10, J11: the end of level 37 (level/0/test.tmx; one diamond within 44 moves). */
public class LevelEndTest extends TapFrenzyHost {
	@Test
	public void aWinShowsSuccessThenGameSuccessKeepsTheBestScoreAndUnlocksTheNextLevel() {
		start();
		open(37, 37);
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		tap(64, 264); // the 16 red blocks under the two diamonds, which land on the floor
		until(() -> stage().getTopDialog() instanceof SuccessDialog);
		until(() -> stage().getTopDialog() instanceof GameSuccessDialog);
		int score = game().getAgent().Score;
		// Traced: the group scores 16 * 16 * 10 = 2560, the two diamonds score 2000, and the 43 of
		// 44 moves left give 43000, so the total is 47560.
		assertEquals(16 * 16 * 10 + 2 * 1000 + 43 * 1000, score); // the group, two diamonds, 1000 a move left
		assertEquals(score, GameGlobal.pref.getScore(37));
		assertEquals(3, GameGlobal.pref.getStars());
		assertEquals(38, GameGlobal.pref.getCurrentLevel());
		// replayed and won again: the level's three stars are not counted twice
		tap(508, 368); // Replay
		frames(1);
		tap(649, 543); // Play
		until(() -> game().world.status == World.NORMAL);
		tap(64, 264);
		until(() -> stage().getTopDialog() instanceof GameSuccessDialog);
		// A second win of the same level must leave the star total at 3, not 6.
		assertEquals(3, GameGlobal.pref.getStars());
	}

	@Test
	public void outOfMovesOffersToContinueThenTheLossCostsALife() {
		start();
		int lives = GameGlobal.pref.getLifes();
		open(38, 37);
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		// Each updateStep spends a move without touching the board, so only one move is left for
		// the tap.
		for (int i = 0; i < 43; i++)
			game().getAgent().updateStep(); // 43 of the 44 moves used
		tap(64, 432); // the blue group: the last move, no diamond on the floor
		until(() -> stage().getTopDialog() instanceof ContinueGameDialog1);
		tap(400, 405); // give up
		until(() -> stage().getTopDialog() instanceof FailDialog);
		// The life is already gone while the FailDialog shows. The current level stays 38 below,
		// since no level was won.
		assertEquals(lives - 1, GameGlobal.pref.getLifes());
		until(() -> stage().getTopDialog() instanceof GameFailDialog);
		assertEquals(38, GameGlobal.pref.getCurrentLevel());
	}
}
