package com.welnonia.revenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
	@Test
	public void titleScreenOpensFromLauncher() {
		final LoadingScreen title = Player.launch().get();
		Player.play(1);
		assertNotNull(ParticlyActivity.sTextures.get("bamboou"));
		assertEquals(10, title.getEngine().getScene().getChildCount());
		assertTrue(Player.at(title, 240, 475) instanceof Sprite);
	}
}
