/*
 * Box2D world that caps each simulation step at 1 / pStepsPerSecond seconds, so a long frame slows
 * the simulation instead of taking one large step. Each update runs queued runnables, then steps
 * the world, then syncs connected entities to their bodies.
 */
package com.welnonia.revenge;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepPhysicsWorld extends PhysicsWorld {
        public static final int STEPSPERSECOND_DEFAULT = 60;
        
        private final float mStepLength;
        
        public MaxStepPhysicsWorld(int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
                super(pGravity, pAllowSleep);
                // For example, 60 steps per second gives about 0.0167 s. A value of 0 gives
                // Infinity in float arithmetic, so no clamping happens.
                this.mStepLength = 1f / pStepsPerSecond;
        }

        public MaxStepPhysicsWorld(int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
                super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
                this.mStepLength = 1f / pStepsPerSecond;
        }

        @Override
        public void onUpdate(final float pSecondsElapsed) {
                this.mRunnableHandler.onUpdate(pSecondsElapsed);
                
                // Clamp the physics step to the configured maximum step length
                final float stepLength = pSecondsElapsed >= this.mStepLength ? this.mStepLength : pSecondsElapsed; 
                this.mWorld.step(stepLength, this.mVelocityIterations, this.mPositionIterations);
                
                // Runs after the step so sprites follow the new body positions.
                this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
        }
}
