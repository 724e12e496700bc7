// Stand-in for AndEngine GLES1 (no renderer): what the game calls, written from its callers.
package org.anddev.andengine.entity.layer.tiled.tmx;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Reads a Tiled map (TMX XML) from the assets: map and tile size, tile sets, layers, object groups. */
public class TMXLoader {
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;

	public TMXLoader(final Context pContext, final TextureManager pTextureManager,
			final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mTextureOptions = pTextureOptions;
	}

	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getDocumentElement();
			final int tileWidth = number(map, "tilewidth");
			final int tileHeight = number(map, "tileheight");
			final TMXTiledMap tmxTiledMap = new TMXTiledMap();
			for (final Element tileSet : children(map, "tileset")) {
				final Element image = children(tileSet, "image").get(0);
				// Only the image's width and height attributes size the texture; the image file is
				// not read, while AndEngine's loader loads it from the assets.
				final Texture texture = new Texture(number(image, "width"), number(image, "height"),
						this.mTextureOptions);
				this.mTextureManager.loadTexture(texture);
				tmxTiledMap.getTMXTileSets().add(new TMXTiledMap.TMXTileSet(number(tileSet, "firstgid"),
						number(tileSet, "tilewidth"), number(tileSet, "tileheight"), texture));
			}
			for (final Element layer : children(map, "layer")) {
				// Each layer keeps only its size; tile data is not read, unlike AndEngine, whose
				// layers hold a tile for each cell.
				tmxTiledMap.getTMXLayers().add(new TMXLayer(number(layer, "width") * tileWidth,
						number(layer, "height") * tileHeight));
			}
			for (final Element group : children(map, "objectgroup")) {
				final TMXObjectGroup tmxObjectGroup = new TMXObjectGroup(properties(group));
				for (final Element object : children(group, "object")) {
					final int gid = object.hasAttribute("gid") ? number(object, "gid") : 0;
					tmxObjectGroup.getTMXObjects().add(new TMXObject(gid, properties(object)));
				}
				tmxTiledMap.getTMXObjectGroups().add(tmxObjectGroup);
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	private static int number(final Element pElement, final String pAttribute) {
		return Integer.parseInt(pElement.getAttribute(pAttribute));
	}

	private static ArrayList<Element> children(final Element pParent, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(pTagName)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static ArrayList<TMXProperty> properties(final Element pElement) {
		final ArrayList<TMXProperty> properties = new ArrayList<TMXProperty>();
		for (final Element group : children(pElement, "properties")) {
			for (final Element property : children(group, "property")) {
				properties.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
		return properties;
	}
}
