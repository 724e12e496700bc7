// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Places asset images in textures: a region is as large as its image, and one that would leave its
 * texture is refused.
 */
public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options size = readSize(pTexture, pContext, pAssetPath, pTexturePositionX,
				pTexturePositionY);
		// The image is only measured and never placed in the texture. AndEngine adds the asset to
		// the texture as one of its sources.
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY,
			final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options size = readSize(pTexture, pContext, pAssetPath, pTexturePositionX,
				pTexturePositionY);
		return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size.outWidth,
				size.outHeight, pTileColumns, pTileRows);
	}

	private static BitmapFactory.Options readSize(final Texture pTexture, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// A missing asset throws here. AndEngine's asset source logs the failure and goes on.
			throw new IllegalArgumentException("Failed loading asset: " + sAssetBasePath + pAssetPath, e);
		}
		if (options.outWidth <= 0 || pTexturePositionX < 0 || pTexturePositionY < 0
				|| pTexturePositionX + options.outWidth > pTexture.getWidth()
				|| pTexturePositionY + options.outHeight > pTexture.getHeight()) {
			throw new IllegalArgumentException("Supplied " + pAssetPath + " must not exceed bounds of Texture.");
		}
		return options;
	}
}
