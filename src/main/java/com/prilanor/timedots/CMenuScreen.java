/*
 * Runs the main menu. Each frame, draw renders the logo, the buttons and the centred last-score
 * and highscore lines. update acts only on the frame a touch is released, which it finds by
 * comparing the current touch state with the previous one. The release point is tested against the
 * button rectangles to open help or start the game, flip the sound flag, open an external link, or
 * sign in to or show the highscore service. A released back key exits the game. LoadContent fills
 * the textures, so it must run before draw.
 */
package com.prilanor.timedots;

import android.content.Intent;
import android.net.Uri;

import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.Rectangle;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

/**
 * Main menu screen. Positions use the virtual screenSize, 1536 units wide, as the text centering below
 * shows.
 */
public class CMenuScreen implements GameScreen{

	TimeDots mainGame;
	Texture2D gameLogoTexture,buttonHelpTexture,buttonPlayTexture;
	Texture2D buttonFacebookTexture,buttonSoundOnTexture,buttonSoundOffTexture,buttonHighscoreTexture;
	Texture2D buttonPrilaNorTexture;
	SpriteBatch spriteBatch;
	Vector2 gameLogo;
	Rectangle buttonPlay,buttonHelp,buttonSound,buttonFacebook,buttonPrilaNor,sendScore;
	Vector2 lastScorePos,highScorePos;

	/**
	 * The button rectangles are fixed here; later, draw changes only the X of the two score
	 * positions.
	 */
	CMenuScreen(TimeDots mGame) {
		mainGame=mGame;
		spriteBatch=mainGame.spriteBatch;
		gameLogo=new Vector2(355.0f,375.0f);
		
		buttonPlay=new Rectangle(468,740,600,128);
		buttonHelp=new Rectangle(932,1656,100,100);
		buttonSound=new Rectangle(504,1656,100,100);
		buttonFacebook=new Rectangle(718,1656,100,100);
		buttonPrilaNor=new Rectangle(468,1295,600,128);
		sendScore=new Rectangle(468,960,600,128);
		
		lastScorePos=new Vector2(0.0f,1468.0f);
		highScorePos=new Vector2(0.0f,1532.0f);
		
	}
	
	
	@Override
	public void draw(Color defaultSceneColor) {
		
		spriteBatch.Begin();
		spriteBatch.Draw(gameLogoTexture, gameLogo, defaultSceneColor);
		spriteBatch.Draw(buttonPlayTexture, buttonPlay, defaultSceneColor);
		spriteBatch.Draw(buttonHelpTexture, buttonHelp, defaultSceneColor);
		
		// The highscore button is drawn only while mGamesClient exists, and update checks the same
		// condition, so the button cannot be tapped while it is hidden.
		if(mainGame.mGamesClient!=null){
			spriteBatch.Draw(buttonHighscoreTexture,sendScore,defaultSceneColor);
		}
		
		if (!mainGame.noSound) {
			spriteBatch.Draw(buttonSoundOnTexture, buttonSound, defaultSceneColor);
		} else {
			spriteBatch.Draw(buttonSoundOffTexture, buttonSound, defaultSceneColor);
		}

		spriteBatch.Draw(buttonPrilaNorTexture, buttonPrilaNor, defaultSceneColor);
		spriteBatch.Draw(buttonFacebookTexture, buttonFacebook, defaultSceneColor);

		String st = "Last score: " + mainGame.lastScoreString;
		// Centres the line horizontally: with a screen width of 1536 and a text width of 500, X =
		// (1536 - 500) / 2 = 518.
		lastScorePos.X = (mainGame.screenSize.X - mainGame.stdFont.MeasureString(st).X) / 2;
		spriteBatch.DrawString(mainGame.stdFont, st, lastScorePos, defaultSceneColor);

		st = "Highscore: " + mainGame.highScoreString;
		highScorePos.X = (mainGame.screenSize.X - mainGame.stdFont.MeasureString(st).X) / 2;
		spriteBatch.DrawString(mainGame.stdFont, st, highScorePos, defaultSceneColor);

		spriteBatch.End();
	}

	@Override
	public void update(float time) {
		// Fires on the frame the back key is released, not while it is held.
		if(!mainGame.currentBack && mainGame.previouseBack){
			mainGame.Exit();
		}
		if (!mainGame.currentToucheState.AnyTouch()&&mainGame.previouseToucheState.AnyTouch()) {
			Vector2 tPos=mainGame.getCurrentTouchPos();
			if (buttonPrilaNor.Intersects(tPos)) {
				
				// A failure to start the view activity, such as no app able to handle the link, is
				// caught and ignored, so the menu keeps running.
				try {
					Intent viewIntent =new Intent(Intent.ACTION_VIEW,Uri.parse(mainGame.MoreGamesLink));
					mainGame.startActivity(viewIntent);
				} catch (Exception e) {

				}
			}
			else
			if (buttonHelp.Intersects(tPos)) {
				mainGame.switchGameMode(EGMODE.GMODE_HOWTOPLAY); 
			} else if (buttonPlay.Intersects(tPos)) {
				mainGame.switchGameMode(EGMODE.GMODE_GAME); 
				mainGame.gameLoop.reset();
				
			} else if (buttonSound.Intersects(tPos)) {
				if (!mainGame.noSound) {
					mainGame.noSound = true;
				} else {
					mainGame.noSound = false;
				}
				mainGame.saveConfig();
			} 
			// This chain is tested apart from the one above, so a tap already handled there is
			// still checked against the highscore and Facebook rectangles.
			if (sendScore.Intersects(tPos)&&mainGame.mGamesClient!=null) {
				// The first tap signs in; once signedIn is true, taps show the highscores instead.
				if(!mainGame.signedIn){
					mainGame.signIn();
				}else{
					mainGame.showHigscore();
				}
			}else if (buttonFacebook.Intersects(tPos)) {
				try {
					Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://social.example/devstudio"));
					mainGame.startActivity(viewIntent);
				} catch (Exception e) {
					
				}
			} 
		}

	}

	@Override
	public void LoadContent(ContentManager Content) {
		gameLogoTexture = Content.LoadTexture2D("gfx/gameLogo");
		buttonPlayTexture = Content.LoadTexture2D("gfx/buttonPlay");
		buttonHelpTexture = Content.LoadTexture2D("gfx/buttonHelp");
		buttonSoundOnTexture = Content.LoadTexture2D("gfx/buttonSound");
		buttonSoundOffTexture = Content.LoadTexture2D("gfx/buttonSoundOff");
		buttonPrilaNorTexture = Content.LoadTexture2D("gfx/buttonMoreGames");
		buttonFacebookTexture = Content.LoadTexture2D("gfx/buttonFacebook");

		buttonHighscoreTexture=Content.LoadTexture2D("gfx/buttonHighscore");
	}

}
