// Stand-in for Google Mobile Ads (no network): what the game calls, written from its callers.
package com.google.android.gms.ads;

public final class AdSize {
	/** As wide as the screen, as high as the screen size calls for. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
