package hlt.games.numbers;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Holds the Play Games client, signs the player in and tells its listener when that succeeds.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {

	public interface GameHelperListener {
		void onSignInSucceeded();
		void onSignInFailed();
	}

	private final GoogleApiClient mGoogleApiClient = new GoogleApiClient(this);
	private final GameHelperListener mListener;
	private boolean mConnectOnStart = true;

	public GameHelper(GameHelperListener listener) {
		mListener = listener;
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public void setConnectOnStart(boolean connectOnStart) {
		mConnectOnStart = connectOnStart;
	}

	/**
	 * A client that is still connected, as when the player comes back from the leaderboard
	 * screen, is not connected again, so the sign-in callback does not run twice.
	 */
	public void onStart() {
		if (mConnectOnStart && !mGoogleApiClient.isConnected())
			mGoogleApiClient.connect();
	}

	public void beginUserInitiatedSignIn() {
		if (mGoogleApiClient.isConnected())
			mListener.onSignInSucceeded();
		else
			mGoogleApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mListener.onSignInSucceeded();
	}
}
