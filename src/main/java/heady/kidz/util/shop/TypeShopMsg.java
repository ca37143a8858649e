/*
 * Kinds of message the shop scene can show on screen.
 */
package heady.kidz.util.shop;

public enum TypeShopMsg {

	PLEASE_WAIT,
	CANT_CONNECT,
	NOW_YOU_HAVE

}// end TypeShopMsg()
