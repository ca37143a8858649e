/*
 * Defines the six consumable helmet SKUs and maps each to a helmet count and a price; any other
 * SKU gives 0 from both lookups.
 */
package heady.kidz.util.billing;

import java.lang.reflect.Field;
import java.util.LinkedList;

public class SKUList {
	public static final String SKU_10_HELMETS = "10helmets";
	public static final String SKU_20_HELMETS = "20helmets";
	public static final String SKU_30_HELMETS = "30helmets";
	public static final String SKU_40_HELMETS = "40helmets";
	public static final String SKU_50_HELMETS = "50helmets";
	public static final String SKU_60_HELMETS = "60helmets";
	
	/**
	 * Collects every public field's value by reflection, so adding a public String constant adds
	 * an SKU, and a field that cannot be read yields an empty entry. The order follows
	 * Class.getFields, which is unspecified.
	 */
	public static LinkedList<String> getSKUList(){
		LinkedList<String> ret = new LinkedList<String>();
		
		for (Field f: SKUList.class.getFields()){
			String content = "";
			try {
				content = (String) f.get(SKUList.class);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			ret.add(content); 
		}
		
		return ret;
	}
	
	
	public static int getValue(String SKU){
		return  SKU.equals(SKU_10_HELMETS) ? 10 :
				SKU.equals(SKU_20_HELMETS) ? 20 :  
				SKU.equals(SKU_30_HELMETS) ? 30 : 
				SKU.equals(SKU_40_HELMETS) ? 40 : 
				SKU.equals(SKU_50_HELMETS) ? 50 : 
				SKU.equals(SKU_60_HELMETS) ? 60 : 0; 
	}
 	
	/**
	 * Prices are micro-units for the analytics transaction, so 2500000 is 2.5 units for 30
	 * helmets.
	 */
	public static long getPrice(String SKU){
		return SKU.equals(SKU_10_HELMETS) ? 1000000 :
			SKU.equals(SKU_20_HELMETS) ? 2000000 :  
			SKU.equals(SKU_30_HELMETS) ? 2500000 : 
			SKU.equals(SKU_40_HELMETS) ? 3500000 : 
			SKU.equals(SKU_50_HELMETS) ? 4500000 : 
			SKU.equals(SKU_60_HELMETS) ? 5000000 : 0; 
	}
}
