package heady.kidz.util.billing;

public class StringHelper {
	public static String getString(){
		return "";
	}
	
	// XOR-decodes the stored string with a fixed mask of 2
	public static String getString(String str,int Number){
		char[]chars=getString().toCharArray();
			for (int l=0;l<chars.length;l++){
				chars[l]=(char)(chars[l]^2);
			}
			return String.valueOf(chars);
		
	}
}
