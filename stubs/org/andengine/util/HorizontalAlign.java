// Stand-in for AndEngine's HorizontalAlign (the engine is not rebuilt here).
package org.andengine.util;

public enum HorizontalAlign {
	LEFT,
	CENTER,
	RIGHT
}
