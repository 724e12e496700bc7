// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;

/** An entity that spawns particles while spawning is enabled; there is no renderer to draw them. */
public class ParticleSystem extends Entity {
	private boolean mParticlesSpawnEnabled = true;

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
