package heady.kidz.util.billing;

import android.app.Activity;
import android.content.Intent;

import heady.kidz.util.billing.helpers.IabHelper;
import heady.kidz.util.billing.helpers.IabResult;
import heady.kidz.util.shop.HeadyShopScene;
import heady.kidz.util.shop.TypeShopMsg;

public class Billing {

	private static final int RC_REQUEST = 10001;
	/**	Singleton instance of {@link Billing} object */
	private static Billing instance;
	/**	Helper that talks to the in-app billing service */
	private IabHelper helper;
	/** If equals to true, then billing is available */
	private boolean billingAvailable;
	/**	Purchase and inventory listeners */
	private BillingListeners listeners;
	/** Shop, that use {@link Billing} */
	private BackScene shop;
	private Activity mainActivity;
	
	/**
	 * Creates singleton instance of Billing object
	 * 
	 * @param activity - used for {@link IabHelper} creation
	 */
	public static void createInstance(final Activity activity){
		instance = new Billing(activity);
	}
	
	/**
	 * Destroys existing instance of {@link Billing} object
	 */
	public static void destroyInstance(){
		if ( instance != null ) {
			if (instance.helper != null) instance.helper.dispose();
			instance.helper = null;
			instance = null;
		}
	}

	
	/**
	 * Handles result of Activity's work
	 * 
	 * @param requestCode - transported by Intent 
	 * @param data
	 * 
	 * @see IabHelper#handleActivityResult(int, int, Intent)
	 * 
	 * @return result of IabHelper#handleActivityResult
	 */
	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return instance.helper.handleActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Handler for Buy-button click
	 * 
	 * @param SKU "product-ID"
	 */
	public static void onBuyButtonClicked(String SKU) {
		instance.handleBuy(SKU);
	}
	
	/**
	 * Sets shop, if billing is available updates listener's shop-value
	 * 
	 * @param shop - activated shop 
	 */
	public static void setShop(BackScene shop){
		instance.shop = (HeadyShopScene) shop;
		if (instance.billingAvailable)
			instance.listeners.setShop(shop);
	}

	
	private Billing(final Activity activity){
		mainActivity = activity; 
		helper = new IabHelper(activity, StringHelper.getString("" ,124528931));
		helper.enableDebugLogging(false);

		helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					billingAvailable = false;
					return;
				}
				billingAvailable = true;
				listeners = new BillingListeners(helper, activity);

				helper.queryInventoryAsync(listeners.getInventoryListener());
			}
		});
	}
	
	/**
	 * Launches purchase flow ...
	 * 
	 * @param SKU "product-ID" of item that gonna be purchased
	 */
	private void handleBuy(String SKU){
		if (!billingAvailable) {
			shop.appearMessage(TypeShopMsg.CANT_CONNECT);
		} else {
			shop.setEnable(false);
			try {
				helper.launchPurchaseFlow(mainActivity, SKU, RC_REQUEST, listeners.getPurchaseFinishedListener(), Payload.getPayloadString(SKU));
			} catch (Exception e) {}
		}
	}
}
