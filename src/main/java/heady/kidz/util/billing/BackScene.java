/*
 * Callbacks the billing code uses to enable, disable and message a shop screen.
 */
package heady.kidz.util.billing;

import heady.kidz.util.shop.TypeShopMsg;

public interface BackScene {
	void activateBackButton();
	void setEnable(boolean isEnable);
	void appearMessage(TypeShopMsg msg);
}
