// Stand-in for Google Mobile Ads (no network): what the game calls, written from its callers.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner's place in the layout. There is no ad service: a loaded banner shows nothing. */
public class AdView extends View {
	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	public void destroy() {
	}
}
