/*
 * Sets up a full-screen, portrait launcher screen, loads the saved high score and three sound
 * effects into static fields, and immediately starts LogicActivity for a result. When a result
 * arrives with request code REQUEST_PLAY_ACT, this screen finishes; any other request code
 * relaunches the game. The rate and buy handlers open a store page picked by STORE. The shared
 * SoundPool is released when this activity is destroyed.
 */
package hlt.games.numbers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;

import java.io.IOException;

public class StartActivity extends Activity {

	/**
	 * Static, so these values live per process rather than per activity instance.
	 */
	public static SharedPreferences preferences;

	public static int highscore;
	public static int speed;
	public static int STORE=0;

	/**
	 * Each ID stays -1 until soundInit loads its sound.
	 */
	public static int soundRightId=-1;
	public static int soundWrongId=-1;
	public static int soundSuccessId=-1;

	public static SoundPool soundPool;
	public static int REQUEST_PLAY_ACT=1;


	ImageButton btnPlay;
	ImageButton btnRate;
	ImageButton btnBuy;

	ImageButton btnSlow;
	ImageButton btnFast;
	ImageButton btnCrazy;

	RadioButton speedSlow;
	RadioButton speedFast;
	RadioButton speedCrazy;

	int windowwidth;
	int windowheight;
	public int adHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		windowwidth=getBaseContext().getResources().getDisplayMetrics().widthPixels;
		windowheight=getBaseContext().getResources().getDisplayMetrics().heightPixels;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_start);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Falls back to 0 when no HighScore key has been saved.
		highscore=preferences.getInt("HighScore", 0);
		speed=1;
		soundInit();

		// Passing null works because startLogic never reads its view; the game starts as soon as
		// this screen is created.
		startLogic(null);
	}
	public  void soundInit()
	{
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Allows up to 20 simultaneous streams on the music stream, matching the volume control
		// set just above.
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC,0);
		// If any asset fails to open, the remaining loads are skipped and their IDs keep -1.
		try
		{
			AssetManager assetManager = this.getAssets();
			AssetFileDescriptor assetDescriptor = assetManager.openFd("right.wav");
			soundRightId=soundPool.load(assetDescriptor, 1);
			assetDescriptor.close();
			assetDescriptor = assetManager.openFd("Gameover.wav");
			soundWrongId=soundPool.load(assetDescriptor, 1);
			assetDescriptor.close();
			assetDescriptor = assetManager.openFd("Success.wav");
			soundSuccessId=soundPool.load(assetDescriptor, 1);
			assetDescriptor.close();
		}
		catch (IOException e)
		{
		}
	}
	public void positional()
	{
		FrameLayout.LayoutParams pr;

		// The top three buttons get a third of the screen width and half that as height, e.g. 1080
		// px wide gives 360 by 180. The speed buttons below use a quarter instead, giving 270 by
		// 135.
		pr=(FrameLayout.LayoutParams) btnPlay.getLayoutParams();
		pr.height=windowwidth/3/2;
		pr.width=windowwidth/3;
		btnPlay.setLayoutParams(pr);


		pr=(FrameLayout.LayoutParams) btnRate.getLayoutParams();
		pr.height=windowwidth/3/2;
		pr.width=windowwidth/3;
		btnRate.setLayoutParams(pr);


		pr=(FrameLayout.LayoutParams) btnBuy.getLayoutParams();
		pr.height=windowwidth/3/2;
		pr.width=windowwidth/3;
		btnBuy.setLayoutParams(pr);


		pr=(FrameLayout.LayoutParams) btnSlow.getLayoutParams();
		pr.height=windowwidth/4/2;
		pr.width=windowwidth/4;
		btnSlow.setLayoutParams(pr);

		pr=(FrameLayout.LayoutParams) btnFast.getLayoutParams();
		pr.height=windowwidth/4/2;
		pr.width=windowwidth/4;
		btnFast.setLayoutParams(pr);

		pr=(FrameLayout.LayoutParams) btnCrazy.getLayoutParams();
		pr.height=windowwidth/4/2;
		pr.width=windowwidth/4;
		btnCrazy.setLayoutParams(pr);




	}
	public void startLogic(View v)
	{


		Intent iPlay=new Intent(this,LogicActivity.class);
		// The request code REQUEST_PLAY_ACT is what onActivityResult checks to decide between
		// finishing and relaunching.
		startActivityForResult(iPlay,REQUEST_PLAY_ACT);
	}

	public void onRate(View v)
	{
		Uri uri;
		// STORE 2 selects a web link; 0, 1 and any other value use the market scheme.
		switch(STORE){
		case 0:
			uri=Uri.parse("market://details?id=com.example.numbers");
			break;
		case 1:
			uri=Uri.parse("market://details?id=com.example.numbers");
			break;
		case 2:
			uri=Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.example.numbers");
			break;
		default:
			uri=Uri.parse("market://details?id=com.example.numbers");
			break;
		}

		Intent intent=new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
	}

	public void onBuy(View v)
	{
		Uri uri;
		// Makes the same store choice as onRate, but points at the pro package.
		switch(STORE){
		case 0:
			uri=Uri.parse("market://details?id=com.example.numberspro");
			break;
		case 1:
			uri=Uri.parse("market://details?id=com.example.numberspro");
			break;
		case 2:
			uri=Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.example.numberspro");
			break;
		default:
			uri=Uri.parse("market://details?id=com.example.numberspro");
			break;
		}

		Intent intent=new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// The pool is static and shared, so it is released before the superclass teardown; the
		// static sound IDs are not reset.
		soundPool.release();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from the game closes this screen too; a result for any other request code
		// starts the game again.
		if(requestCode==REQUEST_PLAY_ACT)
		{
			finish();
		}else
			startLogic(null);
	}
}
