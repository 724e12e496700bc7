package com.welnonia.revenge;

/**
 * A teleporter of a level map, kept in ParticlyActivity.mTeleports by name.
 */
public class Teleporter {
}
