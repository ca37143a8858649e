// Stand-in for AndEngine's IShape (the engine is not rebuilt here): a touchable entity, draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination);
}
