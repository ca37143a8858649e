// Stand-in for the in-app billing inventory (the billing service is not rebuilt here): always empty, nothing owned.
package heady.kidz.util.billing.helpers;

public class Inventory {
	public Purchase getPurchase(final String pSKU) {
		return null;
	}

	public boolean hasPurchase(final String pSKU) {
		return false;
	}
}
