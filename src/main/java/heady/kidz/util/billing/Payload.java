/*
 * Ties each purchase flow to a random UUID payload recorded with its SKU, and accepts a purchase
 * only if its payload maps back to that purchase's SKU.
 */
package heady.kidz.util.billing;

import heady.kidz.util.billing.helpers.Purchase;

import java.util.UUID;

public class Payload {
	
	public static String getPayloadString(String SKU){
		String payload = UUID.randomUUID().toString();
		PayloadPreferences.addPayload(payload, SKU);
		return payload;
	} 
	
	public static boolean verifyDeveloperPayload(Purchase purchase) {
		String payload = purchase.getDeveloperPayload();
		String SKU = PayloadPreferences.getLastPayload(payload);
		return purchase.getSku().equals(SKU);
	}
	
}
