package heady.kidz.util.helmet;

import android.content.Context;
import android.content.SharedPreferences;

import heady.kidz.util.activerecord.ActiveRecordPreferences;

import java.util.LinkedList;

import org.andengine.entity.text.Text;

/**
 * Class that is used to store and keep the helmets for the user
 *    
 */
public class HelmetCounter extends ActiveRecordPreferences {
	
	/**
	 * Preference key for the stored helmet count. A missing key reads as 0.
	 */
	private static final String 		PREFS_NAME_HELMETS = 	"TOTAL_HELMETS";

	private static LinkedList<Text> subscribers;
	
	
	/**
	 * Use helmet
	 * 
	 * @return true if a helmet was used.  false is there are not helmet to use
	 */
	public static boolean useHelmet() {
				
		int numberHelmets = getIntValue(PREFS_NAME_HELMETS, 0);
		// Also covers a stored negative count. In that case nothing is saved and subscribers are
		// not refreshed.
		if(numberHelmets <= 0) {
			return false;
		}
		
		numberHelmets--;
		saveIntValue(numberHelmets, PREFS_NAME_HELMETS);
		
		updateSubscribers();
		return true;
	}
	
	
	/**
	 * See if is there helmets
	 * 
	 * @return true if there is helmets. false if not.
	 */
	public static boolean isThereHelmets() {
		
		int numberHelmets = getIntValue(PREFS_NAME_HELMETS, 0);
		
		return (numberHelmets > 0);
	}
	
	
	public static int getTotalHelmets() {
		return getIntValue(PREFS_NAME_HELMETS, 0);
	}
	
	public static void addHelmets(int numberHelmets) {
		
		int helmets = getIntValue(PREFS_NAME_HELMETS, 0);
		helmets += numberHelmets;
		
		// Stored count is capped at 999, e.g. 995 plus 10 stores 999.
		if(helmets > 999) {
			helmets = 999;
		}
		
		saveIntValue(helmets, PREFS_NAME_HELMETS);
		updateSubscribers();
	}
	
	
	public static void addSubscriber(Text textNumberHelmets) {
		if(subscribers == null) {
			subscribers = new LinkedList<Text>();
		}
		// The new text shows the current count at once. Adding the same text twice lists it twice.
		subscribers.add(textNumberHelmets);
		
		updateSubscribers();
	}
	
	public static void cleanSubscribers() {
		// Drops every registered text. The next addSubscriber starts a new list.
		subscribers = null;
	}
	
	public static void updateSubscribers() {
		if(subscribers == null) {
			return;
		}
		
		for(Text textNumberHelmets : subscribers) {		
			int numberHe = getIntValue(PREFS_NAME_HELMETS, 0);
			
			textNumberHelmets.setText(Integer.toString(numberHe));
		}
	}

	
	
	
	
	
	
	
	//**** PRIVATE METHODS
	
	private static void saveIntValue(int value, String key) {
		// Reads and writes go through mainActivity's preferences, and commit blocks until the
		// value is written.
		SharedPreferences settings = mainActivity.getPreferences(Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    
	    editor.putInt(key, value);	    
	    editor.commit();
	}
	
	private static int getIntValue(String key, int defaultValue) {
		
		SharedPreferences settings = mainActivity.getPreferences(Context.MODE_PRIVATE);
	    int value = settings.getInt(key, defaultValue);
	    	    
	    return value;
	}
}
