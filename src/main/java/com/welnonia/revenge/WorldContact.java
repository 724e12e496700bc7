package com.welnonia.revenge;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * The game's contact listener. Player, ground and obstacles never touch physically, and their hits
 * come from collidesWith in the scene update; only debris pieces meet, and Box2D resolves those
 * contacts as they are.
 */
public class WorldContact implements ContactListener {
	private final ParticlyActivity mActivity;

	public WorldContact(ParticlyActivity pActivity) {
		mActivity = pActivity;
	}

	@Override
	public void beginContact(Contact contact) {
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
