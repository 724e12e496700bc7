// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A loaded map: its tile sets, tile layers and object groups. */
public class TMXTiledMap {
	/** The tiles of one tile set's image, numbered from its first global ID, row by row. */
	static class TMXTileSet {
		final int mFirstGlobalTileID;
		final int mTileWidth;
		final int mTileHeight;
		final Texture mTexture;

		TMXTileSet(final int pFirstGlobalTileID, final int pTileWidth, final int pTileHeight,
				final Texture pTexture) {
			this.mFirstGlobalTileID = pFirstGlobalTileID;
			this.mTileWidth = pTileWidth;
			this.mTileHeight = pTileHeight;
			this.mTexture = pTexture;
		}
	}

	private final ArrayList<TMXTileSet> mTMXTileSets = new ArrayList<TMXTileSet>();
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	ArrayList<TMXTileSet> getTMXTileSets() {
		return this.mTMXTileSets;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}

	/** The tile of the last tile set (in first-ID order) that the ID reaches, or null before the first. */
	public TextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
		for (int i = this.mTMXTileSets.size() - 1; i >= 0; i--) {
			final TMXTileSet tileSet = this.mTMXTileSets.get(i);
			if (pGlobalTileID >= tileSet.mFirstGlobalTileID) {
				final int localTileID = pGlobalTileID - tileSet.mFirstGlobalTileID;
				final int columns = tileSet.mTexture.getWidth() / tileSet.mTileWidth;
				return new TextureRegion(tileSet.mTexture, localTileID % columns * tileSet.mTileWidth,
						localTileID / columns * tileSet.mTileHeight, tileSet.mTileWidth, tileSet.mTileHeight);
			}
		}
		return null;
	}
}
