// Stand-in for AndEngine's TextureManager: a plain object handed to textures (they keep their own loaded state).
package org.andengine.opengl.texture;

public class TextureManager {
}
