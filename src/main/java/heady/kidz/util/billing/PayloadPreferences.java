/*
 * Persists payload-to-SKU pairs in the private preferences of the inherited mainActivity. The
 * first argument is the key whatever its name, so Payload stores the payload as key and the SKU as
 * value.
 */
package heady.kidz.util.billing;

import android.content.Context;
import android.content.SharedPreferences;

import heady.kidz.util.activerecord.ActiveRecordPreferences;

public class PayloadPreferences extends ActiveRecordPreferences {

	public static String getLastPayload(String SKU){
		return getStringValue(SKU, "");
	}
	
	public static void addPayload(String SKU, String payload){
		saveStringValue(SKU, payload);
	}

	private static void saveStringValue(String SKU, String payload){
		SharedPreferences settings = mainActivity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SKU, payload);
		// commit writes synchronously, so the pair is stored before handleBuy launches the
		// purchase flow.
		editor.commit();
	}
	
	private static String getStringValue(String SKU, String defaultValue){
		SharedPreferences settings = mainActivity.getPreferences(Context.MODE_PRIVATE);
		return settings.getString(SKU, defaultValue); 
	}
}
