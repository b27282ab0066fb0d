/*
 * Runs the game as an Android activity: the engine calls LoadContent, then Update and Draw each
 * frame, and both dispatch to one of four screen objects chosen by GameMode. switchGameMode
 * remembers the previous mode and restarts a white fade, which Update lowers and Draw uses to
 * paint the old screen over the new one until it vanishes. LoadContent shows only the splash
 * screen, and loadGameData builds the other screens, reads settings and scores, and picks the
 * first real screen. Sound settings and scores live in small XML files in private app storage, and
 * a Play Games client, tracked through the signedIn flag, handles the leaderboard.
 */
package com.prilanor.timedots;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.view.Gravity;

import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.EAdPosition;
import com.prilanor.engine.GameActivity;
import com.prilanor.engine.GameListener;
import com.prilanor.engine.SpriteFont;
import com.prilanor.engine.Vector2;
import com.google.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.OnSignOutCompleteListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlSerializer;

/**
 * That is where the magic happens!
 * The entry point for the game(GameActivity)
 * In here it will manage all game modes and draw/update the correct objects.
 */
public class TimeDots extends GameActivity implements GameListener,GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener,OnSignOutCompleteListener 
{
	/**
	 * The market where you publish.You will find some links and settings for differen stores.
	 */
	enum EMARKET
	{
		EMARKET_AMAZON,
		EMARKET_TSTORE,
		EMARKET_ANDROID,
		EMARKET_APIT,
		EMARKET_JAPANTAIWAN,
		EMARKET_SAMSUNGAPP,
	}
	/**
	 * Read once in onCreate to pick store links and decide whether the rate dialog is prepared;
	 * only AMAZON, ANDROID and APIT change anything, the others keep the default links and leave
	 * setBuyDialog false.
	 */
	public EMARKET market=EMARKET.EMARKET_ANDROID;
	
	//the links of your's on the markets
	String MoreGamesLink="http://games.example/gameslist.php";
	/**
	 * Opened by the rate button of the buy dialog; onCreate replaces it for AMAZON and APIT.
	 */
	String TapBloxMarketLink="market://details?id=com.prilanor.timedots";
	
	/**
	 * Set the game Mode(Menu,Game,....)
	 * @param newGameMode
	 */
	public void switchGameMode(EGMODE newGameMode)
	{
		// Only a real change restarts the fade; switching to the mode already shown keeps the fade
		// running but still overwrites lastGameMode, so afterwards lastGameMode equals GameMode.
		if(newGameMode!=GameMode)
		{
			//a new screen appeared, start the fade out
			globalScreenTimer=0.0f;
			// Alpha 255 makes Draw paint the previous screen fully over the new one; Update then
			// lowers it to zero.
			defaultSceneColorFadeOut.R=255;
			defaultSceneColorFadeOut.G=255;
			defaultSceneColorFadeOut.B=255;
			defaultSceneColorFadeOut.A=255;
		}
		
		// No mode needs cleanup when it is left; every case falls through to break.
		switch(GameMode)
		{
			case GMODE_GAME:
				break;
			case GMODE_HOWTOPLAY:				
				break;
			case GMODE_SPLASHSCREEN:
				
				break;
			case GMODE_MENU:
				
				break;
			default:
				break;
		}
		
		switch(newGameMode)
		{	
			case GMODE_GAME:
				// Entering the game resets the engine's update timer and entering the help screen
				// resets that screen; the other modes need no setup.
				resetUpdateTimer();
				break;
			case GMODE_HOWTOPLAY:
				helpScreen.reset();
				
				break;
			case GMODE_SPLASHSCREEN:
				
				break;
			case GMODE_MENU:
				
				break;
			default:
				break;
		}
		
		// lastGameMode must be taken before GameMode is overwritten, because Draw paints
		// lastGameMode under the fade colour.
		lastGameMode=GameMode;
		GameMode=newGameMode;
	}
	
