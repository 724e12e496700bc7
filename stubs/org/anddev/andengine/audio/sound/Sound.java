// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.audio.sound;

/** A sound from an asset. There is no audio device: play has nothing to sound. */
public class Sound {
	public void play() {
	}
}
