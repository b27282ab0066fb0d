/*
 * Models one timed dot on the playing field. init registers the dot in a random free cell of
 * gameLoop.dotTileArray, sets its screen position, hit rectangle and texture, and gives it a
 * lifetime that shrinks as speedFactor grows. update advances the timer and turns the clock hand,
 * and past half the lifetime it keeps restarting a fading highlight. When the lifetime runs out,
 * update asks the game loop to remove the dot and calls addTimer(-1). All textures and field data
 * are read from the game loop reached through mainGame.
 */
package com.prilanor.timedots;

import com.prilanor.engine.Color;
import com.prilanor.engine.Rectangle;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.SpriteEffects;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

public class Dot {

	int fieldPosIndexX,fieldPosIndexY;
	Texture2D texture;
	boolean isThere=false;
	float scale=1.0f,scaleAura=2.0f;
	float timer=0,endTimer=3;
	Vector2 pos=new Vector2();
	public int score;
	DOTTYPE type;
	TimeDots mainGame;
	SpriteBatch spriteBatch;
	public Rectangle clipRect;
	float rotation=0.0f,size;
	
	
	int dots=1;
	boolean frozeTimer=false;
	
	float signAlpha=1.0f;
	Color signColor=new Color(Color.White);
	
	Color auraColor=new Color(80,80,80,80);
	Color tmpColor=new Color(Color.White);
	
	
	/**
	 * The game loop must exist before a Dot is built, because its tileSize sizes clipRect.
	 */
	public Dot(TimeDots mGame){
		mainGame=mGame;
		spriteBatch=mGame.spriteBatch;
		clipRect=new Rectangle(0, 0, mainGame.gameLoop.tileSize, mainGame.gameLoop.tileSize);
	}
	
	public boolean init(DOTTYPE type) {
		

		frozeTimer=false;
		dots=1;
		score=1;
		
		// The lifetime is 15 divided by speedFactor, so a speedFactor of 1.5 gives 10.
		endTimer=((1.0f/mainGame.gameLoop.speedFactor)*15);
		
		
		this.type=type;
		scale=1.0f;
		timer=0.0f;
		rotation=0.0f;
		int whileTest=0;

		// since we have to find a new position for the tile, loop until we get
		// a good one
		do {

			int rndNext = mainGame.randomNext((int) (mainGame.gameLoop.fieldSize.X * mainGame.gameLoop.fieldSize.Y));
			
			// calculates the x and y index of the random number found
			fieldPosIndexX = rndNext / (int) mainGame.gameLoop.fieldSize.Y;
			fieldPosIndexY = rndNext % (int) mainGame.gameLoop.fieldSize.Y;

			if (mainGame.gameLoop.dotTileArray[fieldPosIndexX][fieldPosIndexY] == null) {
				mainGame.gameLoop.dotTileArray[fieldPosIndexX][fieldPosIndexY] = this;

				isThere = true;
				// if position found, set screen position
				pos.X=fieldPosIndexX*mainGame.gameLoop.tileSize+mainGame.gameLoop.xOffset;
				pos.Y=fieldPosIndexY*mainGame.gameLoop.tileSize+mainGame.gameLoop.yOffset;
				clipRect.X=(int)(pos.X-mainGame.gameLoop.dotOrigin.X);
				clipRect.Y=(int)(pos.Y-mainGame.gameLoop.dotOrigin.Y);
				
				
				switch(type){
				case BLUE:		texture=mainGame.gameLoop.dotBlueTexture;break;
				case CYAN:		texture=mainGame.gameLoop.dotCyanTexture;break;
				case GREEN:		texture=mainGame.gameLoop.dotGreenTexture;break;
				case MAGENTA:texture=mainGame.gameLoop.dotMagentaTexture;break;
				case RED:texture=mainGame.gameLoop.dotRedTexture;break;
				case YELLOW:texture=mainGame.gameLoop.dotYellowTexture;break;
				case EXTRATIME:texture=mainGame.gameLoop.dotSpecialExtraTimeTexture;break;
				case DOTSADD:texture=mainGame.gameLoop.dotSpecialDotAddTexture;break;
				case LIFETIMEFULL:texture=mainGame.gameLoop.dotSpecialLifeFullTexture;break;
				// ENDCOLOR and END keep the previous texture.
				default:break;
				}
				
				return true;
			}
			whileTest++;
		} while (whileTest<=mainGame.gameLoop.fieldSize.X * mainGame.gameLoop.fieldSize.Y);
		return false;
	}
	
	public void update(float time) {
		// While frozen the timer stops, so the dot cannot expire, but the highlight still fades.
		if(!frozeTimer)
		timer+=time;
		if(signAlpha>1.0f)signAlpha-=time;
		if(signAlpha<1.0f)signAlpha=1.0f;
		
		if(timer>=endTimer){
			timer=0.0f;
					mainGame.gameLoop.removeFaultDot(this);
					
					mainGame.gameLoop.addTimer(-1);
			
		}else{
		if(timer>endTimer*0.50f){
			// After the halfway mark the highlight restarts at 2 whenever it has faded back to 1,
			// so it flashes about once per time unit.
			if(signAlpha<=1.0f)signAlpha=2.0f;
		}
		
		// one full turn over the dot's lifetime
		rotation=6.2831855f*(timer/endTimer);
		}
		
	}
	
	public void draw(Color defaultSceneColor) {
		if(!frozeTimer){
		float frameindx=timer*mainGame.gameLoop.timeClockTextureCount/endTimer;
		// The clamp keeps a timer equal to endTimer from indexing past the last clock texture;
		// with 8 textures and half the lifetime gone, the frame is 4.
		if(frameindx>=mainGame.gameLoop.timeClockTextureCount)frameindx=mainGame.gameLoop.timeClockTextureCount-1;
		
		spriteBatch.Draw(mainGame.gameLoop.timeClock[((int)(frameindx))],pos, null, defaultSceneColor, 0.0f, mainGame.gameLoop.dotTimeOrigin,scale,SpriteEffects.None,0);
		spriteBatch.Draw(mainGame.gameLoop.timeClockHand,pos, null, defaultSceneColor, rotation, mainGame.gameLoop.dotTimeOrigin ,scale,SpriteEffects.None,0);
		}
		
		spriteBatch.Draw(texture, pos, null, defaultSceneColor, 0.0f, mainGame.gameLoop.dotOrigin, scale, SpriteEffects.None, 0);
		
		 
		if(signAlpha>1.0f){
			// A signAlpha of 1.5 gives 127; the value is capped by the scene alpha, so the
			// highlight fades with the scene.
			int newcol=(int)((signAlpha-1)*255.0f);
			if(defaultSceneColor.A<newcol)
				newcol=defaultSceneColor.A;
			signColor.A=signColor.B=signColor.G=signColor.R=newcol;
			spriteBatch.Draw(texture,pos, null, signColor, 0.0f, mainGame.gameLoop.dotOrigin,scale*1.2f,SpriteEffects.None,0);
		}
		
	}

	public void drawAura(Color defaultSceneColor) {
		tmpColor.copyColorFrom(auraColor);
		tmpColor.copyColorIfLighter(defaultSceneColor);
		spriteBatch.Draw(texture,pos, null,tmpColor , 0.0f, mainGame.gameLoop.dotOrigin,scaleAura,SpriteEffects.None,0);
	}
	
	public void setPos(Vector2 position){
		pos.X=position.X;
		pos.Y=position.Y;
		clipRect.X=(int)(pos.X-mainGame.gameLoop.dotOrigin.X);
		clipRect.Y=(int)(pos.Y-mainGame.gameLoop.dotOrigin.Y);
	}
}
