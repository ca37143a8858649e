// Stand-in for the in-app billing helper (the billing service is not rebuilt here): answers unpaid unless a test sets it paid.
package heady.kidz.util.billing.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	/** Set by test code only: purchases then succeed. Nothing in the game or the stand-ins sets it. */
	public static boolean sPaidForTests = false;

	private final Context mContext;

	public IabHelper(final Context pContext, final String pBase64PublicKey) {
		this.mContext = pContext;
	}

	public void enableDebugLogging(final boolean pEnable) {
	}

	public void startSetup(final OnIabSetupFinishedListener pListener) {
		pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
	}

	public void dispose() {
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener pListener) {
		pListener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), new Inventory());
	}

	/** Unpaid: the purchase fails as a cancelled one does. Paid: it succeeds with a Purchase of the SKU. */
	public void launchPurchaseFlow(final Activity pActivity, final String pSKU, final int pRequestCode, final OnIabPurchaseFinishedListener pListener, final String pDeveloperPayload) {
		if (IabHelper.sPaidForTests) {
			final Purchase purchase = new Purchase(pSKU, pDeveloperPayload, UUID.randomUUID().toString(), this.mContext.getPackageName());
			pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), purchase);
		} else {
			pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED), null);
		}
	}

	/** Purchases finish at launch, so no activity result is ever pending here. */
	public boolean handleActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
		return false;
	}

	public void consumeAsync(final Purchase pPurchase, final OnConsumeFinishedListener pListener) {
		pListener.onConsumeFinished(pPurchase, new IabResult(BILLING_RESPONSE_RESULT_OK));
	}

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult pResult);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult pResult, Inventory pInventory);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult pResult, Purchase pPurchase);
	}

	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase pPurchase, IabResult pResult);
	}
}
