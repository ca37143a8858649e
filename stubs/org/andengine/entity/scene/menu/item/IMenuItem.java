// Stand-in for AndEngine's IMenuItem (the engine is not rebuilt here).
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.shape.IAreaShape;

public interface IMenuItem extends IAreaShape {
	public int getID();
	public void onSelected();
	public void onUnselected();
}