	/**
	 * The current menu screen is shown
	 */
	public EGMODE GameMode=EGMODE.GMODE_START;
	/**
	 * The last screen before the current one was shown
	 */
	public EGMODE lastGameMode=EGMODE.GMODE_START;
	Vector2 screenSize;
	/**
	 * Update always writes the same value to all four channels, so this moves from white at 255
	 * down to zero.
	 */
	Color defaultSceneColorFadeOut=new Color(Color.White);
	/**
	 * Timer that runs since the last screen change, up to 10 seconds
	 */
	public float globalScreenTimer=0.0f;
		
	/**
	 * Set by onCreate for three markets; loadGameData then calls initBuyDialog.
	 */
	boolean setBuyDialog=false;//set the buyDialog if needed
	/**
	 * Stays false until loadGameData has created gameLoop, so onPause does not touch it before
	 * then.
	 */
	boolean allLoaded=false;
	
	int lastScore=0;
	int highScore=0;
	
	/**
	 * Stays null when Play services are not available, and every use checks for null, so the
	 * leaderboard features then do nothing.
	 */
	GamesClient mGamesClient=null;
	/**
	 * Set only by signIn and cleared by onConnectionFailed, so the resolution UI appears only
	 * after an explicit sign-in request, not after the automatic connect in onStart.
	 */
	boolean userSignIn=false;
	/**
	 * Gates score submission and the leaderboard; the connection callbacks keep it current.
	 */
	boolean signedIn=false;
	
	/**
	 * Text copies of the scores, kept in step with the int fields by loadHighscore and
	 * saveHighscore.
	 */
	public String lastScoreString="0";
	public String highScoreString="0";
	
	CSplashScreen splashScreen;
	CGameLoopScreen gameLoop;
	CMenuScreen menuScreen;
	CHelpScreen helpScreen;
	
	SpriteFont stdFont;
	
	AdRequest adRequest;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		soundPoolWorkaround=false;
		// Only three markets change links; for ANDROID the rate link keeps its default and only
		// the more-games link changes.
		switch (market) 
		{
			case EMARKET_AMAZON:
				MoreGamesLink="amzn://apps/android?p=com.prilanor.timedots&showAll=1";
				TapBloxMarketLink="amzn://apps/android?p=com.prilanor.timedots";
				setBuyDialog=true;
				break;
			case EMARKET_ANDROID:
				MoreGamesLink="market://search?q=pub:ExampleStudio";
				setBuyDialog=true;
				break;
			case EMARKET_APIT:
				TapBloxMarketLink="appcenter://package/com.prilanor.timedots";
				setBuyDialog=true;
				break;
			default:
				break;
		}		
		//IMPORTANT!!! fix the screen size to the given value,otherwise the game can not calculate the right drawings
		setScaleToWidth(false);//set true to fill the screen with the game,but maybe stretch widht&height
		screenSize=new Vector2(1536f,2048f);//the game is made for a resolution of 1536*2048,you can use something else,as long as it has the same ratios
		setNativeResolution(screenSize.X,screenSize.Y);
		setGameListener(this);//this is where we will recieve run & draw calls,this class must implement GameListener!
		
		
		setContentView(R.layout.main);
		super.onCreate(savedInstanceState);		
		dataIsInZip=false;//we do not have a zip file with all needed assets
		setClearColor(1.0f,1.0f,1.0f,1.0f);//clear color for opengl
		
		adRequest = new AdRequest();
		adRequest.setGender(AdRequest.Gender.FEMALE);
		
		setAd("ca-app-pub-0000000000000000/0000000000", EAdPosition.TOP_CENTER, false, 0);
		adMView.loadAd(adRequest);
		
