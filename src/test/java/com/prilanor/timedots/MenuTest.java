/*
 * Drives the menu from a first start through Player taps at virtual coordinates and checks what
 * its buttons cause. The sound toggle mutes play and is saved across a restart, two buttons start
 * activities carrying their links, and the highscore button first asks for sign-in, then opens the
 * leaderboard with the best score.
 */
package com.prilanor.timedots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;

import com.google.android.gms.games.GamesClient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void theSoundButtonMutesTheGameAndTheChoiceOutlivesARestart() {
		Player player = Player.toMenu();
		// soundPool is package-private in the engine package, so reflection reaches it and its
		// Robolectric shadow's list of played sounds.
		List<?> played = ReflectionHelpers.getField(shadowOf((SoundPool) ReflectionHelpers.getField(player.game, "soundPool")), "playedSounds");
		player.play();
		player.tap(player.place(DOTTYPE.RED));
		assertEquals(1, played.size());
		// After these three taps noSound must be set, as the next assert checks.
		player.tap(1206, 1812);
		player.tap(768, 1206);
		player.tap(554, 1706);
		assertTrue(player.game.noSound);
		player.play();
		player.tap(player.place(DOTTYPE.RED));
		// The count stays at 1: a dot tapped while muted plays nothing.
		assertEquals(1, played.size());
		player.leave();
		// A fresh start reads the saved choice back.
		assertTrue(Player.start().game.noSound);
	}

	@Test
	public void moreGamesAndFacebookOpenTheirLinks() {
		Player player = Player.toMenu();
		player.tap(768, 1359);
		assertEquals(player.game.MoreGamesLink, shadowOf(player.game).getNextStartedActivity().getDataString());
		player.tap(768, 1706);
		assertEquals("http://social.example/devstudio", shadowOf(player.game).getNextStartedActivity().getDataString());
	}

	@Test
	public void highscoreSignsInFirstThenShowsTheLeaderboardWithTheBestScore() {
		Player player = Player.toMenu();
		player.tap(768, 1024);
		// The first highscore tap, while not signed in, starts a sign-in activity for a result.
		IntentForResult signIn = shadowOf(player.game).getNextStartedActivityForResult();
		assertEquals(TimeDots.RC_RESOLVE, signIn.requestCode);
		// Sending RESULT_OK back under that request code is what marks the game signed in.
		shadowOf(player.game).receiveResult(signIn.intent, Activity.RESULT_OK, null);
		assertTrue(player.game.signedIn);

		player.play();
		player.game.gameLoop.score = 1234;
		// A near-zero timer ends the round within the 500 ms of frames, so 1234 becomes the best
		// score.
		player.game.gameLoop.Timer = 0.01f;
		player.frames(500);
		// The first tap leaves the game-over screen for the menu, and the second opens the
		// leaderboard.
		player.tap(768, 1024);
		player.tap(768, 1024);
		IntentForResult board = shadowOf(player.game).getNextStartedActivityForResult();
		assertEquals(TimeDots.RC_UNUSED, board.requestCode);
		assertEquals(1234, board.intent.getLongExtra(GamesClient.EXTRA_BEST_SCORE, 0));
		assertFalse(board.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID).isEmpty());
	}
}
