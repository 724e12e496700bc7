// Stand-in for Google Mobile Ads (no network): what the game calls, written from its callers.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** Called when a shown ad is closed. */
	public void onAdClosed() {
	}
}
