/*
 * Runs a timed tap-in-order game on a 9×9 grid of buttons: the player must touch the numbers 1 to
 * 81 in sequence before 60 seconds of game time run out, and a wrong touch ends the round. A
 * background thread posts onTimer to the UI thread every few milliseconds; onTimer advances
 * timerCount in hundredths of a second, fills a shuffle bar whose period shrinks from 18 to 5
 * seconds, and reshuffles the untapped numbers each time the bar wraps. The arrays loc (number
 * shown in each cell) and sel (cell already tapped) are shared by nbrChoose, the shuffle routines
 * and the button refresh, and each button's id is set to the number it shows so a touch can be
 * checked against currentNbr. Three quick correct taps freeze the clock for five seconds. gameOver
 * stores the count and finishing time through the database helper and, once signed in, exchanges
 * best values with two Play Games leaderboards; a true/false comparison quiz is also built here
 * from chooseRight, chooseWrong and createLogic.
 */
package hlt.games.numbers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.Random;

/**
 * Round state lives in three flags: gamePlaying turns true on Play, gamepause makes onTimer and
 * nbrChoose do nothing while paused or after a round ends, and gamestop ends the timer thread,
 * blocks touches and, together with gamePlaying, sends Back to the exit dialog.
 */
@SuppressLint("NewApi")
public class LogicActivity extends BaseGameActivity {
	/**
	 * The 9×9 grid must hold exactly WINNING_NUMBER cells, because sel, loc and nbr are sized from
	 * these two values and every loop runs to WINNING_NUMBER.
	 */
	public static final int NUMBERS_W = 9;
	public static final int NUMBERS_H = 9; 
	/**
	 * This is also the last number to tap. currentNbr reaching WINNING_NUMBER + 1 means every
	 * number was found.
	 */
	public static final int WINNING_NUMBER = 81; 
	/**
	 * Zero makes onCreate size the banner, add it to the layout and request an ad; any other value
	 * skips all of that.
	 */
	public static int TEST_RUN = 0;
	
	/**
	 * Used three ways: as the sleep in milliseconds between timer ticks (startTimer), as the
	 * centiseconds per percent of the shuffle bar after 55 seconds so the last bars fill in 5
	 * seconds, and in createLogic as the number of correct answers per difficulty stage.
	 */
	public static final int STEP_N = 5;

	// time timer count
	public static final int MAX_TIMER_COUNT = 6 * 60;
	
	public static final float TIMER_INTERVAL = 0.5f;
	public static final float TIMER_INTERVAL_1 = 0.01f; // Level 1
	public static final float TIMER_INTERVAL_2 = 0.007f; // Level 2
	public static final float TIMER_INTERVAL_3 = 0.004f; // Level 3
	
	/**
	 * Centiseconds of game time per percent of the shuffle bar in each stage: 18 × 100 = 1800
	 * centiseconds, so the first bar fills in 18 seconds, then 15, 12 and 10 seconds;
	 * timePercentage holds the stage bounds 1800, 3300, 4500 and 5500.
	 */
	public static final int STEP_1 = 18;
	public static final int STEP_2 = 15;
	public static final int STEP_3 = 12;
	public static final int STEP_4 = 10;
	
	/**
	 * The blinking hint in onTimer only appears while highscore is below this value.
	 */
	public static final int MAX_HINT = 50 * 10; 

	/**
	 * Numbers up to this one, 1 and 2, blink in onTimer to show where the round starts.
	 */
	public static final int MAX_HINT_NUMBER = 2;

	// Freeze time
	public static final int FREEZE_TIME_NEEDED = 3 * 100;
	/**
	 * Both values are centiseconds: a freeze starts when three correct taps fall within
	 * FREEZE_TIME_NEEDED (3 s) and lasts until freezeCount passes FREEZE_TIME (5 s), while
	 * timerCount stands still.
	 */
	public static final int FREEZE_TIME = 50 * 10;

	/**
	 * LEADERBOARD_NUM_ID ranks how many numbers were found, higher being better;
	 * LEADERBOARD_TIME_ID ranks the finishing time in milliseconds, which is timerCount × 10,
	 * lower being better.
	 */
	public static final String LEADERBOARD_NUM_ID = "LEADERBOARD_NUM_ID_PLACEHOLDER";
	public static final String LEADERBOARD_TIME_ID = "LEADERBOARD_TIME_ID_PLACEHOLDER";
	
	/**
	 * Round length in centiseconds, 6000 = 60 s; getTimerText counts down from it and onTimer ends
	 * the round once timerCount reaches it.
	 */
	public static final int MAX_TIMER = 60 * 100;

	View pauseMaskView;
	View beginView;
	boolean inFreeze = false;
	/**
	 * Centiseconds spent in the current freeze; set to 0 when a freeze starts in nbrChoose.
	 */
	int freezeCount;
	/**
	 * Wall-clock time in centiseconds (milliseconds / 10) at the previous counted tick; each tick
	 * adds the gap since then to timerCount or freezeCount, so it must be refreshed after a pause
	 * or the paused span would be counted.
	 */
	Long lastTime;
	/**
	 * sel[i] is true once the cell at index i has been tapped, and loc[i] is the number 1 to 81
	 * that cell shows; cell i sits in row i / 9 and column i % 9.
	 */
	boolean[] sel;
	int[] loc;
	/**
	 * Next number the player must tap, starting at 1; it reaches WINNING_NUMBER + 1 when the grid
	 * is cleared, and currentNbr - 1 is the round's score.
	 */
	int currentNbr;
	
	View playingView;
	View numbersView;
	View scoreView;
	View lblConView;
	TextView lblLogic;
	TextView lblScore;
	
	ImageButton btnPlay, btnPause, btnRestart, btnShare, btnResume,
			btnGiveUp, btnSound, btnLeaderboard;
	
	/**
	 * Buttons by cell index; resetNumberButtons sets each view id to the number the button shows,
	 * so nbrChoose reads that number from v.getId().
	 */
	Button nbr[];
	Random rand;

	TextView timeText;
	TextView justScore;
	TextView bestScore;
	TextView bestTime;
	TextView worldTime;
	ImageView imgTime;
	ImageView imgBest;
	ImageView imgTop;
	ImageView imgScoreBG, imgShuffle;
	View shuffleBar, shuffleBackground;
	View pauseView;
	TextView endGameText;
	
	Thread timer;
	SpellingDbAdapter mDbHelper;
	
	/**
	 * Shuffle-bar percentage at the previous tick; a drop below it marks a wrap of the bar and
	 * triggers a shuffle.
	 */
	int lastPercentage;
	/**
	 * Text of the expression last built by createPhase; createLogic reads it right after each
	 * call, before the next call overwrites it.
	 */
	String tmpPhase;
	String currentLogic;
	/**
	 * Milliseconds the timer thread sleeps between ticks, truncated to a whole number by the long
	 * cast.
	 */
	float gameSpeed;
	/**
	 * Game time of the current round in centiseconds, leaving out pauses and freezes; in the quiz
	 * it restarts with every new statement.
	 */
	int timerCount;
	boolean gamepause;
	boolean gamePlaying;
	boolean gamestop;
	/**
	 * Whether the statement in currentLogic holds; chooseRight and chooseWrong compare the
	 * player's choice against it.
	 */
	boolean currentAnswer;
	// Size
	int windowwidth, windowheight;
	int currentScore;
	int currentSpeed;
	/**
	 * Most numbers found in one round, taken from the database, from the leaderboard when that is
	 * larger, or from gameOver.
	 */
	int highscore;
	boolean firstLogic;
	int screenSizeW;
	public int adHeight;
    /**
     * Read by onSaveInstanceState to decide whether to finish this screen; cleared before the
     * share chooser or a leaderboard screen is opened so leaving for them does not close the game.
     */
    boolean needFinish =  false;
    /**
     * Side of one number button in pixels, set by positional and used to size the end-of-round
     * text.
     */
    int cellsize;
    /**
     * loginPressed and pressedLeaderboardID remember which leaderboard to open once a sign-in
     * started from showSelectedLeaderboard succeeds.
     */
    boolean loginPressed = false;
    String pressedLeaderboardID;

	/**
	 * Sound ids copied from StartActivity in onCreate; -1 until then.
	 */
	public int soundRightId = -1;
	public int soundWrongId = -1;
	public int soundSuccessId = -1;
	boolean soundOn;
	
	private static final int REQUEST_LEADERBOARD = 0;
	/**
	 * The player's own leaderboard values, -1 until loaded; onlineBestTime is in milliseconds.
	 */
	private int onlinescore = -1;
	private int onlineBestTime = -1;
	/**
	 * Best finishing time in centiseconds; zero or less means no full clear yet.
	 */
	int localBestTime;
	/**
	 * Top entries of the two leaderboards; topTime is in milliseconds, topScore a count of
	 * numbers.
	 */
	int topScore;
	int topTime;
	  
	/**
	 * Set by the sign-in callbacks; submits and leaderboard screens only run while it is true.
	 */
	private boolean loginPlay;
	public AlertDialog dialog;
	public AlertDialog exitDialog;
	public SoundPool soundPool;

