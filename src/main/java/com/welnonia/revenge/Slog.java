package com.welnonia.revenge;

import android.util.Log;

/**
 * The game's log.
 */
public class Slog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
