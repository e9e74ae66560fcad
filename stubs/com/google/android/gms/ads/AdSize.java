/*
 * Stand-in for Google Mobile Ads' AdSize: Google Play services can't be had here.
 */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
