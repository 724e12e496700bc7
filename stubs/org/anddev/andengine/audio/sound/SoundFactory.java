// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Throws IOException when the asset can't be opened. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		final Sound sound = new Sound();
		pSoundManager.add(sound);
		return sound;
	}
}
