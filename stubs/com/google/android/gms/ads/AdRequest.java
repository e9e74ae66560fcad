/*
 * Stand-in for Google Mobile Ads' AdRequest: Google Play services can't be had here. It holds
 * nothing; the stand-in AdView loads no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
