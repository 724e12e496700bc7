package com.welnonia.revenge;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

/**
 * A chapter's progress: the highest level reached and each level's waypoint states, saved in the
 * app's file file + extra. The file name and suffix are not saved with it: set them again after a
 * read.
 */
public class Stats implements Serializable {
	private static final long serialVersionUID = 1L;

	private transient String mFile;
	public transient String mFileExtra;
	private int mMaxLevel = 0;
	private final HashMap<Integer, HashMap<Integer, Boolean>> mLevels = new HashMap<Integer, HashMap<Integer, Boolean>>();

	public Stats(Context context, String file, String extra) {
		setFile(file, extra);
	}

	public void setFile(String file, String extra) {
		mFile = file;
		mFileExtra = extra;
	}

	/**
	 * The Stats saved in this one's file, or null when there is none or it can't be read.
	 */
	public Stats readObject(Context context) {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(mFile + mFileExtra))) {
			return (Stats) in.readObject();
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			return null;
		}
	}

	public synchronized void writeObject(Context context) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(
				context.openFileOutput(mFile + mFileExtra, Context.MODE_PRIVATE))) {
			out.writeObject(this);
		}
	}

	/**
	 * Keeps the higher of the stored and the given level; true only when the given one is a new
	 * maximum.
	 */
	public synchronized boolean setMaxLevel(int level) {
		if (level > mMaxLevel) {
			mMaxLevel = level;
			return true;
		}
		return false;
	}

	public synchronized int getMaxLevel() {
		return mMaxLevel;
	}

	/**
	 * Fills waypoints with the level's saved waypoint states and keeps that map as the level's
	 * states, so the waypoints marked in play are saved with the stats.
	 */
	public synchronized void getLevel(int level, HashMap<Integer, Boolean> waypoints) {
		HashMap<Integer, Boolean> saved = mLevels.put(level, waypoints);
		if (saved != waypoints) {
			waypoints.clear();
			if (saved != null) {
				waypoints.putAll(saved);
			}
		}
	}
}
