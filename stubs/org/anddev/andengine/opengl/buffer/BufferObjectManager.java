// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.opengl.buffer;

/** Without a renderer there are no GL buffers to manage: it only keeps the active instance. */
public class BufferObjectManager {
	private static BufferObjectManager sActiveInstance;

	public static void setActiveInstance(final BufferObjectManager pActiveInstance) {
		sActiveInstance = pActiveInstance;
	}
}
