// Stand-in for AndEngine GLES1's Box2D extension, over the real gdx-box2d World: what the game calls.
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.Shape;

/**
 * reset is empty here; AndEngine's version resets each registered connector in turn.
 */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (int i = this.size() - 1; i >= 0; i--) {
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	public PhysicsConnector findPhysicsConnectorByShape(final Shape pShape) {
		for (final PhysicsConnector physicsConnector : this) {
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
