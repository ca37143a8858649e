/*
 * Turns in-app billing callbacks into granted helmets and analytics. The inventory listener runs
 * after setup succeeds, and the purchase listener runs after a buy; both check a purchase's
 * developer payload through Payload before handing the SKU to IabHelper.consumeAsync. The consume
 * listener then credits HelmetCounter, sends an analytics event and updates the shop. All three
 * callbacks share the shop field, which is set separately through setShop, so it may still be null
 * when early callbacks fire.
 */
package heady.kidz.util.billing;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.Transaction;

import heady.kidz.util.billing.helpers.IabHelper;
import heady.kidz.util.billing.helpers.IabHelper.OnConsumeFinishedListener;
import heady.kidz.util.billing.helpers.IabHelper.OnIabPurchaseFinishedListener;
import heady.kidz.util.billing.helpers.IabHelper.QueryInventoryFinishedListener;
import heady.kidz.util.billing.helpers.IabResult;
import heady.kidz.util.billing.helpers.Inventory;
import heady.kidz.util.billing.helpers.Purchase;
import heady.kidz.util.helmet.HelmetCounter;
import heady.kidz.util.shop.TypeShopMsg;

import java.util.UUID;

public class BillingListeners {
	
	/** Listener, that updates data after purchase was finished */
	private OnIabPurchaseFinishedListener PURCHASE_FINISHED_LISTENER;
	/** Listener, that updates data after consume was finished */
	private OnConsumeFinishedListener CONSUME_FINISHED_LISTENER;
	/** Listener, that handles app's initial download of product's status*/
	private QueryInventoryFinishedListener INVENTORY_LISTENER;
	/** Shop, that use {@link BillingListeners} */
	private BackScene shop;
	private Inventory inventory;
	
	public BillingListeners(IabHelper helper, Activity activity){
		createConsumeFinishedListener(activity);
		createInventoryListener(helper);
		createPurchaseFinishedListener(helper);
	}
	
	public QueryInventoryFinishedListener getInventoryListener(){
		return INVENTORY_LISTENER; 
	}
	
	public OnIabPurchaseFinishedListener getPurchaseFinishedListener(){
		return PURCHASE_FINISHED_LISTENER;
	}
	
	/**
	 * Callbacks read this field only when they fire, so a shop set after construction still gets
	 * later messages.
	 */
	public void setShop(BackScene shop){
		this.shop = shop;
	}
	
	private void createPurchaseFinishedListener(final IabHelper helper) { 
		PURCHASE_FINISHED_LISTENER = 
				new OnIabPurchaseFinishedListener(){ 
					public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
						// A failed flow only re-enables the shop so it can be used again; nothing
						// is consumed.
						if (result.isFailure()) {
							shop.setEnable(true);
							return;
						} 

						if (!Payload.verifyDeveloperPayload(purchase)) {
							shop.setEnable(true);
							return;
						}
						
						// Analytics errors are swallowed so that consumption below still runs.
						try{
							onPurchaseCompleted(purchase);
						} catch(Exception e){}
						
						// Only SKUs from SKUList are consumed, and the consume listener then
						// re-enables the shop.
						for (String SKU: SKUList.getSKUList())
							if(purchase.getSku().equals(SKU)){ 
								helper.consumeAsync(purchase, CONSUME_FINISHED_LISTENER);
								break;
							}
					} 
				}; 
	}
	
	private void createConsumeFinishedListener(final Activity activity){
		CONSUME_FINISHED_LISTENER = new OnConsumeFinishedListener(){ 
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				// Helmets are credited only on successful consumption. For example, "30helmets"
				// maps to 30, which is also sent as the event value, while an SKU outside SKUList
				// maps to 0.
				if (result.isSuccess()) {
					int value = SKUList.getValue(purchase.getSku());
					HelmetCounter.addHelmets(value);
					Tracker myTracker = EasyTracker.getTracker();
					myTracker.sendEvent("consume_finished", purchase.getSku() + "", "OrderId:" + purchase.getOrderId(), (long) value);
					if (shop != null) shop.appearMessage(TypeShopMsg.NOW_YOU_HAVE);
				}
				// Runs on success and failure alike, ending the disabled state that handleBuy set
				// when it launched the purchase.
				if (shop != null) shop.setEnable(true);
			} 
		}; 
	}

	private void createInventoryListener(final IabHelper helper){
		INVENTORY_LISTENER = new QueryInventoryFinishedListener() { 
			@Override 
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) { 
				if (result.isFailure()) { 
					if(shop != null) shop.setEnable(true);
					return; 
				}

				BillingListeners.this.inventory = inventory;
				
				// At most one verified purchase is consumed per query, because the loop breaks
				// after the first consumeAsync; other owned SKUs wait for a later query.
				for (String SKU: SKUList.getSKUList()){ 
					Purchase purch = inventory.getPurchase(SKU); 
					if (purch != null && Payload.verifyDeveloperPayload(purch)) {
						helper.consumeAsync(inventory.getPurchase(SKU), CONSUME_FINISHED_LISTENER); 
						break;
					} 

					if (inventory.hasPurchase(SKU) && Payload.verifyDeveloperPayload(purch)) { 
						helper.consumeAsync(inventory.getPurchase(SKU), CONSUME_FINISHED_LISTENER); 
						break;
					} 
				} 
			} 
		};
	}
	
	public void onPurchaseCompleted(Purchase purchase){
		// These defaults stay only when purchase is null, giving a random order ID, placeholder
		// names and a zero price.
		String purchaseOrderID = UUID.randomUUID().toString();
		String SKU = "test";
		String name = "test";
		long price = 0;
		
		if (purchase!=null){
			purchaseOrderID = purchase.getOrderId();
			SKU = purchase.getSku();
			name = purchase.getPackageName();
			price = SKUList.getPrice(SKU);
		}
		
		// Amounts are in micros: for "20helmets" the price 2000000 gives a tax of 600000, which is
		// 30 percent of it.
		Transaction myTrans = new Transaction.Builder(purchaseOrderID,price)
			.setAffiliation("In-App Store")
			.setTotalTaxInMicros((long) (price * 0.3))
			.setShippingCostInMicros(0)
			.setCurrencyCode("") 
			.build();
		
		myTrans.addItem(new Transaction.Item.Builder(SKU, name, price, 1).setProductCategory("Helmets").build());
		Tracker myTracker = EasyTracker.getTracker();
		myTracker.sendTransaction(myTrans);
	}
}
