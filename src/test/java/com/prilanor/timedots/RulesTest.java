/*
 * Checks round rules under Robolectric: addScore queues special dots at score steps, a penalty
 * floors score at zero, and Rectangle.Intersects counts right and bottom edges as outside.
 */
package com.prilanor.timedots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilanor.engine.Rectangle;
import com.prilanor.engine.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void aSpecialDotComesAtEachStepOfTenThousandWideningAboveFiftyAndAHundredThousand() {
		CGameLoopScreen round = Player.start().game.gameLoop;
		// from, points added, special dots expected
		int[][] steps = { { 9999, 1, 1 }, { 10000, 9999, 0 }, { 69999, 1, 0 }, { 79999, 1, 1 }, { 139999, 1, 0 }, { 159999, 1, 1 }, { 5000, 30000, 1 } };
		for (int[] step : steps) {
			// Each row resets the list and both counters so it is judged alone.
			round.addDotsList.clear();
			round.intScore = round.lastScore = step[0];
			round.addScore(step[1]);
			assertEquals("from " + step[0] + " adding " + step[1], step[2], round.addDotsList.size());
		}
	}

	@Test
	public void aPenaltyFloorsTheScoreAtZeroAndKeepsTheStepsEarned() {
		CGameLoopScreen round = Player.start().game.gameLoop;
		round.score = 3;
		round.intScore = round.lastScore = 9999;
		round.addScore(-5);
		assertEquals(0, round.score);
		round.addScore(1);
		assertEquals(1, round.score);
		// One dot although score is only 1: the step is still counted from the 9999 start, which
		// the penalty did not undo.
		assertEquals(1, round.addDotsList.size());
	}

	@Test
	public void rectanglesHitInsideTheirLeftAndTopEdgesAndDoNotHitWhenTheyOnlyTouch() {
		// Points 318 to 497 across and 630 to 809 down are inside; 498 or 810 is outside, so
		// rectangles that only touch do not hit.
		Rectangle tile = new Rectangle(318, 630, 180, 180);
		assertTrue(tile.Intersects(new Vector2(318, 630)));
		assertTrue(tile.Intersects(new Vector2(497, 809)));
		assertFalse(tile.Intersects(new Vector2(498, 700)));
		assertFalse(tile.Intersects(new Vector2(400, 810)));
		assertFalse(tile.Intersects(new Vector2(317, 700)));
		assertTrue(tile.Intersects(new Rectangle(497, 809, 180, 180)));
		assertTrue(tile.Intersects(new Rectangle(200, 500, 500, 500)));
		assertFalse(tile.Intersects(new Rectangle(498, 630, 180, 180)));
		assertFalse(tile.Intersects(new Rectangle(318, 450, 180, 180)));
	}
}
