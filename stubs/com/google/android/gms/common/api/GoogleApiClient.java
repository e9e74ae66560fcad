/*
 * Stand-in for Google Play services' GoogleApiClient: Play services can't be had here.
 * connect() signs the device's player in at once and tells the callbacks.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	private final ConnectionCallbacks mCallbacks;
	private boolean mConnected;

	public GoogleApiClient(ConnectionCallbacks callbacks) {
		mCallbacks = callbacks;
	}

	public void connect() {
		mConnected = true;
		mCallbacks.onConnected(null);
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
