/*
 * Writes the given Stats to its file on the task's background thread.
 */
package com.welnonia.revenge;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

/**
 * Saves stats off the main thread: execute(stats, context).
 */
public class StatsTask extends AsyncTask<Object, Void, Void> {
	@Override
	protected Void doInBackground(Object... params) {
		try {
			((Stats) params[0]).writeObject((Context) params[1]);
		} catch (IOException e) {
			// A failed write is only logged, so the caller never learns of it.
			Log.i("Stats File Error", e.toString());
		}
		return null;
	}
}
