/*
 * Plays whole rounds through Player taps, drags, back presses and frame time, setting
 * CGameLoopScreen's fields directly to stage each case. Each test starts from the menu with a
 * round running and no dots spawning on their own, places dots with Player.place, then checks
 * score, Timer, the dot list and the tile grid. A dot's score is its dot count to the power of
 * itself, each lost dot costs a point, and a round left midway is saved and restored paused.
 */
package com.prilanor.timedots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	Player player;
	CGameLoopScreen round;

	@Before
	public void playARound() {
		player = Player.toMenu();
		round = player.game.gameLoop;
		player.play();
	}

	@Test
	public void playStartsAFreshRoundWithDotsAppearingOnFreeCells() {
		round.score = 50;
		player.tap(1206, 1812);
		player.tap(768, 1206);
		// Zero makes the new round spawn dots at once.
		round.nextDotTimer = 0;
		player.tap(768, 804);
		assertEquals(EGMODE.GMODE_GAME, player.game.GameMode);
		assertEquals(0, round.score);
		// A fresh round starts at about 61 seconds, and its score resets from 50 to 0.
		assertEquals(61, round.Timer, 0.3);
		player.frames(3000);
		assertTrue(round.dotsList.size() >= 3);
		// Each dot must sit in the grid cell its own indices name.
		for (Dot dot : round.dotsList)
			assertSame(dot, round.dotTileArray[dot.fieldPosIndexX][dot.fieldPosIndexY]);
	}

	@Test
	public void anUntappedDotExpiresTakingASecondAndItsScoreButAHeldOneDoesNot() {
		Dot dot = player.place(DOTTYPE.RED);
		dot.score = 4;
		round.score = 10;
		// One hundredth of a second short of its end, so the next frame expires it.
		dot.timer = dot.endTimer - 0.01f;
		float timer = round.Timer;
		player.frames(50);
		assertFalse(round.dotsList.contains(dot));
		assertNull(round.dotTileArray[dot.fieldPosIndexX][dot.fieldPosIndexY]);
		// Expiry takes the dot's score: 10 - 4 = 6.
		assertEquals(6, round.score);
		// The one-second penalty plus about 50 ms of frame time gives 1.05.
		assertEquals(timer - 1.05f, round.Timer, 0.05);

		Dot held = player.place(DOTTYPE.RED);
		held.timer = held.endTimer - 0.1f;
		// A dot held past its end does not expire; releasing it on its own cell scores it like a
		// tap, 6 + 1 = 7.
		player.drag(held.pos.X, held.pos.Y, held.pos.X, held.pos.Y);
		assertEquals(7, round.score);
	}

	@Test
	public void aTappedDotScoresAndASpecialDotAlsoDoesItsDeed() {
		player.tap(player.place(DOTTYPE.RED));
		assertEquals(1, round.score);
		assertTrue(round.dotsList.isEmpty());

		Dot blue = player.place(DOTTYPE.BLUE);
		float timer = round.Timer;
		player.tap(player.place(DOTTYPE.EXTRATIME));
		// EXTRATIME adds 15 seconds; the tolerance covers the frames the taps take.
		assertEquals(timer + 15, round.Timer, 0.3);
		player.tap(player.place(DOTTYPE.DOTSADD));
		// DOTSADD raises the blue dot from 1 to 2 dots, so its score is 2^2 = 4.
		assertEquals(2, blue.dots);
		assertEquals(4, blue.score);
		blue.timer = 5;
		player.tap(player.place(DOTTYPE.LIFETIMEFULL));
		// LIFETIMEFULL sets the blue dot's timer back near zero, giving it its full lifetime
		// again.
		assertTrue(blue.timer < 0.3f);
		// Each of the four taps so far scored one point.
		assertEquals(4, round.score);
	}

	@Test
	public void aDotDraggedOntoItsColourMergesAndOtherwiseIsLost() {
		Dot target = player.place(DOTTYPE.RED), dragged = player.place(DOTTYPE.RED);
		player.drag(dragged.pos.X, dragged.pos.Y, target.pos.X, target.pos.Y);
		assertFalse(round.dotsList.contains(dragged));
		// Merging 1 and 1 dots gives 2, scored 2^2 = 4.
		assertEquals(2, target.dots);
		assertEquals(4, target.score);

		target.dots = 4;
		dragged = player.place(DOTTYPE.RED);
		dragged.dots = 3;
		player.drag(dragged.pos.X, dragged.pos.Y, target.pos.X, target.pos.Y);
		// 4 + 3 dots are capped at 5, scored 5^5 = 3125, and a full dot turns gray.
		assertEquals(5, target.dots);
		assertEquals(3125, target.score);
		assertSame(round.dotGrayTexture, target.texture);

		round.score = 100;
		Dot blue = player.place(DOTTYPE.BLUE), green = player.place(DOTTYPE.GREEN);
		// Green dropped on blue does not merge, and the dot is lost.
		player.drag(green.pos.X, green.pos.Y, blue.pos.X, blue.pos.Y);
		dragged = player.place(DOTTYPE.GREEN);
		player.drag(dragged.pos.X, dragged.pos.Y, 100, 1900);
		assertEquals(Arrays.asList(target, blue), round.dotsList);
		// The two lost dots cost a point each: 100 - 2 = 98.
		assertEquals(98, round.score);
	}

	@Test
	public void aTapOnAFullDotWipesItSlowsTheGameAndAddsFiveSeconds() {
		Dot full = player.place(DOTTYPE.RED);
		full.dots = 5;
		full.score = 3125;
		round.speedFactor = 2;
		float timer = round.Timer;
		player.tap(full);
		assertTrue(round.dotsList.isEmpty());
		assertEquals(3125, round.score);
		// Wiping a full dot scores its 3125, drops speedFactor from 2 to 1.5 and adds 5 seconds.
		assertEquals(1.5f, round.speedFactor, 0.01);
		assertEquals(timer + 5, round.Timer, 0.3);
	}

	@Test
	public void crossingTenThousandPointsBringsASpecialDot() {
		// All three score fields are set, so the tap's single point crosses 10000.
		round.score = round.intScore = round.lastScore = 9999;
		player.tap(player.place(DOTTYPE.RED));
		assertEquals(10000, round.score);
		assertEquals(1, round.dotsList.size());
		// The only dot left is a new one whose type comes after ENDCOLOR, a special dot.
		assertTrue(round.dotsList.get(0).type.compareTo(DOTTYPE.ENDCOLOR) > 0);
	}

	@Test
	public void theRoundEndsByTimeOrAFullFieldAndTheMenuKeepsItsScores() {
		round.score = 42;
		round.Timer = 0.01f;
		player.frames(500);
		assertTrue(round.gameOver);
		player.tap(768, 1024);
		assertEquals(EGMODE.GMODE_MENU, player.game.GameMode);
		// The menu shows the last round's score as text.
		assertEquals("42", player.game.lastScoreString);

		player.play();
		// Every cell holds a dot, so the forced spawn finds no free cell and ends the round.
		for (Dot[] column : round.dotTileArray)
			Arrays.fill(column, round.dotsArray[99]);
		round.nextDotTimer = 0;
		player.frames(50);
		assertTrue(round.gameOver);
		player.frames(500);
		player.tap(768, 1024);
		player.leave();
		TimeDots again = Player.start().game;
		assertEquals(EGMODE.GMODE_MENU, again.GameMode);
		// The full-field round scored 0, while 42 from before stays the high score after a
		// restart.
		assertEquals("0", again.lastScoreString);
		assertEquals("42", again.highScoreString);
	}

	@Test
	public void pauseAndBackPauseResumeAndBackPlayOnAndMenuSavesTheScore() {
		// The centre of the pause button, from its position and half its texture size.
		float pauseX = round.buttonPausePos.X + round.buttonPauseTexture.halfWidth;
		float pauseY = round.buttonPausePos.Y + round.buttonPauseTexture.halfHeight;
		player.tap(pauseX, pauseY);
		assertTrue(round.showPause);
		float timer = round.Timer;
		player.frames(1000);
		// Timer stays frozen while the pause screen shows.
		assertEquals(timer, round.Timer, 0.001);
		player.tap(768, 1056);
		assertFalse(round.showPause);
		// Back toggles pause in both directions.
		player.back();
		assertTrue(round.showPause);
		player.back();
		assertFalse(round.showPause);
		player.tap(pauseX, pauseY);
		round.score = 7;
		// Going to the menu from pause still records the round's score.
		player.tap(768, 1206);
		assertEquals(EGMODE.GMODE_MENU, player.game.GameMode);
		assertEquals("7", player.game.lastScoreString);
	}

	@Test
	public void aRoundLeftMidwayComesBackPausedAndItsDotsKeepTheirCells() {
		Dot red = player.place(DOTTYPE.RED);
		player.place(DOTTYPE.BLUE);
		round.score = 5;
		round.Timer = 30;
		// Leaving mid-round saves the round's state.
		player.leave();

		Player again = Player.start();
		CGameLoopScreen restored = again.game.gameLoop;
		assertEquals(EGMODE.GMODE_GAME, again.game.GameMode);
		// A restored round comes back paused, with its score, time and dots in their cells.
		assertTrue(restored.showPause);
		assertEquals(5, restored.score);
		assertEquals(30, restored.Timer, 0.001);
		assertEquals(2, restored.dotsList.size());
		Dot restoredRed = restored.dotTileArray[red.fieldPosIndexX][red.fieldPosIndexY];
		assertEquals(DOTTYPE.RED, restoredRed.type);

		restored.nextDotTimer = 1000;
		// Resuming first; the tap then scores the restored dot, 5 + 1 = 6, and frees its cell.
		again.tap(768, 1056);
		again.tap(restoredRed);
		assertNull(restored.dotTileArray[red.fieldPosIndexX][red.fieldPosIndexY]);
		assertEquals(6, restored.score);
	}
}
