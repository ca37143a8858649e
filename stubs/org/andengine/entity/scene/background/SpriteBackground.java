// Stand-in for AndEngine's SpriteBackground (the engine is not rebuilt here): a sprite behind the scene, draws nothing.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends EntityBackground {
	public SpriteBackground(final Sprite pSprite) {
		super(pSprite);
	}
}