		// The client is built only when the check returns SUCCESS; any other result leaves
		// mGamesClient null.
		int result=GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if(result==ConnectionResult.SUCCESS)
		{
			mGamesClient = (new GamesClient.Builder(this, this, this).setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL).setScopes(Scopes.GAMES)).create();
		}
		
		if(mGamesClient!=null)
		{
			// The client has just been built and not yet connected here; onStart connects it and
			// onConnected sets the flag.
			signedIn=mGamesClient.isConnected();
		}		
	}
	
	public void loadConfig()
	{
		try
		{
			// Any failure, such as the file not existing on the first run, is swallowed and leaves
			// noSound and noMusic as they were.
			FileInputStream file = openFileInput("ConfigData"); 					

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document dom = db.parse(file);

			Element rootObj = dom.getDocumentElement();
			// DOM getAttribute returns an empty string for a missing attribute, and parseBoolean
			// of that gives false.
			String value= rootObj.getAttribute("noSound");
			if(value!=null)
			{
				noSound=Boolean.parseBoolean(value);
			}
			value= rootObj.getAttribute("noMusic");
			if(value!=null)
			{
				noMusic=Boolean.parseBoolean(value);
			}

			file.close();
			
		}
		catch (Exception ex)
		{	

		}
	}
	
	/**
	 * Writes one ConfigData element with the two flags as attributes, in the form loadConfig reads
	 * back; errors are swallowed and the old file stays.
	 */
	public void saveConfig()
	{
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		
		try 
		{		
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			
			serializer.startTag("", "ConfigData");

			serializer.attribute("", "noSound", Boolean.toString(noSound));
			serializer.attribute("", "noMusic", Boolean.toString(noMusic));
			
			serializer.endTag("", "ConfigData");
			serializer.endDocument();
			
			//write xml data into the FileOutputStream
			FileOutputStream fos=openFileOutput("ConfigData",MODE_PRIVATE);
			fos.write(writer.toString().getBytes());                            
			fos.close();	

		}
		catch (Exception e)
		{
			
		}
	}
	
	@Override
	protected void onPause()
	{		
		super.onPause();
		// The game state is saved only after loadGameData has run; in the game itself the score is
		// also saved and the pause overlay is set for when play resumes.
		if(allLoaded)
		{
			gameLoop.saveGameState();
			if(GameMode==EGMODE.GMODE_GAME)
			{
				saveHighscore();
				gameLoop.showPause=true;
			}
			
		}
		
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
	/**
	 * Call this, if you change the screen, to make objects do thir stuff,or stop to do stuff.
	 */
	public void onPreviouseScreenDisappeared()
	{		
		// Called by Update once per fade, when the fade reaches zero; no mode has work here yet.
		switch(lastGameMode)
		{
			default:
				break;
		}
	}
	
		
	@Override
	public void Update(float GameTime) 
	{
		
		// The fade drops 700 alpha units per second, so a full fade from 255 takes about 0.36 s;
		// at GameTime 0.0167 that is about 11.7 per frame.
		double fadetime=700.0f*GameTime;
		if(globalScreenTimer<10.0f)
		{
			globalScreenTimer+=GameTime;
		}
		
				
		double alphaout=defaultSceneColorFadeOut.A;
		// Once alpha is zero nothing changes until switchGameMode sets it to 255 again.
		if(alphaout>0.0)
		{
			alphaout-=fadetime;
			if(alphaout<=0.0)
			{					
				// Reached only on the frame that crosses zero: alpha 5 minus 11.7 gives -6.7, the
				// callback runs and the colour is set to zero, so it cannot fire twice.
				onPreviouseScreenDisappeared();
			}
			if(alphaout>=255)
			{
				defaultSceneColorFadeOut.R=255;
				defaultSceneColorFadeOut.G=255;
				defaultSceneColorFadeOut.B=255;
				defaultSceneColorFadeOut.A=255;
			}
			else if(alphaout<=0.0)
			{
				defaultSceneColorFadeOut.R=0;
				defaultSceneColorFadeOut.G=0;
				defaultSceneColorFadeOut.B=0;
				defaultSceneColorFadeOut.A=0;
			}
			else
			{
				// The fraction is dropped: 243.3 becomes 243.
				int alpha=(int)alphaout;
				defaultSceneColorFadeOut.R=alpha;
				defaultSceneColorFadeOut.G=alpha;
				defaultSceneColorFadeOut.B=alpha;
				defaultSceneColorFadeOut.A=alpha;
			}
		}
		
		// GMODE_START and any other mode fall to default, so nothing updates before LoadContent
		// switches to the splash screen.
		switch(GameMode)
		{		
			case GMODE_GAME:
				gameLoop.update(GameTime);	
				break;
			case GMODE_MENU:
				menuScreen.update(GameTime);	
				break;
			case GMODE_HOWTOPLAY:
				helpScreen.update(GameTime);	
				break;			
			case GMODE_SPLASHSCREEN:
				splashScreen.update(GameTime);
				break;
			default:
				
				break;
		}
	}

	@Override
	public void Draw() 
	{
		
		// The current screen is drawn in plain white first, and the old one is then drawn on top
		// tinted by the fading colour.
		switch(GameMode)
		{		
			case GMODE_GAME:
				gameLoop.draw(Color.White);					
				break;
			case GMODE_MENU:
				menuScreen.draw(Color.White);
				break;
			case GMODE_HOWTOPLAY:
				helpScreen.draw(Color.White);
				break;
			case GMODE_SPLASHSCREEN:
				splashScreen.draw(Color.White);
				break;
			default:
				
				break;
				
		}
				
		if(defaultSceneColorFadeOut.A>0)
		{
			// On the first switch lastGameMode is GMODE_START, which hits default, so no overlay
			// is drawn behind the splash screen.
			switch(lastGameMode)
			{
			
				case GMODE_GAME:
					gameLoop.draw(defaultSceneColorFadeOut);
					break;
				case GMODE_MENU:
					menuScreen.draw(defaultSceneColorFadeOut);
					break;
				case GMODE_HOWTOPLAY:
					helpScreen.draw(defaultSceneColorFadeOut);
					break;
				case GMODE_SPLASHSCREEN:
					splashScreen.draw(defaultSceneColorFadeOut);
					break;
				default:
					
					break;
			}
		}
		
	
	}

	/**
	 * Null until createBuyDialog runs, and showBuyDialog does nothing while it is null.
	 */
	AlertDialog.Builder BuyDialog;
	String buyDialogMessage;
	String buyDialogRate;
	String buyDialogNo;
	
	@Override
	public void showBuyDialog() 
	{
		if (BuyDialog!=null) 
		{					
			BuyDialog.show();					
		}			
	}
	@Override
	public void createBuyDialog() 
	{
		// Chooses German text when the locale's three-letter language code is deu, English
		// otherwise.
		if(locale.getISO3Language().equals("deu"))
		{
			buyDialogMessage="Wenn Du Time Dots magst, bitte unterstütze uns, mit einer Bewertung";
			buyDialogRate="zur Bewertung";
			buyDialogNo="Nein Danke";
		}
		else
		{
			buyDialogMessage="If you like Time Dots, please support us. Please rate this game";
			buyDialogRate="Rate";
			buyDialogNo="No Thanks";
		}
		BuyDialog = new AlertDialog.Builder(TimeDots.this);	
		BuyDialog.setMessage(buyDialogMessage);
		BuyDialog.setPositiveButton(buyDialogRate, new DialogInterface.OnClickListener() 
		{

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				try
				{			
					// Both buttons record the answer by writing a single byte 1 to the buyDialog
					// file, replacing any earlier file; only this button then opens the store
					// link.
					FileOutputStream fos=openFileOutput("buyDialog",MODE_PRIVATE);

					fos.write(1);
					fos.close();
				}
				catch (Exception e) 
				{
				}
				Intent viewIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(TapBloxMarketLink));
				startActivity(viewIntent); 	
			}
		});
		
		BuyDialog.setNegativeButton(buyDialogNo,new DialogInterface.OnClickListener() 
		{

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				try
				{			
					FileOutputStream fos=openFileOutput("buyDialog",MODE_PRIVATE);

					fos.write(1);
					fos.close();
				}
				catch (Exception e) 
				{
				}
			}
		});
		
	}

	@Override
	public void LoadContent(ContentManager Content)
	{		
		//load splash screen here, and add the rest in thread
		splashScreen=new CSplashScreen(this);
		splashScreen.LoadContent(Content);
		switchGameMode(EGMODE.GMODE_SPLASHSCREEN);
		
	}
	
	
	public void sendHighscore(int score)
	{
		// Scores given while signed out are dropped and not queued.
		if(mGamesClient!=null && signedIn)
		{
			mGamesClient.submitScore(getString(R.string.leaderboard),score);
		}
	}
	
	public void loadHighscore() 
	{

		try
		{
			FileInputStream file = openFileInput("highscore"); 					

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document dom = db.parse(file);

			Element rootObj = dom.getDocumentElement();
			String value= rootObj.getAttribute("highScore");
			// An empty value means the attribute is missing, and the field keeps its current
			// value.
			if(value.length()>0)
			{
				highScoreString=value;
				highScore=Integer.parseInt(value);
			}
			value= rootObj.getAttribute("lastScore");
			if(value.length()>0)
			{
				lastScoreString=value;
				lastScore=Integer.parseInt(value);
			}
			file.close();
			
		}
		catch (Exception ex)
		{	
			highScore=0;
			lastScore=0;
			highScoreString="0";
			lastScoreString="0";
		}

	}
	
	
	
	public void saveHighscore()
	{
		// The score is submitted first, whether or not it beats the stored one.
		sendHighscore(gameLoop.score);
		
		// Only a higher score replaces the best: with highScore 120 and a score of 90, highScore
		// stays 120 and lastScore becomes 90.
		if(gameLoop.score>highScore)
		{
			highScore=gameLoop.score;
		}
		
		lastScore=gameLoop.score;
		highScoreString=Integer.toString(highScore);
		lastScoreString=Integer.toString(lastScore);
		
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		
		try 
		{	
			//serialize the data using xmlserializer
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			
			// loadHighscore reads the attributes from the root element whatever its name, so the
			// tag name here does not have to match the file name.
			serializer.startTag("", "Hscore");
			serializer.attribute("", "highScore", Integer.toString(highScore));
			serializer.attribute("", "lastScore", Integer.toString(lastScore));
			serializer.endTag("", "Hscore");
			
			serializer.endDocument();		

			// Private mode replaces the whole file each time.
			FileOutputStream fos=openFileOutput("highscore",MODE_PRIVATE);
			fos.write(writer.toString().getBytes());                            
			fos.close();		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void loadGameData()//load the data and show the first screen
	{
		stdFont=SpriteFont.loadSpriteFont(this,Content,"fonts/stdFont");
					
		loadConfig();
				
		menuScreen=new CMenuScreen(this);
		menuScreen.LoadContent(Content);		
		helpScreen=new CHelpScreen(this);
		helpScreen.LoadContent(Content);
		
		gameLoop=new CGameLoopScreen(this);
		gameLoop.LoadContent(Content);
		
		// Set before any switch so onPause can save from this point on.
		allLoaded=true;
			
		// Switching here leaves lastGameMode as the splash screen and starts its fade; a later
		// switch to menu or help sets lastGameMode to the game instead.
		switchGameMode(EGMODE.GMODE_GAME);
				
		if(setBuyDialog)
		{
			initBuyDialog();
		}
		
		//read new score data
		loadHighscore();
		
		// With a saved game the second switch to GMODE_GAME changes nothing on screen but sets
		// lastGameMode to GMODE_GAME.
		if(gameLoop.loadGameState())
		{
			switchGameMode(EGMODE.GMODE_GAME);
		}
		else//no saved game, check if the app was started before
		{			
			int firstStartFlag=0;
			try
			{
				FileInputStream fis=openFileInput("firstStart");
				// A missing file leaves the flag at 0 and an empty file reads as -1, so both count
				// as a first start.
				firstStartFlag=fis.read();
				fis.close();
			}
			catch(Exception ex)
			{
				
			}
			
			if(firstStartFlag==1)
			{
				switchGameMode(EGMODE.GMODE_MENU);
				resetUpdateTimer();//make sure Update has not this huge time passed update update in the beginning of a screen						
			}
			else
			{
				try
				{		
					// readNews runs only if writing the flag worked, because it sits in the same
					// try.
					FileOutputStream fos=openFileOutput("firstStart",MODE_PRIVATE);
					fos.write(1);
					fos.close();
					readNews(0,"android");
				}
				catch(Exception ex)
				{
					
				}
				
				switchGameMode(EGMODE.GMODE_HOWTOPLAY);
				resetUpdateTimer();//make sure Update has not this huge time passed update update in the beginning of a screen
			}				
		}		
	}
	
	public void signIn()
	{
		// Posted to the UI thread; the flag is set first, so a failed connect shows the resolution
		// UI, and a client that is already connected is reconnected instead.
		runOnUiThread(new Runnable() {
	        public void run() {	        
	        	
	        	if(mGamesClient!=null)
	        	{
	        		userSignIn=true;
	        		if(mGamesClient.isConnected())
		        	{
		        		mGamesClient.reconnect();
		        	}
		        	else
		        	{
		        		mGamesClient.connect();		        		
		        	}
	        	}
	        }
		 });
	}
	
	@Override
    public void onStart() 
	{
        super.onStart();
        // Connects on each start without setting userSignIn, so a failure here only clears
        // signedIn.
        if(mGamesClient!=null)
        {
        	mGamesClient.connect();
        }
    }
	
	@Override
    public void onStop() 
	{
        super.onStop();
        if(mGamesClient!=null)
        {
        	mGamesClient.disconnect();
        }
    }
	
	public void showHigscore()
	{
		runOnUiThread(new Runnable() {
	        public void run() {
	        	if(mGamesClient!=null && signedIn)
				{
					// The leaderboard opens only while signed in; onActivityResult ignores the
					// RC_UNUSED result.
					startActivityForResult(mGamesClient.getLeaderboardIntent(getString(R.string.leaderboard)), RC_UNUSED);
				}
	        }
		 });
	}
	
	// Request code used to invoke sign in user interactions.
    static final int RC_RESOLVE = 9001;
    
    public void onSignOutComplete() 
    {
    	signedIn=false;
    }
    
    // Request code for the leaderboard activity, its result is ignored.
    static final int RC_UNUSED = 5001;
    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) 
    {
        super.onActivityResult(requestCode, responseCode, intent);
        switch (requestCode) {

            // Only a successful resolution connects again; a cancelled one leaves the client
            // disconnected.
            case RC_RESOLVE:
                // The user resolved the sign in problem, connect again.
                if (responseCode == RESULT_OK) 
                {
                    if (mGamesClient!=null) 
                    {
                    	mGamesClient.connect();
                    }
                }
                 
                break;
        }
    }
    
    @Override
	public void onConnectionFailed(ConnectionResult result) 
	{
    	signedIn=false;
    
    	// The flag is cleared first, so each signIn call gets at most one resolution attempt; if
    	// the failure has no resolution, nothing is shown.
    	if(userSignIn)
		{
			userSignIn=false;
	        if (result.hasResolution())
	        {
	            try
	            {
	                result.startResolutionForResult(this, RC_RESOLVE);
	            }
	            catch (IntentSender.SendIntentException e)
	            {
	            	e.printStackTrace();
	            	
	            }
	        }
		}
	}     
            
	@Override
	public void onConnected(Bundle arg0) 
	{
		// The only place signedIn becomes true; sign-out, failure and disconnect all set it back
		// to false.
		signedIn=true;
	}
	
	
	@Override
	public void onDisconnected() 
	{
		signedIn=false;
	}
	

}
