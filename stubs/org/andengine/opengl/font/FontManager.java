// Stand-in for AndEngine's FontManager: a plain object handed to fonts (they keep their own state).
package org.andengine.opengl.font;

public class FontManager {
}
