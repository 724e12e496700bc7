// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

/** The sounds made for it. */
public class SoundManager extends ArrayList<Sound> {
}
