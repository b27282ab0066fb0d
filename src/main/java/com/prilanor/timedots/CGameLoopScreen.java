package com.prilanor.timedots;

import com.prilanor.engine.BlendState;
import com.prilanor.engine.CSound;
import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.MiscHelper;
import com.prilanor.engine.Rectangle;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.SpriteEffects;
import com.prilanor.engine.SpriteSortMode;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;
import com.prilanor.engine.xmlDoc;
import com.prilanor.engine.xmlDocWriter;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CGameLoopScreen implements GameScreen
{
	
	Texture2D		emptyDot; // empty dot texture
	Texture2D		dotRedTexture,dotCyanTexture,dotBlueTexture,dotGreenTexture,dotMagentaTexture,dotYellowTexture,dotGrayTexture; 	// list with all dot color textures
	Texture2D		dotSpecialExtraTimeTexture,dotSpecialDotAddTexture,dotSpecialLifeFullTexture; // list with specials texture
	Vector2		dotOrigin; // origin for all dot textures
	Vector2		dotTimeOrigin; // origin for the time clock
	Texture2D[]	timeClock; // texture for the time clock
	int timeClockTextureCount=36; // count of time clock texture
	Texture2D	buttonPauseTexture; // texture for the pause button
	Vector2 buttonPausePos; // position of pause button
	Rectangle 	buttonPauseRect; // rectangle for clicking the pause button
	Texture2D	gameOverTexture; // texture for the game over text
	Vector2 gameOverPos; // position of the game over text
	float gameOverAlpha=0.0f; // alpha for the game over text
	boolean		gameOver=false; // if the game is over
	Texture2D timeClockHand; // hand that turns once round the time clock over a dot's lifetime

	Texture2D	buttonResumeTexture; // texture for the resumeGame button
	Rectangle 	buttonResume; // rectangle for clicking the ResumeGame button
	
	Texture2D	buttonMainMenuTexture; // texture for the mainmenu button
	Rectangle 	buttonMainMenu; // rectangle for clicking the button

	
	CSound		removeSnd,removeMatchSnd,matchSnd,noMatchSnd; // remove snd, removeMatch snd, match snd, no match snd
	CSound[]	birthSnd; // birth snd
	float fadePauseScreenAlpha; // alpha fading for the pause screen
	boolean showPause; // if the pause screen sould be shown or not
	int dotsArraySize=100;	// size of the dots array
	Dot[] dotsArray; // array with all dots to minimize costs for memory allocation at runtime

	int xOffset=318; // xoffset of the field
	int yOffset=630; // yoffset of the field
	Vector2 fieldSize=new Vector2(6,6); // size in tiles of the field
	int tileSize=180;	// size in pixels of a tile
	
	/*
	 * ingame variables
	 */
	public float speedFactor=1; // factor for the dots time mulitplikator
	Vector2 speedFactorPos; // position for the speed text
	Vector2 speedFactorPos2; // position for the speed number
	int score=0; // current score
	Vector2 scorePos; // position for the score text
	Vector2 scorePos2; // position for the score number
	float Timer=61; // timer in seconds
	float playTimer=0; //run time of the current play in seconds
	Vector2 timerPos;// position for the timer text
	Vector2 timerPos2;// position for the timer number

	/*
	 * End of ingame variables
	 */
	
	TimeDots mainGame; // main game
	SpriteBatch spriteBatch; // spritebatch for drawing

	CGameLoopScreen	(TimeDots mGame)
	{
		mainGame=mGame; // store mTimeDots
		spriteBatch=mainGame.spriteBatch; // store spritebatch
	}
	
	public void draw(Color defaultSceneColor)
	{
		spriteBatch.Begin(); // begin with the spritebatch



		// draw empty dots
		for (int y=0;y<fieldSize.Y;y++)
			for (int x=0;x<fieldSize.X;x++)
			{
				// Tile centres step by tileSize from the offsets, so column 5 sits at
				// 318+900=1218.
				spriteBatch.Draw(emptyDot, new Vector2(tileSize*x+xOffset,tileSize*y+yOffset), null, defaultSceneColor, 0, dotOrigin,1, SpriteEffects.None , 0);
				
			}
		
		// draw dots on field
		for (Dot dot : dotsList)
		{
				// The dragged dot is skipped here so it can be drawn last, on top of everything.
				if (dot!=dragDot)
					dot.draw(defaultSceneColor);
		}

		// draw auras
		for (Dot dot : dotsList)
		{
				// Each multi-dot dot ends the batch, draws its count with additive blending in a
				// separate batch, then reopens the default batch, costing two extra batch switches
				// per such dot.
				if ((dot!=dragDot)&&(dot.dots>1))
				{
					dot.drawAura(defaultSceneColor);
					spriteBatch.End();
					
					spriteBatch.Begin(SpriteSortMode.BackToFront, BlendState.Additive);

					tmpVec.X=dot.pos.X-15;
					tmpVec.Y=dot.pos.Y-35;
					
					spriteBatch.DrawString(mainGame.stdFont, Integer.toString(dot.dots), tmpVec, defaultSceneColor);
					spriteBatch.End();
					spriteBatch.Begin();
				}

		}

		// draw dragged dot
		if (dragDot!=null)
		{
			dragDot.draw(defaultSceneColor);
			dragDot.drawAura(defaultSceneColor);
		}
		
		// speedfactor for display
		int sfactor=(int)(speedFactor*100);
		
		// draw speed text
		spriteBatch.DrawString(mainGame.stdFont, "speed", speedFactorPos, defaultSceneColor,0, Vector2.Zero,1.5f,SpriteEffects.None,0);
		
		// draw score text
		spriteBatch.DrawString(mainGame.stdFont, "score", scorePos, defaultSceneColor,0, Vector2.Zero,1.5f,SpriteEffects.None,0);
		
		// draw time text
		spriteBatch.DrawString(mainGame.stdFont, "time", timerPos, defaultSceneColor,0, Vector2.Zero,1.5f,SpriteEffects.None,0);
		
		// draw values for texts
		String Sspeed=Float.toString(sfactor/ 100.0f);
		String Stime=Integer.toString((int)Timer);
		String Sscore=Integer.toString(score);
		
		// The numbers are centred on fixed columns at 1.5x scale. A measured width of 40 gives 60,
		// so X is 1038-30=1008.
		speedFactorPos2.X=1038-(mainGame.stdFont.MeasureString(Sspeed).X*1.5f)/2.0f;
		scorePos2.X=768-(mainGame.stdFont.MeasureString(Sscore).X*1.5f)/2.0f;
		timerPos2.X=498-(mainGame.stdFont.MeasureString(Stime).X*1.5f)/2.0f;
		
		spriteBatch.DrawString(mainGame.stdFont, Sspeed, speedFactorPos2, defaultSceneColor,0, Vector2.Zero,1.5f,SpriteEffects.None,0);
		spriteBatch.DrawString(mainGame.stdFont, Stime, timerPos2, defaultSceneColor,0, Vector2.Zero,1.5f,SpriteEffects.None,0);
		spriteBatch.DrawString(mainGame.stdFont, Sscore, scorePos2, defaultSceneColor,0, Vector2.Zero,1.5f,SpriteEffects.None,0);
		
		// draw addTimer to score
		if (addTimerMoveToScore!=-1)
		{
			// Alpha is the horizontal gap to scorePos2 divided by addTimerDist; a gap of 100 gives
			// 0.5.
			float alpha=(scorePos2.X-addTimerPos.X)/ addTimerDist;
			MiscHelper.getNewColorFromAlpha(defaultSceneColor, tmpColor, alpha);

			spriteBatch.DrawString(mainGame.stdFont, addTimerString, addTimerPos, tmpColor,0, Vector2.Zero,1.5f,SpriteEffects.None,0);
			
		}

		// draw game over text
		if (gameOver)
		{

			MiscHelper.getNewColorFromAlpha(defaultSceneColor, tmpColor, gameOverAlpha);
			spriteBatch.Draw(gameOverTexture, gameOverPos, tmpColor);
		}
		
		// draw pause button
		spriteBatch.Draw(buttonPauseTexture, buttonPausePos, defaultSceneColor);
		
		// draw pause screen
		if (showPause)
		{
			
			MiscHelper.getNewColorFromAlpha(defaultSceneColor, tmpColor, 0.8f);
			spriteBatch.Draw(buttonMainMenuTexture, buttonMainMenu, defaultSceneColor);
			spriteBatch.Draw(buttonResumeTexture, buttonResume, defaultSceneColor);
		}
		
		spriteBatch.End(); // end spritebatch
	}
	
	
	/*
	 * more ingame stuff to store
	 */
	Vector<Dot> dotsList=new Vector<Dot>();	// list with juts dots what are on field
	Vector<Dot> removeDotsList=new Vector<Dot>(); // list with dots to remove after update1
	Vector<Dot> addDotsList=new Vector<Dot>(); // list with dots to add after update
	Dot[][] dotTileArray; // array with the field dots, for finding neighbour dots
	Color tmpColor=new Color(Color.White); // tmpColor for alpha calculating
	
	float addTimerDist=200; // distance of addTimer to score text
	/**
	 * beginDrag holding this value in both coordinates means no touch is in progress.
	 */
	float NOTDRAGGED=99999.0f; // marker for no drag
	Vector2 beginDrag=new Vector2(NOTDRAGGED,NOTDRAGGED); // is not dragged
	Dot dragDot=null; // current ingame dot to drag
	
	float nextDot=1; // is intially always after each second nextDotTimer<=0 
	float nextDotTimer=0; // when nextDotTimer<0 next Dot to add to ingame field
	Vector2 tmpVec=new Vector2(); // just a tmpVec for ingame
	boolean isDragging=false; // if a touch on a dot is moved in the tile
	
	Vector2 addTimerPos=new Vector2();
	String addTimerString;
	/**
	 * -1 means no label is moving; draw and update skip it then.
	 */
	int addTimerMoveToScore=-1; // 1 moves the added time to the timer, 0 moves it away, -1 is idle
	int lastScore=score; // last intScore, need for seeing the 10000 reachd
	int intScore=score; // score in integer, need for reaching the special dots
	/*
	 * End of more ingame stuff to store
	 */
	
	
	/*
	 * functions for gamestate managment
	 */
	
	void reset()
	{
		playTimer=0;
		gameOverAlpha=0.0f; // alpha for the game over text
		gameOver=false; // if the game is over
		fadePauseScreenAlpha=0.0f; // fading for pause screen
		showPause=false; // default is not to show the pause screen
		Timer=61.0f; 	// timer in seconds
		speedFactor=1.0f; // reset speed factor
		score=0; // startscore
		lastScore=score; // last intScore, need for seeing the 10000 reachd
		intScore=score; // score in integer, need for reaching the special dots
	
		removeDotsList.clear(); // clear remove list
		addDotsList.clear(); // clear add list	

		// Tile slots are cleared before the list is emptied, since the list is the only record of
		// which slots are occupied. dotTileArray must already exist from LoadContent.
		for (Dot dot : dotsList) // set all dots removed
		{
			dot.isThere=false;
			dotTileArray[dot.fieldPosIndexX][dot.fieldPosIndexY]=null;
		}
		dotsList.clear(); // remove all dots
		
		dragDot=null; // not drag
		beginDrag.X=NOTDRAGGED; // set to NOTDRAGGED
		beginDrag.Y=NOTDRAGGED;
	}
	
	boolean	loadGameState() // open gamestate and set it
	{
		boolean loaded=false;
		
		// Resetting first means a missing or non-game save still leaves an empty field.
		reset(); // reset the gamestate first
		xmlDoc doc=MiscHelper.openDoc("timedotsgamestate"); //open save game xmldoc
		
		if (doc!=null)
		{
			Element root=MiscHelper.loadDoc(doc); // load the document by parsing
			if (root!=null) // if root is okay
			{
				// load global game stuff
				boolean inGame=MiscHelper.parseBooleanOfElementAttribute(root, "inGame"); // load inGame 
				if (inGame) // if the last mode was ingame
				{
					// A restored game starts paused so play does not resume before the player is
					// ready.
					showPause=true; // show pausescreen directly
					Timer=MiscHelper.parseFloatOfElementAttribute(root, "Timer"); // load timer
					speedFactor=MiscHelper.parseFloatOfElementAttribute(root, "speedFactor"); // load speedFactor
					score=MiscHelper.parseIntegerOfElementAttribute(root, "score"); // load score
					playTimer=MiscHelper.parseFloatOfElementAttribute(root, "playTimer");
					
					// load all dots
					NodeList dot=root.getElementsByTagName("Dot"); // load all dots from gamestate
					for (int i=0;i<dot.getLength();i++) // parse
					{
						Node item=dot.item(i); 
						NamedNodeMap attribs=item.getAttributes();
						
						Dot newDot=getFreeDot(); // get a free dot
						
						int type=MiscHelper.parseIntegerOfNamedNodeMapItem(attribs, "type");
						
						// These numbers are the DOTTYPE ordinals written by saveGameState, so
						// reordering that enum changes how existing saves load.
						switch (type)
						{
						case  0: // dotBlue,
							newDot.texture=dotBlueTexture; 
							newDot.type=DOTTYPE.BLUE;
							break;
						case 1:  // dotCyan,
							newDot.texture=dotCyanTexture; 
							newDot.type=DOTTYPE.CYAN;
							break;

						case 2:  // dotGreen,
							newDot.texture=dotGreenTexture; 
							newDot.type=DOTTYPE.GREEN;
							break;

						case 3:  // dotMagenta,
							newDot.texture=dotMagentaTexture; 
							newDot.type=DOTTYPE.MAGENTA;
							break;

						case 4:  // dotRed,
							newDot.texture=dotRedTexture; 
							newDot.type=DOTTYPE.RED;
							break;

						case 5:  // dotYellow,
							newDot.texture=dotYellowTexture; 
							newDot.type=DOTTYPE.YELLOW;
							break;
							
						case 7:  // dotSpecialExtraTime,
							newDot.texture=dotSpecialExtraTimeTexture; 
							newDot.type=DOTTYPE.EXTRATIME;
							break;

						case 8:  // dotSpecialDotsAdd,
							newDot.texture=dotSpecialDotAddTexture; 
							newDot.type=DOTTYPE.DOTSADD;
							break;

						case 9:  // dotSpecialLifeTimeFull,
							newDot.texture=dotSpecialLifeFullTexture; 
							newDot.type=DOTTYPE.LIFETIMEFULL;
							break;

						}
						
						newDot.isThere=MiscHelper.parseBooleanOfNamedNodeMapItem(attribs, "isThere"); // load isThere
						newDot.size = MiscHelper.parseFloatOfNamedNodeMapItem(attribs, "size"); // load size
						newDot.endTimer=MiscHelper.parseFloatOfNamedNodeMapItem(attribs, "endTimer"); // load endTimer
						newDot.scale=MiscHelper.parseFloatOfNamedNodeMapItem(attribs, "scale"); // load scale
						newDot.timer=MiscHelper.parseFloatOfNamedNodeMapItem(attribs, "timer"); // load timer
						newDot.pos.X=MiscHelper.parseFloatOfNamedNodeMapItem(attribs, "pos.X"); // load pos.X
						newDot.pos.Y=MiscHelper.parseFloatOfNamedNodeMapItem(attribs, "pos.Y"); // load pos.Y

						newDot.rotation= MiscHelper.parseFloatOfNamedNodeMapItem(attribs, "rotation"); // load rotation
						newDot.scale=MiscHelper.parseFloatOfNamedNodeMapItem(attribs, "scale"); // load scale
						newDot.clipRect.X=MiscHelper.parseIntegerOfNamedNodeMapItem(attribs, "clipRect.X"); // load clipRect.X
						newDot.clipRect.Y=MiscHelper.parseIntegerOfNamedNodeMapItem(attribs, "clipRect.Y"); // load clipRect.Y
						newDot.score=MiscHelper.parseIntegerOfNamedNodeMapItem(attribs, "score"); // load score
						newDot.dots=MiscHelper.parseIntegerOfNamedNodeMapItem(attribs, "dots"); // load dots
						newDot.frozeTimer=MiscHelper.parseBooleanOfNamedNodeMapItem(attribs, "frozeTimer"); // load frozeTimer
						int fpX=MiscHelper.parseIntegerOfNamedNodeMapItem(attribs, "fieldPosIndexX"); // load fieldPosIndexX, fieldPosIndexY
						int fpY=MiscHelper.parseIntegerOfNamedNodeMapItem(attribs, "fieldPosIndexY");
						
						// Saved indices must fall inside the fieldSize grid, or array indexing
						// throws.
						dotTileArray[fpX][fpY]=newDot; // store in fieldPosIndex
						newDot.fieldPosIndexX=fpX;
						newDot.fieldPosIndexY=fpY;

						dotsList.add(newDot);
					}

					mainGame.resetUpdateTimer(); // reset the updatetimer
					
					// everything is done here
					loaded=true;
				}
			}
		}
		
		return loaded;
	}
	
	void	saveGameState() // save current gamestate
	{
		xmlDocWriter writer=MiscHelper.startDoc("timedotsgamestate", "saveGame"); // write xml doc save game start
		
		// Only a save taken during GMODE_GAME carries a game that loadGameState will restore.
		MiscHelper.writeAttribute(writer, "inGame",  Boolean.toString(mainGame.GameMode==EGMODE.GMODE_GAME)); // writing game state bool
		MiscHelper.writeAttribute(writer, "Timer",  Float.toString(Timer)); // writing mainLoop Timer
		MiscHelper.writeAttribute(writer, "speedFactor",  Float.toString(speedFactor)); // writing ingame speedFactor
		
		MiscHelper.writeAttribute(writer, "score",  Integer.toString(score)); // writing  ingame score
		MiscHelper.writeAttribute(writer, "playTimer",  Float.toString(playTimer)); // writing  playTimer
		
		// Only dots already in dotsList are saved; entries still waiting in addDotsList are not
		// written.
		for (Dot dot : dotsList) // all dots who are on field
		{
			MiscHelper.startElement(writer, "Dot"); // start element dot
			MiscHelper.writeAttribute(writer, "isThere",  Boolean.toString(dot.isThere));
			MiscHelper.writeAttribute(writer, "size",  Float.toString(dot.size));
			MiscHelper.writeAttribute(writer, "endTimer",  Float.toString(dot.endTimer));
			MiscHelper.writeAttribute(writer, "scale",  Float.toString(dot.scale));
			
			MiscHelper.writeAttribute(writer, "timer",  Float.toString(dot.timer));
			
			MiscHelper.writeAttribute(writer, "pos.X",  Float.toString(dot.pos.X));
			MiscHelper.writeAttribute(writer, "pos.Y",  Float.toString(dot.pos.Y));
			MiscHelper.writeAttribute(writer, "type",  Integer.toString(dot.type.ordinal()));
			MiscHelper.writeAttribute(writer, "rotation",  Float.toString(dot.rotation));
			MiscHelper.writeAttribute(writer, "clipRect.X",  Integer.toString(dot.clipRect.X));
			MiscHelper.writeAttribute(writer, "clipRect.Y",  Integer.toString(dot.clipRect.Y));
			MiscHelper.writeAttribute(writer, "score",  Integer.toString(dot.score));
			
			MiscHelper.writeAttribute(writer, "dots",  Integer.toString(dot.dots));
			MiscHelper.writeAttribute(writer, "frozeTimer",  Boolean.toString(dot.frozeTimer));
			MiscHelper.writeAttribute(writer, "fieldPosIndexX",  Integer.toString(dot.fieldPosIndexX));
			MiscHelper.writeAttribute(writer, "fieldPosIndexY",  Integer.toString(dot.fieldPosIndexY));
			
			MiscHelper.endElement(writer, "Dot"); // end element dot
		}
		
		MiscHelper.endDoc(writer, "timedotsgamestate", "saveGame"); // close document
		
	}
	
	
	
	
	/**
	 * Returns null once all dotsArraySize pooled dots are in use; callers then skip spawning.
	 */
	Dot getFreeDot() // return a free ingame dot
	{
		Dot result=null;	// default is null
		for (int i=0;i<dotsArraySize;i++) // search through dots
			if (!dotsArray[i].isThere) // is free
			{
				result=dotsArray[i];
				break;
			}
		return result;
	}
	
	/*
	 * returns the index of the tile that contains pos, -1 if none
	 */
	int getIndexFromCollideInTilePos(Vector2 pos)
	{
		// Tile rectangles are shifted back by dotOrigin because dots are drawn centred on their
		// tile position.
		Rectangle colRect=new Rectangle(0,0,tileSize,tileSize);
		for (int y=0;y<fieldSize.Y;y++)
			for (int x=0;x<fieldSize.X;x++)
			{
				colRect.X=(int)(tileSize*x+xOffset-dotOrigin.X);
				colRect.Y=(int)(tileSize*y+yOffset-dotOrigin.Y);
				if (colRect.Intersects(pos))
					return x*(int)fieldSize.Y+y;
			}
		return -1;
	}

	
	public void update(float time)
	{
		// While paused, nothing but the resume and menu controls is processed, so the timers and
		// dots stay frozen.
		if (showPause)
		{
			// A release is detected as pressed last frame and not pressed now.
			if ((!mainGame.currentBack)&&(mainGame.previouseBack))
				showPause=false;
			
			if (!mainGame.currentToucheState.AnyTouch() && mainGame.previouseToucheState.AnyTouch())
			{
				Vector2 tPos=mainGame.getCurrentTouchPos();
				if (buttonResume.Intersects(tPos))
					showPause=false;
				else
					if (buttonMainMenu.Intersects(tPos))
					{
						mainGame.saveHighscore();
						mainGame.switchGameMode(EGMODE.GMODE_MENU);
					}
			}

			return;
		}
		
		if ((!mainGame.currentBack)&&(mainGame.previouseBack))
			showPause=true;
		
		if (gameOver)
		{
			// The game-over text fades in at 4 per second, fully visible after 0.25 s. Touches are
			// ignored until then.
			if (gameOverAlpha<1.0f)
			{
				gameOverAlpha+=4*time;
				if (gameOverAlpha>=1.0f)
					gameOverAlpha=1.0f;
			}
			else
			{
				if (!mainGame.currentToucheState.AnyTouch() && mainGame.previouseToucheState.AnyTouch())
				{
					mainGame.saveHighscore();
					mainGame.switchGameMode(EGMODE.GMODE_MENU);
				}
			}
			return;
		}


		
		Timer-=time;
		// Setting gameOver does not stop this frame; spawning, dot updates and input still run
		// once more.
		if (Timer<=0)
		{
			gameOver=true;
		}
		
		nextDotTimer-=time;
		if (nextDotTimer<=0)
		{
			
			// Spawn interval shrinks as speed grows. With nextDot 1 and speedFactor 2, a dot
			// appears every 0.5 s.
			nextDotTimer=(1.0f/speedFactor)*nextDot;
			
			Dot newDot=getFreeDot();
			if (newDot!=null)
			{
				if (newDot.init(getRandomDotType()))
				{
					dotsList.add(newDot);
					// Clamping to 1 keeps the index inside the two-entry birthSnd array.
					int rn=mainGame.randomNext(2);
					if (rn>1) rn=1;
					birthSnd[rn].play();
				}
				else
				{
					gameOver();
				}	
			}
		}
		
		// For the first 5 seconds of play, speed stays fixed. After that, playTimer stops counting
		// and speedFactor rises 0.05 per second, e.g. by 1.0 over 20 s.
		if (playTimer<5)
			playTimer+=time;
		else
			speedFactor+=0.05f*time;
		
		
		if (addTimerMoveToScore!=-1)
		{
			if (addTimerMoveToScore==1) // if move to score in the end
			{
				// At 400 pixels per second the label covers addTimerDist (200) in 0.5 s.
				addTimerPos.X-=400*time;
				if (addTimerPos.X<=timerPos2.X)
					addTimerMoveToScore=-1; // it is reached
			}
			else
			{
				addTimerPos.X+=400*time;
				if (addTimerPos.X>=timerPos2.X+addTimerDist)
					addTimerMoveToScore=-1; // it is reached
			}
		}
		
		for (Dot dot : dotsList)
		{
				dot.update(time);	

		}
		
		if (dragDot!=null) // if dot is dragged
		{
			Vector2.Sub(mainGame.currentToucheState.Position(0), beginDrag, tmpVec); // substrake vec for length
			// The squared threshold of 700 means the finger must move about 26.5 pixels before a
			// press counts as a drag rather than a tap.
			if (tmpVec.LengthSquared()>700) // if it was moved far enough
			{
				dragDot.setPos(mainGame.currentToucheState.Position(0)); // set the pos of it to the touched position
				isDragging=true; // its drag
			}
		}
		
		if ((beginDrag.X!=NOTDRAGGED)&&(beginDrag.Y!=NOTDRAGGED)) // its dragged
		{
			if (!mainGame.currentToucheState.AnyTouch() && mainGame.previouseToucheState.AnyTouch()) // if not touched and previouse touched
			{//drop
				// The release position comes from the previous state because the current state has
				// no touch any more.
				Vector2 tpos=mainGame.previouseToucheState.Position(0); // get touch pos
				if (!isDragging) 
				{ // not dragged
					
					if (dragDot==null) // dot wat not touched

					{
						for (Dot dot : dotsList) 
						{
							// A tap with no dot picked up only wipes full dots; each one under the
							// tap is removed and scored.
							if ((dot.dots>=5)&&(dot.clipRect.Intersects(tpos))) // if it is a full dot and in that field
							{// wipe
								removeDotsList.add(dot); // wipe the dot
								addScore(dot.score); // addscore
								if (dot.dots>1) // if its a match
								{
									// Each removed dot slows the game by 0.1 per dot it holds,
									// never below 1. A full dot of 5 takes 0.5 off.
									speedFactor-=0.1f*dot.dots; // decrease speed
									if (speedFactor<=1) // set it min 1
										speedFactor=1;
									removeMatchSnd.play(); // removematch snd
									if (dot.dots==5) // one full line
										addTimer(5); // add 5 seconds to timer
								}
								else
									removeSnd.play(); // just a wipe snd
							}
						}
						
					}
					else
					{// dot was touched
						// Special dots apply their effect when tapped and are then removed and
						// scored like any other dot.
						if ((dragDot.type==DOTTYPE.EXTRATIME)||(dragDot.type==DOTTYPE.LIFETIMEFULL)||(dragDot.type==DOTTYPE.DOTSADD))
						{
								switch (dragDot.type)
								{
								case EXTRATIME:
									addTimer(15); // add 15 seconds to the timer
									break;
								case DOTSADD:
									// Every non-special dot gains one dot, capped at 5. Full ones
									// turn gray and all affected dots get their score recomputed.
									for (Dot dot : dotsList)
										if (!((dot.type==DOTTYPE.EXTRATIME)||(dot.type==DOTTYPE.LIFETIMEFULL)||(dot.type==DOTTYPE.DOTSADD))) // if not special
										{
											dot.dots++; // add dots
											if (dot.dots>5) dot.dots=5; // max is 5
											if (dot.dots==5) // if full line
											{
												dot.texture=dotGrayTexture; // set to gray texture
											}
											dot.score=1; 
											// Score is dots raised to the power dots: 2 gives 4, 3
											// gives 27, 5 gives 3125.
											for (int i=0;i<dot.dots;i++)
												dot.score*=dot.dots; // set score
											dot.scale=1.05f; // slightly scale it for a better effect
										}
								
									break;
								case LIFETIMEFULL:
									for (Dot dot : dotsList)
											dot.timer=0; // reset the timer of every dot
									break;
								default:
									break;
								}
							
						}
						
						removeDotsList.add(dragDot); // add it to removle dots list
						addScore(dragDot.score); // add score 
						if (dragDot.dots>1)
						{
							speedFactor-=dragDot.dots*0.1f; // decrease the speedfactor
							if (speedFactor<=1) speedFactor=1;
							removeMatchSnd.play();
							if (dragDot.dots==5) // one full line
								addTimer(5); // add 5 seconds to timer
							
						}
						else
							removeSnd.play(); // remove snd
					}
				}
				else
				{ // was dragged
					if (dragDot!=null) // if a dot is dragged
					{
						for (Dot dot : dotsList)
						{//look for collision
							// A merge needs an overlapping clipRect, a different dot, the same
							// type and a target below 5 dots. Only the first match in list order
							// receives the dragged dot.
							if ((dot.clipRect.Intersects(dragDot.clipRect))&&(dot!=dragDot)&&(dot.type==dragDot.type)&&(dot.dots<5)) // if collision to a non full dot of the same type
							{
								
								removeDotsList.add(dragDot); // remove it again
								beginDrag.X=NOTDRAGGED; //say no more dragged
								beginDrag.Y=NOTDRAGGED;
								matchSnd.play();
								dot.dots+=dragDot.dots; // add dots
								if (dot.dots>5) dot.dots=5; //max is 5
								if (dot.dots==5) // if full line
								{
									dot.texture=dotGrayTexture; // cenge to gray texture
								}
								dot.score=1;
								// Same dots^dots rule as the DOTSADD special, recomputed after the
								// merge.
								for (int i=0;i<dot.dots;i++)
									dot.score*=dot.dots; // set score
								dot.timer=0; //set timer to 0
								dot.scale=1.05f; // scale it slightly for a better effect
								
								dragDot=null;	
								break;
							}
						}
						
						// Any drop that doesn't merge is penalised via removeFaultDot, whether it
						// lands on another dot or on nothing.
						if (dragDot!=null) // if no match was found
						{
							for (Dot dot : dotsList)
							{
								if ((dot.clipRect.Intersects(dragDot.clipRect))&&(dot!=dragDot)&&(dot.dots<5)) // if collision to another non full dot
								{
									removeFaultDot(dragDot); // wipe it
									noMatchSnd.play(); // say its no match snd
									dragDot=null;
									break;
								}
							}
							
							if (dragDot!=null) // no collision at all
							{
								removeFaultDot(dragDot); // wipe it
								noMatchSnd.play(); // no match
								dragDot=null;
							}
						}
						
					}
				}
				
				beginDrag.X=NOTDRAGGED; // reset  begin drag
				beginDrag.Y=NOTDRAGGED;
				dragDot=null; // no drag
				isDragging=false; // no dragging
				
			}
			else
			{
				if (mainGame.currentToucheState.AnyTouch())
				{
					if (dragDot==null)
					{
							for (Dot dot : dotsList)
							{
								// There is no break here: every non-full dot under the touch start
								// gets its timer frozen, and the last one in list order becomes
								// dragDot.
								if ((dot.dots<5)&&dot.clipRect.Intersects(beginDrag)) // if begindrag pos intersects clip rect of a non full dots
								{
									dragDot=dot; // drag it
									dot.frozeTimer=true; // froze its timer, no die if touched
								}
							}
						
					}
				}
			}
		}

		// Touch-down only: the first frame of a new touch. The pause button is checked before the
		// touch can start a drag.
		if (mainGame.currentToucheState.AnyTouch() && !mainGame.previouseToucheState.AnyTouch()) // if any touch
		{
			Vector2 tpos=mainGame.currentToucheState.Position(0); // get pos of touch position
			if (buttonPauseRect.Intersects(tpos)) // pause the game
			{
				showPause=true;
				// Returning here leaves pending add and remove lists for a later update to flush.
				return;
			}
			
			beginDrag.X=tpos.X; // set begin drag
			beginDrag.Y=tpos.Y;
		}
	
		// Pending special dots join dotsList only here, after every loop over dotsList in this
		// frame has finished.
		if (addDotsList.size()>0) // if any dot should add now
		{
			for (Dot dot : addDotsList) // add it
				dotsList.add(dot);
			addDotsList.clear();
		}
		
		// Removals are deferred to this point for the same reason: the drop handling iterates
		// dotsList while marking dots. Clearing isThere returns the dot to the pool for
		// getFreeDot, and the tile slot is freed.
		for (Dot dot : removeDotsList) // remove all marked dots
		{
			dot.isThere=false; // set not there
			dotTileArray[dot.fieldPosIndexX][dot.fieldPosIndexY]=null; // remove it from tile array
			dotsList.remove(dot); // remove from list
		}
		removeDotsList.clear(); // all removed
	}
	
	/*
	 * add time to timer (add score)
	 */
	public void addTimer(int time)
	{
			// A positive amount slides its label left from addTimerDist right of the timer number.
			// A negative one slides right starting on the number. Zero only leaves Timer
			// unchanged.
			if (time>0)
			{
				addTimerPos.Y=timerPos2.Y;
				
				addTimerPos.X=timerPos2.X+addTimerDist;
				addTimerString="+"+ Integer.toString(time);
				addTimerMoveToScore=1; // move to score
			}
			else
				if (time<0)
				{
					addTimerPos.Y=timerPos2.Y;
					
					addTimerPos.X=timerPos2.X;
					addTimerString=Integer.toString(time);
					addTimerMoveToScore=0; // move away
				}
			
			Timer+=time;
	}
	
	/*
	 * remove the fault dot
	 */
	public void removeFaultDot(Dot dot) // remove dot with a fault move
	{

		// Undoes the dot's own score value; addScore keeps the total at zero or above.
		addScore(-dot.score); // score decrease
		removeDotsList.add(dot);
		
		
		
	}
	
	private void	gameOver()
	{
		gameOver=true;
	}
	
	
	/*
	 * LoadContent for the ingame sceen
	 */
	public void LoadContent(ContentManager Content)
	{
		buttonPauseTexture=Content.LoadTexture2D("gfx/buttonPause"); // load pause button texture
		buttonPausePos=new Vector2(1206,1812); // set pause button pos
		buttonPauseRect=new Rectangle(1156,1762,100,100); // set button pause rect for touch
		
		gameOverPos=new Vector2(192,966);
		gameOverTexture=Content.LoadTexture2D("gfx/gameOver");
		
		buttonResumeTexture=Content.LoadTexture2D("gfx/buttonResume"); // load button resume texture
		buttonResume=new Rectangle(468,992,600,128); // set rectangle
		
		buttonMainMenuTexture=Content.LoadTexture2D("gfx/buttonMenu"); // load button main menu texture
		buttonMainMenu=new Rectangle(468,1142,600,128); // set rectangle
		
		// speed text position
		speedFactorPos=new Vector2(1038-(mainGame.stdFont.MeasureString("speed").X*1.5f)/2.0f,300);
		speedFactorPos2=new Vector2(1038-(mainGame.stdFont.MeasureString("0").X*1.5f)/2.0f,400);
		// time text position
		timerPos=new Vector2(498-(mainGame.stdFont.MeasureString("time").X*1.5f)/2.0f,300);
		timerPos2=new Vector2(498-(mainGame.stdFont.MeasureString("0").X*1.5f)/2.0f,400);
		
		// score text position
		scorePos=new Vector2(768-(mainGame.stdFont.MeasureString("score").X*1.5f)/2.0f,1700);
		scorePos2=new Vector2(768-(mainGame.stdFont.MeasureString("0").X*1.5f)/2.0f,1800);

		// init the dots array
		dotTileArray=new Dot[(int)fieldSize.X][(int)fieldSize.Y];

		
		dotsArray=new Dot[dotsArraySize];
		int i;
		
		// The whole pool is allocated once here, capping the number of dots that can exist at
		// dotsArraySize.
		for (i=0;i<dotsArraySize;i++)
			dotsArray[i]=new Dot(mainGame);
	

		timeClock=new Texture2D[timeClockTextureCount]; // time texture array
		// Files are numbered from 1, so index 0 holds file 1 and index 35 holds file 36.
		for (i=0;i<timeClockTextureCount;i++) // textures
			timeClock[i]=Content.LoadTexture2D("gfx/timer/"+Integer.toString(i+1)); // load textures
		
		
		emptyDot=Content.LoadTexture2D("gfx/dotEmpty"); // load emptyDot Texture
		
		timeClockHand=Content.LoadTexture2D("gfx/36"); // load time clock hand texture
		
		dotRedTexture=Content.LoadTexture2D("gfx/dotRed");
		// All dots share this origin, taken from half the red texture's size.
		dotOrigin=new Vector2(dotRedTexture.halfWidth,dotRedTexture.halfHeight); // set default dot origin

		dotCyanTexture=Content.LoadTexture2D("gfx/dotCyan"); // load dotCyanTexture
		dotBlueTexture=Content.LoadTexture2D("gfx/dotBlue"); // load dotBlueTexture
		dotGreenTexture=Content.LoadTexture2D("gfx/dotGreen"); // load dotGreenTexture
		dotMagentaTexture=Content.LoadTexture2D("gfx/dotMagenta"); // load dotMagentaTexture
		dotYellowTexture=Content.LoadTexture2D("gfx/dotYellow"); // load dotYellowTexture
		dotGrayTexture=Content.LoadTexture2D("gfx/dotGray"); // load dotGrayTexture

		dotSpecialExtraTimeTexture=Content.LoadTexture2D("gfx/specialTime"); // load extra time specialTexture
		dotSpecialDotAddTexture=Content.LoadTexture2D("gfx/specialAddDot"); // load AddDots specialTexture
		dotSpecialLifeFullTexture=Content.LoadTexture2D("gfx/specialLife"); // load LifeFull specialTexture

		dotTimeOrigin=new Vector2(timeClock[0].halfWidth,timeClock[0].halfHeight); // set origin of time texture equal to original time texture dimension
		
		removeSnd=new CSound(mainGame,"snd/remove"); // load remove snd
		removeMatchSnd=new CSound(mainGame,"snd/removeMatch"); // load removematch snd
		matchSnd=new CSound(mainGame,"snd/match1"); // load match snd
		
		birthSnd=new CSound[2]; // array of bithsnds
		birthSnd[0]=new CSound(mainGame,"snd/birth1"); // load birth snd
		birthSnd[1]=new CSound(mainGame,"snd/birth4"); // load birth snd
		
		
		noMatchSnd=new CSound(mainGame,"snd/noMatch"); // load no match snd

	}


	DOTTYPE	getRandomDotSpecialType()
	{
		// Integer division groups the random values in tens, e.g. 17 gives 1.
		int type=mainGame.randomNext(30)/10; // get random dot special type (0-2)
		DOTTYPE result=DOTTYPE.DOTSADD;// default is dots add
		switch (type)
		{
			case 0:
				result=DOTTYPE.EXTRATIME;
				break;
			case 1:
				result=DOTTYPE.DOTSADD;
				break;
			case 2:
				result=DOTTYPE.LIFETIMEFULL;
				break;
		}
		
		return result;
	}
	
	/*
	 * return an random DOTTYPE from B-Y , default is B
	 */
	DOTTYPE	getRandomDotType()
	{
		int type=mainGame.randomNext(DOTTYPE.ENDCOLOR.ordinal()); // random value till color end enum max-1

		DOTTYPE result=DOTTYPE.BLUE; // default is blue
		switch (type)
		{
			case 0: 
				result=DOTTYPE.BLUE;
				break;
			case 1: 
				result=DOTTYPE.CYAN;
				break;
			case 2: 
				result=DOTTYPE.GREEN;
				break;
			case 3: 
				result=DOTTYPE.MAGENTA;
				break;
			case 4: 
				result=DOTTYPE.RED;
				break;
			case 5: 
				result=DOTTYPE.YELLOW;
				break;
		}
		
		return result;
	}
	
	
	
	/*
	 * add to score
	 */
	public void addScore(int value) // add score
	{
		
		// Only positive values advance intScore and lastScore, so penalties never undo earned
		// special-dot thresholds, while score itself can drop.
		if (value>0)
		{//if score 10000 and over 
			intScore+=value;
			int div=10000;
			// Thresholds widen as score grows: every 10000 up to 50000, every 20000 above that,
			// every 40000 above 100000. lastScore is divided by the same div as the new value.
			if (intScore>50000)
				div=20000;
			if (intScore>100000)
				div=40000;
			// A special dot spawns when intScore crosses a multiple of div. For example, 9800 plus
			// 400 gives 10200/10000=1 > 9800/10000=0. Only one spawns per call, even if a big gain
			// crosses several multiples.
			if ((intScore/div>lastScore/div))
			{
				Dot newDot=getFreeDot(); // get random free dot
				if (newDot!=null)
				{
					if (newDot.init(getRandomDotSpecialType())) // initiate new dot
						addDotsList.add(newDot);
				}
			}
			
			lastScore=intScore;
		}
		
		
		score+=value;
		
		// Score never goes below zero, even after a fault penalty larger than the current score.
		if (score<0) score=0;
	}
}
