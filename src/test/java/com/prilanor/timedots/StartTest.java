/*
 * Drives the activity through a Player helper to check the opening flow: splash, then three
 * how-to-play pages on a first start, or the menu on later starts. It also checks the help button,
 * back handling, the banner's place above the game view, and the rating dialog. Each test starts
 * from Robolectric's fresh state, so a first start is seen only where the test itself begins.
 */
package com.prilanor.timedots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theSplashLeadsToTheHowToPlayPagesOnAFirstStartAndToTheMenuLater() {
		Player player = new Player();
		// After 3900 frames the splash is still up; 200 more end it.
		player.frames(3900);
		assertEquals(EGMODE.GMODE_SPLASHSCREEN, player.game.GameMode);
		player.frames(200);
		for (int page = 0; page < 3; page++) {
			assertEquals(EGMODE.GMODE_HOWTOPLAY, player.game.GameMode);
			assertEquals(page, player.game.helpScreen.page);
			// A tap in the middle of the screen turns each page, and the third tap leaves for the
			// menu.
			player.tap(768, 1024);
		}
		assertEquals(EGMODE.GMODE_MENU, player.game.GameMode);
		player.leave();
		// The restart skips the pages, so the first start is remembered after leave.
		assertEquals(EGMODE.GMODE_MENU, Player.start().game.GameMode);
	}

	@Test
	public void theHelpButtonShowsThePagesFromPageOneAndBackReturnsToTheMenu() {
		Player player = Player.toMenu();
		player.tap(982, 1706);
		assertEquals(EGMODE.GMODE_HOWTOPLAY, player.game.GameMode);
		player.tap(768, 1024);
		assertEquals(1, player.game.helpScreen.page);
		player.back();
		assertEquals(EGMODE.GMODE_MENU, player.game.GameMode);
		player.tap(982, 1706);
		// Reopening starts again at page 0 rather than at the page left.
		assertEquals(0, player.game.helpScreen.page);
	}

	@Test
	public void backOnTheMenuClosesTheGame() {
		Player player = Player.toMenu();
		player.back();
		assertTrue(player.game.isFinishing());
	}

	@Test
	public void theAdBannerStandsAtTheTopOverTheGame() {
		Player player = Player.start();
		View banner = player.game.adMView;
		assertSame(player.view.getParent(), banner.getParent());
		assertTrue(banner.isShown() && banner.getHeight() > 0);
		assertEquals(0, banner.getTop());
		// The banner is centred: its midpoint equals half the view's width.
		assertEquals(player.view.getWidth() / 2, (banner.getLeft() + banner.getRight()) / 2);
	}

	@Test
	public void theRatingDialogAsksAtStartUntilItIsAnsweredAndRateOpensTheMarket() {
		Player player = Player.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		player.frames(100);
		assertEquals(player.game.TapBloxMarketLink, shadowOf(player.game).getNextStartedActivity().getDataString());
		player.leave();
		Player.start();
		// Robolectric counts every dialog shown in the test, so 1 means the restart showed none
		// once the dialog had been answered.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	@Config(qualifiers = "de")
	public void theRatingDialogIsGermanOnAGermanDevice() {
		Player.start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The "de" qualifier selects the German strings for both buttons.
		assertEquals("zur Bewertung", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Nein Danke", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}
}
