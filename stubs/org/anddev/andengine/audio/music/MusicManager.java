// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

/** The music made for it. */
public class MusicManager extends ArrayList<Music> {
}
