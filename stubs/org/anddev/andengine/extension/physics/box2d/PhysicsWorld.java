// Stand-in for AndEngine GLES1's Box2D extension, over the real gdx-box2d World: what the game calls.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;

/** Steps a Box2D world on each update, then puts each connected shape on its body. */
public class PhysicsWorld implements IUpdateHandler {
	public static final int VELOCITY_ITERATIONS_DEFAULT = 8;
	public static final int POSITION_ITERATIONS_DEFAULT = 8;

	protected final World mWorld;
	protected final RunnableHandler mRunnableHandler = new RunnableHandler();
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	protected final int mVelocityIterations;
	protected final int mPositionIterations;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this(pGravity, pAllowSleep, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
	}

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
			final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mRunnableHandler.onUpdate(pSecondsElapsed);
		this.mWorld.step(pSecondsElapsed, this.mVelocityIterations, this.mPositionIterations);
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	/**
	 * reset is empty here; AndEngine's version resets its connector manager and its runnable
	 * handler.
	 */
	@Override
	public void reset() {
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return this.mPhysicsConnectorManager;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		this.mPhysicsConnectorManager.clear();
	}

	Body createBody(final com.badlogic.gdx.physics.box2d.BodyDef pBodyDef) {
		return this.mWorld.createBody(pBodyDef);
	}

	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody);
	}

	public Array<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		this.mWorld.getBodies(bodies);
		return bodies;
	}

	public void setContactListener(final ContactListener pContactListener) {
		this.mWorld.setContactListener(pContactListener);
	}

	public void dispose() {
		this.mWorld.dispose();
	}
}