    private AdView adView;
     private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  
    // Define the start up. The default is that the game is stopped
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Screen size in pixels; positional derives every size and margin from these two values.
		windowwidth = getBaseContext().getResources().getDisplayMetrics().widthPixels;
		windowheight = getBaseContext().getResources().getDisplayMetrics().heightPixels;
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_logic);
		playingView = findViewById(R.id.playingView);
		scoreView = findViewById(R.id.scoreView);
		
		lblLogic = (TextView) findViewById(R.id.txtLogic);
		lblScore = (TextView) findViewById(R.id.txtScore);
		
		justScore = (TextView) findViewById(R.id.lblJust);
		bestScore = (TextView) findViewById(R.id.lblBest);
		
		bestTime = (TextView) findViewById(R.id.lblBestTime);
		worldTime = (TextView) findViewById(R.id.lblTopTime);
		
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnPause = (ImageButton) findViewById(R.id.btnPause);
		btnShare = (ImageButton) findViewById(R.id.btnShare);
		btnRestart = (ImageButton) findViewById(R.id.btnRestart);
		
		btnResume = (ImageButton) findViewById(R.id.btnResume);
		btnGiveUp = (ImageButton) findViewById(R.id.btnGiveUp);
		btnSound = (ImageButton) findViewById(R.id.btnSound);
		btnLeaderboard  = (ImageButton) findViewById(R.id.btnLeaderboard);
		
		timeText = (TextView) findViewById(R.id.txtTime);
		endGameText = (TextView) findViewById(R.id.txtEndgameText);
		
		numbersView = findViewById(R.id.numbersView);
		lblConView = findViewById(R.id.lblConView);
		
		imgTime = (ImageView) findViewById(R.id.imageTime);
		imgBest = (ImageView) findViewById(R.id.imageBest);
		imgTop = (ImageView) findViewById(R.id.imageTop);
		imgShuffle = (ImageView) findViewById(R.id.imageShuffle);
		
		imgScoreBG = (ImageView) findViewById(R.id.imgScoreBG);
		
		shuffleBackground = findViewById(R.id.shuffleBackground);
		shuffleBar = findViewById(R.id.shuffleBar);
		
		pauseView = findViewById(R.id.pauseView);
		beginView = findViewById(R.id.beginMaskView);
		pauseMaskView = findViewById(R.id.pauseMaskView);
		
		// All three arrays are indexed by cell, row by row, and hold WINNING_NUMBER entries.
		sel = new boolean[NUMBERS_W * NUMBERS_H];
		loc = new int[NUMBERS_W * NUMBERS_H];
		nbr = new Button[NUMBERS_W * NUMBERS_H];
		
		// init array of the number buttons
		nbr[0]  = (Button)findViewById(R.id.nbr0);
		nbr[1]  = (Button)findViewById(R.id.nbr1);
		nbr[2]  = (Button)findViewById(R.id.nbr2);
		nbr[3]  = (Button)findViewById(R.id.nbr3);
		nbr[4]  = (Button)findViewById(R.id.nbr4);
		nbr[5]  = (Button)findViewById(R.id.nbr5);
		nbr[6]  = (Button)findViewById(R.id.nbr6);
		nbr[7]  = (Button)findViewById(R.id.nbr7);
		nbr[8]  = (Button)findViewById(R.id.nbr8);
		
		nbr[9]  = (Button)findViewById(R.id.nbr9);		
		nbr[10]  = (Button)findViewById(R.id.nbr10);
		nbr[11]  = (Button)findViewById(R.id.nbr11);
		nbr[12]  = (Button)findViewById(R.id.nbr12);
		nbr[13]  = (Button)findViewById(R.id.nbr13);
		nbr[14]  = (Button)findViewById(R.id.nbr14);
		nbr[15]  = (Button)findViewById(R.id.nbr15);
		nbr[16]  = (Button)findViewById(R.id.nbr16);
		nbr[17]  = (Button)findViewById(R.id.nbr17);
		
		nbr[18]  = (Button)findViewById(R.id.nbr18);
		nbr[19]  = (Button)findViewById(R.id.nbr19);
		nbr[20]  = (Button)findViewById(R.id.nbr20);
		nbr[21]  = (Button)findViewById(R.id.nbr21);
		nbr[22]  = (Button)findViewById(R.id.nbr22);
		nbr[23]  = (Button)findViewById(R.id.nbr23);
		nbr[24]  = (Button)findViewById(R.id.nbr24);
		nbr[25]  = (Button)findViewById(R.id.nbr25);
		nbr[26]  = (Button)findViewById(R.id.nbr26);
		
		nbr[27]  = (Button)findViewById(R.id.nbr27);
		nbr[28]  = (Button)findViewById(R.id.nbr28);
		nbr[29]  = (Button)findViewById(R.id.nbr29);
		nbr[30]  = (Button)findViewById(R.id.nbr30);
		nbr[31]  = (Button)findViewById(R.id.nbr31);
		nbr[32]  = (Button)findViewById(R.id.nbr32);
		nbr[33]  = (Button)findViewById(R.id.nbr33);
		nbr[34]  = (Button)findViewById(R.id.nbr34);
		nbr[35]  = (Button)findViewById(R.id.nbr35);
		
		nbr[36]  = (Button)findViewById(R.id.nbr36);
		nbr[37]  = (Button)findViewById(R.id.nbr37);
		nbr[38]  = (Button)findViewById(R.id.nbr38);
		nbr[39]  = (Button)findViewById(R.id.nbr39);
		nbr[40]  = (Button)findViewById(R.id.nbr40);
		nbr[41]  = (Button)findViewById(R.id.nbr41);
		nbr[42]  = (Button)findViewById(R.id.nbr42);
		nbr[43]  = (Button)findViewById(R.id.nbr43);
		nbr[44]  = (Button)findViewById(R.id.nbr44);
		
		nbr[45]  = (Button)findViewById(R.id.nbr45);
		nbr[46]  = (Button)findViewById(R.id.nbr46);
		nbr[47]  = (Button)findViewById(R.id.nbr47);
		nbr[48]  = (Button)findViewById(R.id.nbr48);
		nbr[49]  = (Button)findViewById(R.id.nbr49);
		nbr[50]  = (Button)findViewById(R.id.nbr50);
		nbr[51]  = (Button)findViewById(R.id.nbr51);
		nbr[52]  = (Button)findViewById(R.id.nbr52);
		nbr[53]  = (Button)findViewById(R.id.nbr53);
		
		nbr[54]  = (Button)findViewById(R.id.nbr54);
		nbr[55]  = (Button)findViewById(R.id.nbr55);
		nbr[56]  = (Button)findViewById(R.id.nbr56);
		nbr[57]  = (Button)findViewById(R.id.nbr57);
		nbr[58]  = (Button)findViewById(R.id.nbr58);
		nbr[59]  = (Button)findViewById(R.id.nbr59);
		nbr[60]  = (Button)findViewById(R.id.nbr60);
		nbr[61]  = (Button)findViewById(R.id.nbr61);
		nbr[62]  = (Button)findViewById(R.id.nbr62);
		
		nbr[63]  = (Button)findViewById(R.id.nbr63);
		nbr[64]  = (Button)findViewById(R.id.nbr64);
		nbr[65]  = (Button)findViewById(R.id.nbr65);
		nbr[66]  = (Button)findViewById(R.id.nbr66);
		nbr[67]  = (Button)findViewById(R.id.nbr67);
		nbr[68]  = (Button)findViewById(R.id.nbr68);
		nbr[69]  = (Button)findViewById(R.id.nbr69);
		nbr[70]  = (Button)findViewById(R.id.nbr70);
		nbr[71]  = (Button)findViewById(R.id.nbr71);
		
		nbr[72]  = (Button)findViewById(R.id.nbr72);
		nbr[73]  = (Button)findViewById(R.id.nbr73);
		nbr[74]  = (Button)findViewById(R.id.nbr74);
		nbr[75]  = (Button)findViewById(R.id.nbr75);
		nbr[76]  = (Button)findViewById(R.id.nbr76);
		nbr[77]  = (Button)findViewById(R.id.nbr77);
		nbr[78]  = (Button)findViewById(R.id.nbr78);
		nbr[79]  = (Button)findViewById(R.id.nbr79);
		nbr[80]  = (Button)findViewById(R.id.nbr80);
		
		// Starts in the not-yet-playing state: Play shown, Pause hidden, and gamePlaying false so
		// onTimer ignores ticks until onPlayPressed.
		btnPlay.setVisibility(View.VISIBLE);
		btnPause.setVisibility(View.INVISIBLE);
		lblLogic.setVisibility(View.INVISIBLE);
		gamestop = false;
		gamepause = true;
		gamePlaying = false;
		timerCount = 0;
		currentSpeed = StartActivity.speed;
		// The database must be open before the high score and best time are read on the next
		// lines.
		openDB();
		
		highscore = mDbHelper.getHighscore();
		localBestTime = mDbHelper.getBesttime();
		updateBestTimeText();
		
		loginPressed = false;
		rand = new Random();
		
		
		// Chooses an interval by level; startTimer, run at the end of onCreate and for every
		// round, then sets gameSpeed to STEP_N, so ticks come about every 5 ms whatever the level.
		switch (StartActivity.speed)
		{
			case 1:
				gameSpeed = TIMER_INTERVAL_1;
				break;
				
			case 2:
				gameSpeed = TIMER_INTERVAL_2;
				break;
				
			case 3:
				gameSpeed = TIMER_INTERVAL_3;
				break;	
				
			default:
				gameSpeed = TIMER_INTERVAL_1;
		}

		scoreView.setVisibility(View.INVISIBLE);
		Animation anim = AnimationUtils.loadAnimation(this,
				R.anim.push_up_in);
		findViewById(R.id.playingView).startAnimation(anim);

		// The pool and its sounds come from StartActivity; this screen only plays them by id.
		soundPool = StartActivity.soundPool;
		soundRightId = StartActivity.soundRightId;
		soundWrongId = StartActivity.soundWrongId;
		soundSuccessId = StartActivity.soundSuccessId;
		soundOn = true;

		needFinish = false;
		
		// A null view only refreshes the sound icon from soundOn without toggling it.
		onSoundPressed(null);
	     // Create the adView
	     adView = new AdView(this);
	     // With TEST_RUN zero the banner is sized to the screen width, added to the frame below
	     // the grid, and loaded with a request that marks the emulator and the listed devices as
	     // test devices.
	     if(TEST_RUN == 0)
	     {
	     adView.setAdSize(AdSize.SMART_BANNER);
	     adView.setAdUnitId(AD_UNIT_ID);	
	     // Look up the AdView as a resource and load a request.	         
	     FrameLayout layout = (FrameLayout) findViewById(R.id.newAdViewPlay); 
	     
	     layout.addView(adView);

	     // Initiate a generic request to load it with an ad
	   
	     AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
				  .addTestDevice("2E9A79F39FBBF2D5B65D2106B8980AF3")
				  .addTestDevice("86356EE31F49A0B30D7D46AE7A03C670")
				  .addTestDevice("3DD209756E8058F1072CF5CF615E963B")
				  .addTestDevice("363E927BDFFF0244309A4AAFAD51FEFF")
				  .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				  .addTestDevice("880D732861638626269139638129BBEE")						  
				 .build();
	     
	     
	     adView.loadAd(adRequest);
		 adView.setVisibility(View.VISIBLE);
		 // windowheight is reduced by the banner's current height before positional reads it.
		 windowheight -= adView.getHeight();
	     }
		
		// Init the all positional
		positional();
		prepareDialog();
		// resetGame needs sel, loc and nbr already sized and the buttons found; the thread started
		// next ticks from now on, but onTimer does nothing until Play sets gamePlaying.
		resetGame();
		startTimer();
	}

	/**
	 * Maps a cell index 0 to 80 to its button's resource id through a chain of conditionals; any
	 * other value yields 1.
	 */
	public int getBtnId(int btnNbr)
	{
		return 	btnNbr == 0 ? R.id.nbr0 
				: btnNbr== 1 ? R.id.nbr1 
				: btnNbr == 2 ? R.id.nbr2 
				: btnNbr == 3 ? R.id.nbr3 
				: btnNbr == 4 ? R.id.nbr4 
				: btnNbr == 5 ? R.id.nbr5 
				: btnNbr == 6 ? R.id.nbr6 
				: btnNbr == 7 ? R.id.nbr7 
				: btnNbr == 8 ? R.id.nbr8 
				: btnNbr == 9 ? R.id.nbr9
				: btnNbr == 10 ? R.id.nbr10 
				: btnNbr == 11 ? R.id.nbr11 
				: btnNbr == 12 ? R.id.nbr12 
				: btnNbr == 13 ? R.id.nbr13 
				: btnNbr == 14 ? R.id.nbr14 
				: btnNbr == 15 ? R.id.nbr15 
				: btnNbr == 16 ? R.id.nbr16 
				: btnNbr == 17 ? R.id.nbr17 
				: btnNbr == 18 ? R.id.nbr18 
				: btnNbr == 19 ? R.id.nbr19 
						
				: btnNbr == 20 ? R.id.nbr20 
				: btnNbr == 21 ? R.id.nbr21 
				: btnNbr == 22 ? R.id.nbr22 
				: btnNbr == 23 ? R.id.nbr23 
				: btnNbr == 24 ? R.id.nbr24 
				: btnNbr == 25 ? R.id.nbr25 
				: btnNbr == 26 ? R.id.nbr26 
				: btnNbr == 27 ? R.id.nbr27 
				: btnNbr == 28 ? R.id.nbr28 
				: btnNbr == 29 ? R.id.nbr29 
				
				: btnNbr == 30 ? R.id.nbr30 
				: btnNbr == 31 ? R.id.nbr31 
				: btnNbr == 32 ? R.id.nbr32 
				: btnNbr == 33 ? R.id.nbr33 
				: btnNbr == 34 ? R.id.nbr34 
				: btnNbr == 35 ? R.id.nbr35 
				: btnNbr == 36 ? R.id.nbr36 
				: btnNbr == 37 ? R.id.nbr37 
				: btnNbr == 38 ? R.id.nbr38 
				: btnNbr == 39 ? R.id.nbr39 
						
				: btnNbr == 40 ? R.id.nbr40 
				: btnNbr == 41 ? R.id.nbr41 
				: btnNbr == 42 ? R.id.nbr42 
				: btnNbr == 43 ? R.id.nbr43 
				: btnNbr == 44 ? R.id.nbr44 
				: btnNbr == 45 ? R.id.nbr45 
				: btnNbr == 46 ? R.id.nbr46 
				: btnNbr == 47 ? R.id.nbr47 
				: btnNbr == 48 ? R.id.nbr48 
				: btnNbr == 49 ? R.id.nbr49 
				
				: btnNbr == 50 ? R.id.nbr50 
				: btnNbr == 51 ? R.id.nbr51 
				: btnNbr == 52 ? R.id.nbr52 
				: btnNbr == 53 ? R.id.nbr53 
				: btnNbr == 54 ? R.id.nbr54 
				: btnNbr == 55 ? R.id.nbr55 
				: btnNbr == 56 ? R.id.nbr56 
				: btnNbr == 57 ? R.id.nbr57 
				: btnNbr == 58 ? R.id.nbr58 
				: btnNbr == 59 ? R.id.nbr59 
						
				: btnNbr == 60 ? R.id.nbr60 
				: btnNbr == 61 ? R.id.nbr61 
				: btnNbr == 62 ? R.id.nbr62 
				: btnNbr == 63 ? R.id.nbr63 
				: btnNbr == 64 ? R.id.nbr64 
				: btnNbr == 65 ? R.id.nbr65 
				: btnNbr == 66 ? R.id.nbr66 
				: btnNbr == 67 ? R.id.nbr67 
				: btnNbr == 68 ? R.id.nbr68 
				: btnNbr == 69 ? R.id.nbr69 
				
				: btnNbr == 70 ? R.id.nbr70 
				: btnNbr == 71 ? R.id.nbr71 
				: btnNbr == 72 ? R.id.nbr72 
				: btnNbr == 73 ? R.id.nbr73 
				: btnNbr == 74 ? R.id.nbr74 
				: btnNbr == 75 ? R.id.nbr75 
				: btnNbr == 76 ? R.id.nbr76 
				: btnNbr == 77 ? R.id.nbr77 
				: btnNbr == 78 ? R.id.nbr78 
				: btnNbr == 79 ? R.id.nbr79 
						
				: btnNbr == 80 ? R.id.nbr80
				: 1;
	}
	
	/**
	 * Sizes and places every view from windowwidth and windowheight, so it must run after those
	 * are set and before the grid is shown; the masks and the score panel share the grid's square
	 * so they cover it exactly.
	 */
	public void positional()
	{			
		FrameLayout.LayoutParams params;
		int wdt, hgt;
		
		// set numbersView as top margin for the numbers table
		params = (android.widget.FrameLayout.LayoutParams) numbersView
				.getLayoutParams();
		// These values are replaced further down once the grid side nw is known.
		params.height = windowwidth;
		params.width = windowwidth;

	    numbersView.setLayoutParams(params);
	    
		// Top margin of time
		params = (android.widget.FrameLayout.LayoutParams) timeText
				.getLayoutParams();
		params.topMargin = windowheight / 20;
		timeText.setLayoutParams(params);
		
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, windowheight / 8);
		
		int nw;
		
		// The grid side nw is the smaller of the width and the height left after h/5 + h/10 +
		// h/20; for 1080 × 1920 that is 1920 − 672 = 1248, so nw = 1080.
		if ((windowheight - (windowheight / 5 + windowheight / 10 + windowheight / 20)) > windowwidth)
			nw = windowwidth;
		else 
			nw = (windowheight - (windowheight / 5 + windowheight / 10 + windowheight / 20));
		
		// Size and margins of numbers view
		params = (android.widget.FrameLayout.LayoutParams) numbersView
				.getLayoutParams();
		params.topMargin = windowheight / 5 + windowheight / 10;
		params.width = nw;
		params.height = nw;
		params.leftMargin = (windowwidth - nw) / 2;
		int nbrViewTop = params.topMargin;
		numbersView.setLayoutParams(params);

		params = (android.widget.FrameLayout.LayoutParams) pauseMaskView
				.getLayoutParams();
		params.topMargin = windowheight / 5 + windowheight / 10;
		params.width = nw;
		params.height = nw;
		params.leftMargin = (windowwidth - nw) / 2;
		pauseMaskView.setLayoutParams(params);

		params = (android.widget.FrameLayout.LayoutParams) beginView
				.getLayoutParams();
		params.topMargin = windowheight / 5 + windowheight / 10;
		params.width = nw;
		params.height = nw;
		params.leftMargin = (windowwidth - nw) / 2;
		beginView.setLayoutParams(params);

		params = (android.widget.FrameLayout.LayoutParams) scoreView
				.getLayoutParams();
		params.topMargin = windowheight / 5 + windowheight / 10;
		params.width = nw;
		params.height = nw;
		params.leftMargin = (windowwidth - nw) / 2;
		scoreView.setLayoutParams(params);

		// size of the number button
		int pad;
		// Ten gaps of pad surround nine cells in each row, so 9 × wdt + 10 × pad fits in nw; with
		// nw = 1080, pad = 13 and wdt = (1080 − 130) / 9 = 105.
		pad = nw / 81;
		wdt = (nw - pad * 10) / 9;
		hgt = (nw - pad * 10) / 9;
		
		cellsize = wdt;
		
		// Each button starts with id i and label i + 1; resetGame relabels it with its shuffled
		// number right after onCreate calls this method.
		for (int i = 0; i < WINNING_NUMBER; i++) {
			params = (android.widget.FrameLayout.LayoutParams) nbr[i]
					.getLayoutParams();

			params.height = wdt;
			params.width = hgt;

			// Column of the i-th button in the 9x9 grid
			int k = i % NUMBERS_W;

			// Left margin is pad + k × (wdt + pad); for cell 10, row 1 and column 1 with wdt 105
			// and pad 13, x = 105 + 13 + 13 = 131, and y is the same.
			int x = k * wdt + pad + k * pad;
			int y = (i / NUMBERS_W) * hgt + pad + (i / NUMBERS_W) * pad;

			params.topMargin = y;
			params.leftMargin = x;

			nbr[i].setLayoutParams(params);
			nbr[i].setId(i);
			nbr[i].setText(String.format("%d", i+1));
			nbr[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, wdt*3/4);
		}

		// Set style to Button Play
		params = (android.widget.FrameLayout.LayoutParams) btnPlay
				.getLayoutParams();
		// Play, Resume and Give up share the eighth grid row, whose top is 7 cells and 8 gaps
		// down; Resume starts at column 5 and Give up at column 1.
		params.width = wdt * 5 + pad * 4;
		params.height = (wdt + pad / 3);
		params.topMargin = wdt * 7 + pad * 8;
		btnPlay.setLayoutParams(params);

		// Set style to Button Resume
		params = (android.widget.FrameLayout.LayoutParams) btnResume
				.getLayoutParams();
		params.width = wdt * 3 + pad * 2 + pad / 3;
		params.height = (wdt + pad / 3);
		params.topMargin = wdt * 7 + pad * 8;
		params.leftMargin = wdt * 5 + pad * 6;
		btnResume.setLayoutParams(params);

		// Set style to Button Give up
		params = (android.widget.FrameLayout.LayoutParams) btnGiveUp
				.getLayoutParams();
		params.width = wdt * 3 + pad * 2 + pad / 3;
		params.height = (wdt + pad / 3);
		params.topMargin = wdt * 7 + pad * 8;
		params.leftMargin = pad * 2 + wdt;
		btnGiveUp.setLayoutParams(params);

		// Set style to the score background image
		params = (android.widget.FrameLayout.LayoutParams) imgScoreBG
				.getLayoutParams();
		// The score background covers 7 × 6 cells, starting at column 1 and row 2 of the grid.
		params.width = wdt * 7 + pad * 6;
		params.height = wdt * 6 + pad * 5;
		params.topMargin = wdt * 2 + pad * 3;
		params.leftMargin = pad * 2 + wdt;
		imgScoreBG.setLayoutParams(params);

		// Set style to Button Restart
		params = (android.widget.FrameLayout.LayoutParams) btnRestart
				.getLayoutParams();
		// Restart and Share are one cell high and 202/64 cells wide, stacked by their bottom
		// margins.
		params.width = wdt * 202 / 64;
		params.height =  wdt;
		params.bottomMargin = pad * 3 + wdt;
		btnRestart.setLayoutParams(params);

		// Set style to Button Share
		params = (android.widget.FrameLayout.LayoutParams) btnShare
				.getLayoutParams();
		params.width = wdt * 202 / 64;
		params.height =  wdt;
		params.bottomMargin = wdt * 2 + pad * 5;
		btnShare.setLayoutParams(params);		

		// Set style to Button Leaderboard
		params = (android.widget.FrameLayout.LayoutParams) btnLeaderboard
				.getLayoutParams();
		// Leaderboard, Sound and Pause form a column at the right edge, each one cell square and
		// one cell plus two gaps below the last.
		params.width = wdt;
		params.height =  wdt;
		params.topMargin = wdt / 2;
		params.rightMargin = pad;
		btnLeaderboard.setLayoutParams(params);

		// Set style to Button Sound
		params = (android.widget.FrameLayout.LayoutParams) btnSound
				.getLayoutParams();
		params.width = wdt;
		params.height =  wdt;
		params.topMargin = wdt / 2 + wdt + pad * 2;
		params.rightMargin = pad;
		btnSound.setLayoutParams(params);

		// Set style to Button Pause
		params = (android.widget.FrameLayout.LayoutParams) btnPause
				.getLayoutParams();
		params.width = wdt;
		params.height =  wdt;
		params.topMargin = wdt * 2 + wdt / 2 + pad * 4;
		params.rightMargin = pad;
		btnPause.setLayoutParams(params);		
		
		// Shuffle image
		params = (android.widget.FrameLayout.LayoutParams) imgShuffle
				.getLayoutParams();
		// Image and background of the shuffle bar share the same top, at 1/30 + 1/10 + 1/15 of the
		// height.
		params.height = windowheight /30;
		params.topMargin = windowheight / 30 + windowheight / 10 + windowheight / 15;
		imgShuffle.setLayoutParams(params);

		// Shuffle background
		params = (android.widget.FrameLayout.LayoutParams) shuffleBackground
				.getLayoutParams();
		// The background runs from about a third of the width to just left of the right-hand
		// button column; updateViewForSelectedPercentage scales the bar from its width.
		params.leftMargin = windowwidth / 3 - 5;
		params.width = windowwidth - (windowwidth / 3 - 5 + wdt + pad * 2);
		params.topMargin = windowheight / 30 + windowheight / 10 + windowheight / 15;

		shuffleBackground.setLayoutParams(params);

		// Position of End game text
		params = (android.widget.FrameLayout.LayoutParams) endGameText
				.getLayoutParams();
		params.topMargin = wdt * 2 + pad * 3;
		endGameText.setLayoutParams(params);

		// Position of Just score text
		params = (android.widget.FrameLayout.LayoutParams) justScore
				.getLayoutParams();
		
		params.topMargin =  wdt * 3 + pad * 2;
		
		justScore.setLayoutParams(params);
		justScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, wdt*2);

		params = (android.widget.FrameLayout.LayoutParams) bestScore
				.getLayoutParams();
		params.bottomMargin = wdt * 3 + pad * 5;
		bestScore.setLayoutParams(params);
		bestScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, wdt*3/4);

		params = (android.widget.FrameLayout.LayoutParams) lblConView
				.getLayoutParams();
		params.topMargin = wdt / 2;
		params.leftMargin=pad;

		lblConView.setLayoutParams(params);

		// Image 
		
		params = (android.widget.FrameLayout.LayoutParams) imgTime
				.getLayoutParams();
		params.height = wdt / 2;
		params.width = wdt * 3 / 2;
		params.leftMargin = 0;

		imgTime.setLayoutParams(params);

		params = (android.widget.FrameLayout.LayoutParams) imgBest
				.getLayoutParams();
		params.height = wdt / 2;
		params.width = wdt * 3 / 2;
		params.leftMargin = (int)(wdt * 2.2);
		imgBest.setLayoutParams(params);
		
		params = (android.widget.FrameLayout.LayoutParams) imgTop
				.getLayoutParams();
		params.height = wdt / 2;
		params.width = wdt * 3 / 2;
		params.leftMargin = (int)(wdt * 5.3);
		imgTop.setLayoutParams(params);

		params = (android.widget.FrameLayout.LayoutParams) bestTime
				.getLayoutParams();
		params.leftMargin = (int)(wdt * 3.8);
		bestTime.setLayoutParams(params);
		bestTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, wdt*3/5);
		
		params = (android.widget.FrameLayout.LayoutParams) worldTime
				.getLayoutParams();
		params.leftMargin = (int)(wdt * 6.3);
		worldTime.setLayoutParams(params);
		worldTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, wdt*3/5);
		
		// Position of the ad view
		params = (android.widget.FrameLayout.LayoutParams) adView
				.getLayoutParams();
		// The banner is placed eight cells and nine gaps below the grid top, at the grid's last
		// row.
		params.topMargin = nbrViewTop + pad * 9 + wdt * 8;
		adView.setLayoutParams(params);
		
	}

	// If user choose right choice
	public void chooseRight(View v) {
		// Taps are ignored while the score panel is up; otherwise choosing "true" is right exactly
		// when currentAnswer holds, and chooseWrong mirrors this.
		if (scoreView.getVisibility() == View.VISIBLE)
			return;

		if (currentAnswer == true) {
			rightAnswer();
		} else
			wrongAnswer();

	}

	// If user choose wrong choice
	public void chooseWrong(View v) {
		if (scoreView.getVisibility() == View.VISIBLE)
			return;

		if (currentAnswer == false) {
			rightAnswer();
		} else
			wrongAnswer();

	}

	// If user choose the right answer with True/False choices
	public void rightAnswer() {
		// Play sound right
		soundPool.play(soundRightId, 1f, 1f, 0, 0, 1f);

		// Increase the score
		currentScore++;
		// The shown score is scaled by the level, e.g. 7 correct answers at speed 3 show 21.
		lblScore.setText(String.format("%d", currentScore*currentSpeed));

		// Create new logic
		newLogic();
	}

	// If user choose the wrong answer with True/False choices. Game Over
	public void wrongAnswer() {
		// Play sound wrong
		soundPool.play(soundWrongId, 1f, 1f, 0, 0, 1f);

		gameOver();
	}

	// We start the logic
	private void startLogic() {
		// firstLogic makes newLogic pause on the first statement of the round.
		timerCount = 0;
		currentScore = 0;
		firstLogic = true; // Set true to pause the game on the first logic
		lblScore.setText(String.format("%d", currentScore*currentSpeed));
		newLogic();
	}

	// This is to call the time event function to start the time
	private void startTimer() {        
		// Clearing gamestop and gamepause here is what lets ticks and touches work again after
		// gameOver or give-up.
		gameSpeed = STEP_N;
		gamestop = false;
		gamepause = false;
		// Reset to now so the first tick does not add time from before this round.
		lastTime = System.currentTimeMillis() / 10;
		lastPercentage = 0;

		// Each tick posts onTimer to the UI thread, because views may only be touched there. The
		// loop ends once gamestop is set, or a newer timer has replaced this one, and the current
		// sleep returns.
		this.timer = new Thread() {

			@Override
			public void run() {

				try {
					do {

						sleep((long) gameSpeed);

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								onTimer();
							}

						});

					} while (!gamestop && timer == this);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		timer.start();
	}

	/**
	 * True at 1800, 3300, 4500 and 5500 centiseconds and every 500 after 5500, the instants where
	 * timePercentage reaches 100; onTimer detects wraps by a falling percentage instead, since
	 * ticks add uneven steps and can skip exact values.
	 */
	public boolean isShuffleStage(int t)
	{	
		return (t == 1800 || t == 3300 || t == 4500 || t == 5500 || (t > 5500 && (t - 5500) % 500 == 0));
	}
	
	/**
	 * Maps game time to progress of the current shuffle bar, e.g. t = 2550 gives (2550 − 1800) /
	 * 15 = 50; at a bound such as 1800 it gives 100, which onTimer takes modulo 100 as 0, a wrap,
	 * and past 5500 it keeps growing, 6000 giving 100.
	 */
	public int timePercentage(int t)
	{
		return (t <= 1800 ? (t / STEP_1) :
			(t <= 3300 ? (t - 1800)/ STEP_2 : 
				(t <= 4500 ? (t - 3300)/ STEP_3 : 
					(t <= 5500 ? (t - 4500)/ STEP_4 : (t - 5500)/ STEP_N))));
	}
	
	/**
	 * Bar width is pct percent of the background's width, e.g. 40 of 600 px gives 240 px; pct is
	 * kept to 0–99 by the modulo in onTimer.
	 */
	public void updateViewForSelectedPercentage(int pct)
	{
		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) shuffleBackground.getLayoutParams();
		FrameLayout.LayoutParams params2 = (android.widget.FrameLayout.LayoutParams) shuffleBar.getLayoutParams();
		params2.width = params.width * pct / 100;
		
		shuffleBar.setLayoutParams(params2);
	}
	
	/**
	 * Formats centiseconds as seconds.hundredths: elapsed 4237 gives "42.37"; with isRunningTime
	 * it shows time left, so t = 1234 gives 6000 − 1234 = 4766, "47.66".
	 */
	String getTimerText(int t, boolean isRunningTime)
	{
		String rs;
		
		if(!isRunningTime)
		{	
		  rs = String.format("%02d.%02d", t / 100,
						t % 100);
		}
		else
		{
		  rs = String.format("%02d.%02d", (MAX_TIMER - t) / 100,
					(MAX_TIMER - t) % 100);
		}
		
		return rs;
	}
	
	// Called on every timer tick: advances the game time or the freeze,
	// updates the shuffle bar, shuffles the numbers when the bar wraps,
	// and blinks the next number for beginners.
	public void onTimer() {
		// Skipped ticks leave lastTime stale, which is why onResumePressed and startTimer reset
		// it.
		if (gamepause || !gamePlaying)
			return;
		
		Long currentTime = System.currentTimeMillis() / 10;
		// During a freeze the elapsed gap goes to freezeCount instead of timerCount, so the clock
		// and the shuffle bar stand still.
		if(inFreeze)
		{
			Long timeDiff = currentTime - lastTime;
			freezeCount+= timeDiff;
			
			// Time text and bar blink green for 31 of every 60 centiseconds of the freeze.
			if( freezeCount % 60 < 31)
			{
				timeText.setTextColor(Color.argb(255, 176, 220, 91));
				shuffleBar.setBackgroundColor(Color.argb(255, 176, 220, 91));
			}		
			else
			{
				timeText.setTextColor(Color.argb(255, 115, 145, 146));
				shuffleBar.setBackgroundColor(Color.argb(255, 115, 145, 146));
			}
			
			if( freezeCount > FREEZE_TIME ) 
			{
				inFreeze = false;

				// The older tap stamps are set 5 s back, so the three-taps test in nbrChoose needs
				// three taps made after the freeze ends.
				lasttime4 = System.currentTimeMillis() / 10 - 500;				
				lasttime3 = System.currentTimeMillis() / 10 - 500;				
				lasttime2 = System.currentTimeMillis() / 10 - 500;			
			}
		}
		else
		{
			timeText.setTextColor(Color.argb(255, 115, 145, 146));
			shuffleBar.setBackgroundColor(Color.argb(255, 115, 145, 146));
			
			// timerCount grows by the real gap since the last tick, not by the sleep length, so
			// late ticks do not slow the clock.
			Long timeDiff = currentTime - lastTime;
			timerCount += timeDiff; 
		}
		
		// A shuffle happens when the percentage drops, once per bar: either at a bound where it
		// hits 100 and becomes 0, or on the first tick past it.
		updateViewForSelectedPercentage(timePercentage(timerCount) % 100);
		
		int currentPct = timePercentage(timerCount) % 100;
		
		if(currentPct < lastPercentage)
		{
			shuffleNumbers_Move();
		}
		
		lastPercentage = currentPct;
		lastTime = currentTime;
		
		// At 6000 centiseconds the round is lost; gameOver sets gamestop, which ends the tick
		// thread.
		if (timerCount < MAX_TIMER) {
			timeText.setText(getTimerText(timerCount, true));
		} else {
			timeText.setText("00.00");

			gameOver();
		}
		
		// For numbers 1 and 2, while highscore is below MAX_HINT, the cell holding currentNbr
		// swaps its two colors every 10 centiseconds.
		if(currentNbr <= MAX_HINT_NUMBER && highscore < MAX_HINT)
		{
			int i;
			// The search stops at the cell showing currentNbr; loc holds every number 1 to 81
			// after each deal, so it is found.
			for(i = 0; loc[i] != currentNbr; i++);
			if( (timerCount / 10) % 2 == 0 )
			{
				nbr[i].setBackgroundColor(Color.argb(255, 176, 220, 91));
				nbr[i].setTextColor(Color.argb(255, 121, 155, 55));
			}
			else
			{
				nbr[i].setTextColor(Color.argb(255, 176, 220, 91));
				nbr[i].setBackgroundColor(Color.argb(255, 121, 155, 55));
			}
		}
	}

	// Game over of the logic mode: update the high score if needed
	// and show the scores.
	public void gameOver_old() {
		// Ends a quiz round: a scaled score above highscore is written to the shared preferences
		// under "HighScore" before the panel is shown.
		adView.setVisibility(View.VISIBLE);
		
		// If score is greater than the high score. We will save the new high score
		if (currentScore*currentSpeed > highscore) {
			highscore = currentScore*currentSpeed;

			SharedPreferences.Editor editor = StartActivity.preferences.edit();
			editor.putInt("HighScore", highscore);
			editor.commit();
		}

		// Pause the game and then show the scores.
		gamepause = true;

		// Set text for the score
		justScore.setText(String.format("%d", currentScore*currentSpeed));
		bestScore.setText(String.format("%d", highscore));

		// Make score view to be visible
		scoreView.setVisibility(View.VISIBLE);

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		findViewById(R.id.scoreView).startAnimation(shake);
	}

	// Restart the game. Make the gamescore view invisible and start it from the
	// firstlogic
	public void restartLogic(View v) {
		// Hides the banner and panel before the quiz restarts from its first, paused statement.
		adView.setVisibility(View.INVISIBLE);
		scoreView.setVisibility(View.INVISIBLE);

		startLogic();
	}

	// This function is to setup the current logic. This also call the function
	// createLogic to create the logic
	// and then it will set it to the lblLogic
	// The background gets a random color.
	public void newLogic() {
		// Each new statement restarts timerCount.
		timerCount = 0;
		// Make some logic
		createLogic();

		lblLogic.setText(currentLogic);

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_right);

		findViewById(R.id.txtLogic).startAnimation(anim);

		if (firstLogic) {
			gamepause = true;

			// not the first logic again
			firstLogic = false;
		} else
			gamepause = false;

		// Each color channel falls between 64 and 191.
		int color = Color.argb(255, rand.nextInt(128) + 64,
				rand.nextInt(128) + 64, rand.nextInt(128) + 64);

		playingView.setBackgroundColor(color);
	}

	// This function is to generate logic for the player to answer
	// Return to the currentLogic varirable. The answer will be corrected.
	// @currentAnswer variable.
	public void createLogic() {
		// phase level only 3 level, 0, 1 ,2
		// 0: a
		// 1: a - b, a + b
		// 2: a + b, a - b, a x b
		int leftLv = 0;
		int rightLvl = 0;
	
		// Every STEP_N correct answers move to a harder stage, e.g. 12 correct gives 12 / 5 = 2, a
		// digit on the left and a ± b on the right; 40 and more use + , − or × on both sides.
		switch(currentScore / STEP_N)
		{
		case 0:
			leftLv = 0;
			rightLvl = 0;
			break;
		
		case 1:
			leftLv = 1; // User will calculate a +/- b
			rightLvl = 0;
			break;
		
		case 2:
			leftLv = 0;
			rightLvl = 1; // User will calculate a +/- b
			break;
		
		case 3:
			leftLv = 1; // User will calculate a +/- b
			rightLvl = 1;
			break;
			
		case 4:
			leftLv = 2; // User will calculate a +/-/x b
			rightLvl = 0;
			break;
		
		case 5:
			leftLv = 2; // User will calculate a +/-/x b
			rightLvl = 1;
			break;
		
		case 6:
			leftLv = 0;
			rightLvl = 2; // User will calculate a +/-/x b
			break;
		
		case 7:
			leftLv = 1;
			rightLvl = 2; // User will calculate a +/-/x b
			break;
		
		default:
			leftLv = 2;
			rightLvl = 2;
			break;
		}
		
		// tmpPhase is read right after each createPhase call because the second call overwrites
		// it.
		int leftPhase = createPhase(leftLv);
		String strLeft = tmpPhase;
		
		int rightPhase = createPhase(rightLvl);
		String strRight = tmpPhase;
		
		boolean isGreater;
		String strCharac1;
		
		// The comparison sign is chosen at random, "<" or ">" with equal chance.
		switch (rand.nextInt(2)) {
		case 1:
			isGreater = true;
			strCharac1 = ">";
			break;

		default:
			isGreater = false;
			strCharac1 = "<";
			break;
		}

		currentLogic = strLeft + " " + strCharac1 + " " + strRight;
		// For ties, e.g. "3 < 5 - 2" comparing 3 with 3, the else branch sets true and the
		// equality check after it forces false.
		if (leftPhase > rightPhase) {
			if (isGreater)
				currentAnswer = true;
			else
				currentAnswer = false;
		} else {
			if (isGreater)
				currentAnswer = false;
			else
				currentAnswer = true;
		}

		// if leftphase = rightphase, the statement is false
		if (leftPhase == rightPhase)
			currentAnswer = false;		
	}

	// This function is to create part of logic
	// LV0: just a number from 0..9
	// LV1: a + b or a - b with a, b from 0..9
	// LV2: a + b, a - b or a x b with a, b from 0..9
	public int createPhase(int lvl) {
		// Values range 0 to 9 at level 0, −9 to 18 at level 1 and −9 to 81 at level 2; another
		// level returns 0 and leaves tmpPhase unchanged.
		int phaseResult = 0;
		switch (lvl) {
		case 0: // just a digit
			phaseResult = rand.nextInt(10);
			tmpPhase = String.format("%d", phaseResult);
			break;

		case 1: // +/- two digits
			int left1 = rand.nextInt(10);
			int right1 = rand.nextInt(10);
			int operator = rand.nextInt(2);
			switch (operator) {
			case 1:
				tmpPhase = String.format("%d + %d", left1, right1);
				phaseResult = left1 + right1;
				break;

			default:
				tmpPhase = String.format("%d - %d", left1, right1);
				phaseResult = left1 - right1;
				break;
			}

			break;

		case 2: // +, - or x of two digits
			int left2 = rand.nextInt(10);
			int right2 = rand.nextInt(10);
			// Of the three draws, 1 is +, 2 is − and 0 is ×.
			int operator2 = rand.nextInt(3);
			switch (operator2) {
			case 1:
				tmpPhase = String.format("%d + %d", left2, right2);
				phaseResult = left2 + right2;
				break;

			case 2:
				tmpPhase = String.format("%d - %d", left2, right2);
				phaseResult = left2 - right2;
				break;

			default:
				tmpPhase = String.format("%d x %d", left2, right2);
				phaseResult = left2 * right2;
				break;
			}
			break;
		}

		return phaseResult;
	}

	// Call this function for returning to main menu
	public void returnMainMenu(View v) {
		// gamestop ends the timer thread before the screen closes.
		adView.setVisibility(View.INVISIBLE);
		gamestop = true;
		finish();
	}

	public void shakeView(View v) {
	}

	// If play pressed, we will start the game
	public void onPlayPressed(View v) {
		// Play re-arms needFinish, hides every overlay and marks the round as playing before the
		// board is reset and dealt.
		needFinish = true;
		
		adView.setVisibility(View.INVISIBLE);
		
		pauseView.setVisibility(View.INVISIBLE);
		scoreView.setVisibility(View.INVISIBLE);
		beginView.setVisibility(View.INVISIBLE);

		// Make sure the scoreview and pause view are invisble
		// then set gamestopped = false
		gamepause = false;
		gamePlaying = true;
		
		btnPause.setVisibility(View.VISIBLE);
		
		// Init the timer count and score
		timerCount = 0;
		currentScore = 0;
		currentNbr = 1;
		//	Reset all the game
		resetGame();

		// A fresh thread starts; the previous one leaves its loop after its current sleep because
		// timer no longer points to it.
		startTimer();
	}

	// Pause the game
	public void onPausePressed(View v) {
		// Pausing only sets gamepause; ticks keep arriving but onTimer returns early and nbrChoose
		// ignores touches.
		btnPause.setVisibility(View.INVISIBLE);
		gamepause = true;
		pauseView.setVisibility(View.VISIBLE);
		adView.setVisibility(View.VISIBLE);
	}

	// Resume the game
	public void onResumePressed(View v) {
		adView.setVisibility(View.INVISIBLE);
		btnPause.setVisibility(View.VISIBLE);
		
		gamepause = false;
		pauseView.setVisibility(View.INVISIBLE);
		
		// lastTime is reset so the paused span is not added, and the untapped numbers are
		// reshuffled on every resume.
		lastTime = System.currentTimeMillis() / 10;
		
		shuffleNumbers_Move();
	}
	
	/**
	 * Deals 1 to 81 over all cells, ignoring sel, with the same free-cell walk as randomNumberLoc.
	 */
	public void randomNumberLoc_Move()
	{
		boolean[] tmpSel = new boolean[WINNING_NUMBER];
		int i, j, newLoc, p;

		for (i = 0; i < WINNING_NUMBER; i++) {
			tmpSel[i] = false;
		}

		for (i = 0; i < WINNING_NUMBER; i++) {
			newLoc = rand.nextInt(WINNING_NUMBER - i);
			p = j = 0;

			do {
				if (tmpSel[j + p]) {
					j++;
				} else
					p++;

			} while (p <= newLoc);

			while (tmpSel[j + p - 1])
				p++;

			tmpSel[j + p - 1] = true;

			loc[j + p - 1] = i + 1;
		}
	}
	// Create the random button by assigned to the location array loc
	public void randomNumberLoc(int startNbr) {	
		// Deals the numbers startNbr + 1 to 81 into cells not marked in sel, each into a uniformly
		// chosen free cell; it needs exactly startNbr cells selected so that WINNING_NUMBER − i
		// cells are free at step i, and tapped cells keep their numbers.
		boolean[] tmpSel = new boolean[WINNING_NUMBER];
		int i, j, newLoc, p;

		for (i = 0; i < WINNING_NUMBER; i++) {
			tmpSel[i] = sel[i];
		}

		for (i = startNbr; i < WINNING_NUMBER; i++) {
			// newLoc picks one of the WINNING_NUMBER - i cells still free.
			newLoc = rand.nextInt(WINNING_NUMBER - i);
			p = j = 0;

			// j counts taken cells passed and p free cells passed; the loop stops just after the
			// free cell of rank newLoc, at index j + p − 1. With cells 0 and 2 taken and newLoc 1:
			// 0 taken (j = 1), 1 free (p = 1), 2 taken (j = 2), 3 free (p = 2), so cell 3, the
			// second free cell, is chosen.
			do {
				if (tmpSel[j + p]) {
					j++;
				} else
					p++;

			} while (p <= newLoc);

			while (tmpSel[j + p - 1])
				p++;

			tmpSel[j + p - 1] = true;

			// Only tmpSel marks the cell, so later steps skip it while sel still lists only tapped
			// cells.
			loc[j + p - 1] = i + 1;
		}
	}

	/**
	 * Relabels every cell and sets its id to its number, coloring numbers still to find light and
	 * found ones dark.
	 */
	public void resetNumberButtons_Move()
	{
		int i;
		for (i = 0; i < WINNING_NUMBER; i++)
		{
			if(loc[i] >=currentNbr)
			{
				nbr[i].setId(loc[i]);
				nbr[i].setText(String.format("%d", loc[i]));
				nbr[i].setBackgroundColor(Color.argb(255, 176, 220, 91));
				nbr[i].setTextColor(Color.argb(255, 121, 155, 55));
			}
			else
			{
				nbr[i].setId(loc[i]);
				nbr[i].setText(String.format("%d", loc[i]));
				nbr[i].setTextColor(Color.argb(255, 176, 220, 91));
				nbr[i].setBackgroundColor(Color.argb(255, 121, 155, 55));
			}
		}
	}
	
	/**
	 * Only untapped cells are relabeled and recolored; tapped cells keep their dark look and their
	 * id.
	 */
	public void resetNumberButtons(int startNbr)
	{
		int i;

		for (i = 0; i < WINNING_NUMBER; i++) 
		{
			if (!sel[i])
			{
				nbr[i].setId(loc[i]);
				nbr[i].setText(String.format("%d", loc[i]));
				nbr[i].setBackgroundColor(Color.argb(255, 176, 220, 91));
				nbr[i].setTextColor(Color.argb(255, 121, 155, 55));
			}
		}
	}

	// call this function when user touches a number button
	public void nbrChoose(View v) {
		// Ignore touches while the game is paused or stopped
		if (gamepause || gamestop)
			return;

		// Numbers already chosen are ignored
		if (v.getId() < currentNbr)
			return;
		
		// Wrong number: game over
		if (v.getId() != currentNbr) {
			
			playSound(soundWrongId);
			gameOver();
			return;
		}
		
		int i;
		// Get index of the button from loc array
		i = getNumberFromLoc(v.getId());
		
		// Marking sel before currentNbr++ keeps the count of selected cells equal to currentNbr −
		// 1, which randomNumberLoc relies on.
		sel[i] = true;	
		currentNbr++;
		
		
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.flip);
		nbr[i].startAnimation(anim);
		
		// Text and background in the same dark color hide the number of a tapped cell.
		nbr[i].setTextColor(Color.argb(255, 121, 155, 55));
		nbr[i].setBackgroundColor(Color.argb(255, 121, 155, 55));
		
		anim = AnimationUtils.loadAnimation(this, R.anim.flip2);
		nbr[i].startAnimation(anim);
		
		// Tapping 81 makes currentNbr 82 and ends the round as a win.
		if(currentNbr == WINNING_NUMBER + 1)
		{
			playSound(soundSuccessId);
			gameOver();
		}
		else
		{
			playSound(soundRightId);
			
			if(!inFreeze)
			{
				// Tap stamps shift down one slot, newest in lasttime1, so lasttime3 is the tap two
				// before this one.
				lasttime4 = lasttime3;
				lasttime3 = lasttime2;
				lasttime2 = lasttime1;
				lasttime1 = System.currentTimeMillis() / 10;
				
				// A freeze starts when this tap and the two before it span at most 300
				// centiseconds, e.g. taps at 1000, 1120 and 1250 span 250; currentNbr > 3 means at
				// least three numbers were tapped, so lasttime3 is a real tap.
				if( !inFreeze && currentNbr > 3 && lasttime1 - lasttime3 <= FREEZE_TIME_NEEDED){						
					inFreeze = true;
					freezeCount = 0;
				}						
			}
			else
			{
				// Taps during a freeze push the older stamps 5 s back so they cannot count toward
				// the next freeze.
				lasttime4 = System.currentTimeMillis() / 10 - 500;				
				lasttime3 = System.currentTimeMillis() / 10 - 500;				
				lasttime2 = System.currentTimeMillis() / 10 - 500;									
			}
		}
	}
	
	/**
	 * Times of recent correct taps in centiseconds, newest first; resetGame sets them 5 s in the
	 * past and lasttime4 receives the value shifted out of lasttime3.
	 */
	Long lasttime1;
	Long lasttime2;
	Long lasttime3;
	Long lasttime4;
	
	// This function for playing the button sound
	public void playSound(int soundID) {
		// Only the number game's sounds pass through this soundOn check.
		if (soundOn)
			soundPool.play(soundID, 1f, 1f, 0, 0, 1f);
	}

	/**
	 * Runs on each bar wrap and on resume.
	 */
	public void shuffleNumbers_Move(){
		shuffleNumbers();
	}
	
	// Call this function every time we want to shuffle the remaining numbers
	public void shuffleNumbers() {
		// currentNbr − 1 is both the count of tapped cells and the start of the deal, so numbers
		// currentNbr to 81 are redistributed among the untapped cells.
		randomNumberLoc(currentNbr - 1);
				
		resetNumberButtons(currentNbr - 1);
		
	}

	/**
	 * Linear search for the cell showing l; returns 0 when no cell does, the same as a match in
	 * cell 0.
	 */
	public int getNumberFromLoc(int l) {
		int i;
		for (i = 0; i < WINNING_NUMBER; i++) {
			if (loc[i] == l)
				return i;
		}

		return 0;
	}

	// At the beginning of the game, we need to call this function for resetting
	// the selection, the number locations and the freeze state
	public void resetGame() {
		// sel must be cleared before randomNumberLoc(0) so all 81 cells count as free.
		currentNbr = 1;
		
		int i;
		for (i = 0; i < WINNING_NUMBER; i++)
		{
			sel[i] = false;
		}
			
		// Random number location
		randomNumberLoc(0);

		// Reset all of the numbers
		resetNumberButtons(0);

		timerCount = 0;
		
		inFreeze = false;
		// Stamps 5 s in the past keep an early freeze from starting on leftover values.
		lasttime4 = System.currentTimeMillis() / 10 - 500;				
		lasttime3 = System.currentTimeMillis() / 10 - 500;				
		lasttime2 = System.currentTimeMillis() / 10 - 500;												
		lasttime1 = System.currentTimeMillis() / 10 - 500;							
		
	}

	// This function is to call the game over events and update the score
	// if needed.
	public void gameOver() {
		// Setting gamestop as well as gamepause ends the timer thread after its current sleep and
		// blocks touches until startTimer runs again.
		adView.setVisibility(View.VISIBLE);
		btnPause.setVisibility(View.INVISIBLE);
		
		// Pause the game, stop the timer and then show the scores.
		gamepause = true;
		gamestop = true; 

		// Set text for the score
		justScore.setText(String.format("%d", currentNbr - 1));

		// Make score view to be visible
		scoreView.setVisibility(View.VISIBLE);

		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		findViewById(R.id.scoreView).startAnimation(shake);

		// The second test also takes the result whenever highscore is below 1.
		if (currentNbr - 1 > highscore || highscore < 1) {
			highscore = currentNbr - 1;
		}

		// Check if the user finish the game
		if (currentNbr == WINNING_NUMBER + 1) {
			endGameText.setText("CONGRATULATION");
			endGameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellsize * 4 / 5);
			
			bestScore.setVisibility(View.VISIBLE);
			bestScore.setText("[" + getTimerText(timerCount, false) + "]");
			// The database gets centiseconds and the leaderboard milliseconds: a 42.37 s finish is
			// stored as 4237 and submitted as 42370.
			mDbHelper.insertBesttime(timerCount);
			
		    submitBestTime(timerCount*10);
		    
		    // Lower is better. Zero or less means no local best yet.
		    if( localBestTime <= 0 || timerCount < localBestTime)
		    {
		    	localBestTime = timerCount;
		    }
		} else 
		{
			endGameText.setText("GAME OVER");
			endGameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellsize * 4 / 3);
			
			bestScore.setVisibility(View.INVISIBLE);
		}

		// The count found, currentNbr − 1, is stored and submitted after every round, won or lost.
		mDbHelper.insertHighscore(currentNbr-1);
		submitScore(currentNbr-1);
		updateBestTimeText();
	}
	
	public void updateBestTimeText()
	{
		// Shows the best count, plus the best time in brackets only once the full grid has been
		// cleared, e.g. "81 [42.37]"; the label is empty when no count exists.
		if(highscore > 0)
		{
			bestTime.setText(String.format("%d", highscore));
			
			if(highscore >= WINNING_NUMBER && localBestTime  > 0)
			{
				bestTime.setText(bestTime.getText() + " [" + getTimerText(localBestTime, false) + "]");
			}
		}
		else
		{
			bestTime.setText("");
		}		
	}
	
	public void updateWorldTimeText()
	{
		worldTime.setVisibility(View.VISIBLE);
		// topTime is in milliseconds, so it is divided by 10 before formatting.
		if(topScore > 0)
		{
			worldTime.setText(String.format("%d", topScore));
			
			if(topScore >= WINNING_NUMBER && topTime  > 0)
			{
				worldTime.setText(worldTime.getText() + " [" + getTimerText(topTime/10, false) + "]");
			}
		}
		else
		{
			worldTime.setText("");
		}		
	}
	
	
	// Start the new game
	public void restartGame(View v) {
		// Unlike onPlayPressed, this leaves gamePlaying as it was and only resets the board and
		// restarts the thread.
		adView.setVisibility(View.INVISIBLE);
		
		scoreView.setVisibility(View.INVISIBLE);		
		startGame();
		btnPause.setVisibility(View.VISIBLE);
	}

	public void startGame(){
		timerCount = 0;
		currentNbr = 1;

		// Reset all the game
		resetGame();

		startTimer();
	}
	
	public void doExit() {
		// On Yes, REQUEST_PLAY_ACT is set as the result before finishing; No just closes the
		// dialog.
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Exit 81 Numbers")
				.setMessage("Are you sure you want to exit?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								setResult(StartActivity.REQUEST_PLAY_ACT);
								finish();
							}
						}).setNegativeButton("No", null).show();
	}

	@Override
	public void onBackPressed() {
		// Back opens the exit dialog before Play or after a round ends, and otherwise toggles
		// pause.
		if (!gamePlaying) {
			doExit();
		} else if (gamestop) {
			doExit();
		} else if (gamepause) {
			onResumePressed(null);
		} else
			onPausePressed(null);
	}

	// Finish the activity if it is being saved while the begin mask is shown;
	// otherwise set the flag for the next time.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
        // shareFacebook and showSelectedLeaderboard clear needFinish, so the first save after
        // opening those screens only re-arms the flag.
        if (needFinish && beginView.getVisibility() == View.VISIBLE) {
               finish();
        }
        else {
               // set flag for next activity event
                     needFinish =  true;
        }
	}
	
    @Override
    public void onPause() 
    {
         if( adView != null )
             adView.pause();
         
         super.onPause();
    }
	
    @Override
    public void onResume() 
    {
         super.onResume();
         
         if( adView != null )
             adView.resume();
    }
	
    @Override
    protected void onDestroy() 
    {
         // This ends the timer loop, which would otherwise post ticks to a finished activity.
         gamestop = true;
         
         if( adView != null )
             adView.destroy();
         
         // The database is closed after the timer has been told to stop.
         closeDB();
         super.onDestroy();
    }
	
	// ********************
	// ***** LEADERBOARD *****
	// ********************
	@Override
	public void onSignInSucceeded() 
	{    
		// loginPlay is set first so submits work from now on; a failure while loading scores
		// returns before any pending leaderboard screen is opened.
		loginPlay = true;
	    try {
			loadScoreOfLeaderBoard();
		} catch (Exception | Error e){ 
			return;
		}
	    
		if(loginPressed){
			loginPressed = false;
			
			// Show the leaderboard the player chose
			showSelectedLeaderboard(pressedLeaderboardID);
		}
	}
	
	private void loadScoreOfLeaderBoard()
	{
		// Two asynchronous loads of the player's own entries reconcile local and online bests when
		// their callbacks arrive.
		Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(
						getApiClient(),
						LEADERBOARD_NUM_ID,
						LeaderboardVariant.TIME_SPAN_ALL_TIME,
						LeaderboardVariant.COLLECTION_PUBLIC)
				.setResultCallback(
						new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
							@Override
							public void onResult(Leaderboards.LoadPlayerScoreResult scoreResult) {
								if(scoreResult != null && scoreResult.getScore() != null){
									onlinescore = (int) scoreResult.getScore().getRawScore();

									// More numbers is better: a larger local count is submitted, a
									// larger online count is saved locally and adopted.
									if (onlinescore < highscore && highscore > 0 ) {
										Games.Leaderboards.submitScore(
												getApiClient(), LEADERBOARD_NUM_ID, 
												highscore);
									} else if (onlinescore > highscore && onlinescore > 0) {
										mDbHelper.insertHighscore(onlinescore);
										highscore = onlinescore;  
									}

									updateBestTimeText();
								}
							}
						});

		Games.Leaderboards
				.loadCurrentPlayerLeaderboardScore(
						getApiClient(),
						LEADERBOARD_TIME_ID,
						LeaderboardVariant.TIME_SPAN_ALL_TIME,
						LeaderboardVariant.COLLECTION_PUBLIC)
				.setResultCallback(
						new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
							@Override
							public void onResult(Leaderboards.LoadPlayerScoreResult scoreResult) {
								if(scoreResult != null && scoreResult.getScore() != null){
									onlineBestTime = (int) scoreResult.getScore().getRawScore();

									// Lower time is better and online is in milliseconds: local
									// 4237 vs online 45000 submits 42370; online 40000 vs local
									// 4237 stores 4000 locally; with no local time a positive
									// online value is adopted.
									if (onlineBestTime > localBestTime*10 && localBestTime > 0 ) {
										Games.Leaderboards.submitScore(
												getApiClient(), LEADERBOARD_TIME_ID, 
												localBestTime*10);
									} else if ( (localBestTime <= 0 || onlineBestTime < localBestTime*10 ) && onlineBestTime > 0) {
										mDbHelper.insertBesttime(onlineBestTime/10);
										localBestTime = onlineBestTime/10;
									}

									updateBestTimeText();
								}
							}
						});

		loadScoreOfLeaderBoardAll();
	}
	
	private void loadScoreOfLeaderBoardAll()
	{
		// Loads at most two top entries per board; entry 0 is taken as the leader.
		Games.Leaderboards
				.loadTopScores(
						getApiClient(),
						LEADERBOARD_NUM_ID,
						LeaderboardVariant.TIME_SPAN_ALL_TIME,
						LeaderboardVariant.COLLECTION_PUBLIC,2)
				.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
					@Override
					public void onResult(Leaderboards.LoadScoresResult scoreResult) {
						if(scoreResult != null && scoreResult.getScores() != null){
							LeaderboardScoreBuffer sc = scoreResult.getScores(); 
							int size = sc.getCount(); 

							// Toasts show how many entries came back and the top score.
							Toast.makeText(LogicActivity.this, String.format("scoreSize %d", size), Toast.LENGTH_SHORT).show();
							LeaderboardScore lbs;
							if(size>0)
							{
								lbs = sc.get(0); 
								topScore = (int) lbs.getRawScore();
								updateWorldTimeText();
							}
							Toast.makeText(LogicActivity.this, String.format("topScore %d", topScore), Toast.LENGTH_SHORT).show();
							// The buffer is released once its first entry has been copied out.
							sc.release();
						}
					}
				});

		Games.Leaderboards
				.loadTopScores(
						getApiClient(),
						LEADERBOARD_TIME_ID,
						LeaderboardVariant.TIME_SPAN_ALL_TIME,
						LeaderboardVariant.COLLECTION_PUBLIC,2)
				.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
					@Override
					public void onResult(Leaderboards.LoadScoresResult scoreResult) {
						if(scoreResult != null && scoreResult.getScores() != null){
							LeaderboardScoreBuffer sc = scoreResult.getScores(); 

							LeaderboardScore lbs;
							if(sc.getCount()>0)
							{
								lbs = sc.get(0); 
								topTime = (int) lbs.getRawScore();
								updateWorldTimeText();
							}
							sc.release();
						}
					}
				});
	}

	@Override
	public void onSignInFailed() 
	{
		// Connecting on start stays off until showSelectedLeaderboard turns it back on.
		loginPlay = false;
		getGameHelper().setConnectOnStart(false);
	}
	
	public void submitScore(int score)
	{
        // Does nothing until signed in; any exception or error from the submit is caught and
        // dropped so the round end goes on.
        if (loginPlay) {	
			try {
				Games.Leaderboards.submitScore(getApiClient(),
						LEADERBOARD_NUM_ID, score);
			} catch (Exception | Error e){ }
		}		
	}
	
	public void submitBestTime(int bt)
	{
        if (loginPlay) {	
			try {
				Games.Leaderboards.submitScore(getApiClient(),
						LEADERBOARD_TIME_ID, bt);
			} catch (Exception | Error e){ }
		}		
	}
	
	
	   /*
	    * Call this function if you want to send an image via 3rd party app
	    * (email, messenger, facebook, twitter and so on)
	    */
	    Bitmap save2Bitmap(View v) {

	        // Draws the view at its current size into a new ARGB bitmap; the view must already be
	        // laid out with a non-zero size.
	        Bitmap b = Bitmap.createBitmap( v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
	        Canvas c = new Canvas(b);
	        v.draw(c);

	        return b;
	    }
	    
	    public void shareFacebook(View v) {
	        // needFinish is cleared so saving state while the chooser is up does not finish this
	        // screen.
	        needFinish = false;

	        Bitmap bm = save2Bitmap(playingView);
	        String pathofBmp =
	                MediaStore.Images.Media.insertImage(getContentResolver(), bm,"NumbersScore", null);
	        // insertImage returns null when the picture cannot be stored, and the share is then
	        // dropped.
	        if (pathofBmp == null)
	            return;
	        Uri imageUri = Uri.parse(pathofBmp);
	        Intent sharingIntent = new Intent(
	                Intent.ACTION_SEND);
	        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
	        sharingIntent.putExtra(Intent.EXTRA_TEXT, "My 81 Numbers Score! Try to beat me at\nhttps://play.google.com/store/apps/details?id=hlt.games.numbers");
	        
	        sharingIntent.setType("image/png");
	        startActivity(Intent.createChooser(sharingIntent,
	                "Share image using.."));
	    }
	    
	   /*
	    * Call Database management: initialize Database ....
	    */
	    public void openDB() {	       
	       
	        // The database is created and opened, then both tables created, before onCreate reads
	        // the best values.
	        mDbHelper = new SpellingDbAdapter(getBaseContext());
	        mDbHelper.createDatabase();
	        mDbHelper.open();
	        mDbHelper.createTableScore();
	        mDbHelper.createTableTime();
	    }
	    
	    public void closeDB() {	
			mDbHelper.close();
			mDbHelper = null;
	    }
	    
	    public void onGiveUpPressed(View v) {
	        // Stops the round and shows the begin mask; gamePlaying stays true, so Back from here
	        // reaches the exit dialog through the gamestop branch.
	        pauseView.setVisibility(View.INVISIBLE);
	        beginView.setVisibility(View.VISIBLE);
	        
	        gamepause = true;
			gamePlaying = true;
			gamestop = true;
			
			btnPause.setVisibility(View.INVISIBLE);
			timeText.setText("60.00");	        
	    }

		public void onSoundPressed(View v) {
			// A null view, as from onCreate, only refreshes the icon; a real tap toggles sound
			// first.
			if (v != null)
				soundOn = !soundOn;

			if (soundOn)
				btnSound.setImageResource(R.drawable.soundon);
			else
				btnSound.setImageResource(R.drawable.soundoff);
		}
	    
		public void onShowLeaderboard(View v){
		    // dialog is built by prepareDialog during onCreate.
		    dialog.show();
		}
		
	    public void showSelectedLeaderboard(String leaderboardID)
	    {    	
	        // When signed in, opens the chosen board with needFinish cleared so leaving for it
	        // does not finish this screen; otherwise it turns connecting on start back on and
	        // begins a user sign-in.
	        if (loginPlay) {
	    		needFinish = false;
	            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),leaderboardID), REQUEST_LEADERBOARD);
	    	}
	    	else{
	    		// loginPressed makes onSignInSucceeded open this leaderboard once sign-in
	    		// completes.
	    		getGameHelper().setConnectOnStart(true);
	    		loginPressed = true;
	    		pressedLeaderboardID = leaderboardID;
	    	    
	        		getGameHelper().beginUserInitiatedSignIn();
	    	}
	    }
	    
		public void prepareDialog()
		{		
		    // Item 0 opens the numbers board and item 1 the time board; failures are caught and
		    // dropped.
		    final String items[]={"Best Numbers", "Best Time"};		    
		    ArrayAdapter<String> adapter= new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, items);
		    AlertDialog.Builder builder=new AlertDialog.Builder(this);
		    builder.setTitle("Show Leaderboard for:");
		    
		    builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
		    	@Override
		    	public void onClick(DialogInterface dialog, int item) {	    		
		    		
		    		if(item == 0)
		    		{
		    			try {
			    			showSelectedLeaderboard(LEADERBOARD_NUM_ID);
						} catch (Exception | Error e){ }
		    			
		    		}
		    		else
		    		{
		    			try {
			    			showSelectedLeaderboard(LEADERBOARD_TIME_ID);
						} catch (Exception | Error e){ }	
		    		}
		        }
		    });
		    
		    dialog = builder.create();
		}
		    
}
