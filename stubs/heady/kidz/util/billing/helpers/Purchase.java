// Stand-in for the in-app billing purchase (the billing service is not rebuilt here): the fields the game reads.
package heady.kidz.util.billing.helpers;

public class Purchase {
	private final String mSKU;
	private final String mDeveloperPayload;
	private final String mOrderId;
	private final String mPackageName;

	public Purchase(final String pSKU, final String pDeveloperPayload, final String pOrderId, final String pPackageName) {
		this.mSKU = pSKU;
		this.mDeveloperPayload = pDeveloperPayload;
		this.mOrderId = pOrderId;
		this.mPackageName = pPackageName;
	}

	public String getSku() {
		return this.mSKU;
	}

	public String getDeveloperPayload() {
		return this.mDeveloperPayload;
	}

	public String getOrderId() {
		return this.mOrderId;
	}

	public String getPackageName() {
		return this.mPackageName;
	}
}
