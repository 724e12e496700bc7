/*
 * Sprite carrying an integer type and a cut flag that markCut sets and clearCut resets.
 */
package com.welnonia.revenge;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class NinjaSprite extends Sprite {
	private int type;
	/**
	 * Starts false, so a new sprite reads as not cut until markCut runs.
	 */
	private boolean iscuted=false;
	public NinjaSprite(float pX, float pY,TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public void setType(int t){
		type=t;
	}

	public void markCut(){
		iscuted=true;
	}
 public void clearCut(){
  	iscuted=false;
	}
  public int getType(){
    	return type;
	}
	
	public boolean getCut(){
		return iscuted;
	}

}
