// Stand-in for AndEngine's IBackground (the engine is not rebuilt here): a scene background, draws nothing.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
