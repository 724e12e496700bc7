// Stand-in for Google Mobile Ads (no network): what the game calls, written from its callers.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. There is no ad service: a load makes an ad ready at once, and showing a ready
 * ad closes it at once, so it is no longer loaded and the listener hears onAdClosed.
 */
public class InterstitialAd {
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		if (this.mLoaded) {
			this.mLoaded = false;
			if (this.mAdListener != null) {
				this.mAdListener.onAdClosed();
			}
		}
	}
}
