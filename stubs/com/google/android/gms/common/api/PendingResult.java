/*
 * Stand-in for Google Play services' PendingResult: the result is known at once and goes to the
 * callback as soon as it is set.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {
	private final R mResult;

	public PendingResult(R result) {
		mResult = result;
	}

	public void setResultCallback(ResultCallback<R> callback) {
		callback.onResult(mResult);
	}
}
