/*
 * Receives SAX callbacks for a level file and maps each element to an action. Layer elements are
 * skipped, the level element sets the scene's width and height, and every other element becomes
 * one entity added through the ActionObjectsAdder. Character data is gathered between tags and
 * cleared at every closing tag.
 */
package heady.kidz.game.xmlparser;

import heady.kidz.game.MainGameScene;
import heady.kidz.game.managers.utils.ActionObjectsAdder;

import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLtoAObjectParser extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	private final StringBuilder mStringBuilder = new StringBuilder();
	private final ActionObjectsAdder actObjManager;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public XMLtoAObjectParser(final ActionObjectsAdder actObjManager){
		this.actObjManager = actObjManager;
	}
	
	// ===========================================================
	// SAX
	// ===========================================================

	private static final String TAG_LEVEL = "level";
	private static final String TAG_LAYER = "layer";
	private static final String TAG_GROUP = "group";
	private static final String TAG_LEVEL_ATTRIBUTE_WIDTH = "width";
	private static final String TAG_LEVEL_ATTRIBUTE_HEIGHT = "height";
		
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_VERTEX = "vertex";
	private static final String TAG_ENTITY_ATTRIBUTE_ANGLE = "angle";
	private static final String TAG_VALUE = "value";
	
	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
		// Layer elements carry no data of their own; their children still arrive as separate
		// startElement calls.
		if(!pLocalName.equals(TAG_LAYER)){
			if(pLocalName.equals(TAG_LEVEL)){
				// Width and height are required here, and a missing attribute throws, which aborts
				// the whole parse. Example: <level width="800" height="1280"> sets height 1280 and
				// width 800 on MainGameScene.
				final int WIDTH = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_WIDTH);
				final int HEIGHT = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_LEVEL_ATTRIBUTE_HEIGHT);
				MainGameScene.setHeight(HEIGHT);
				MainGameScene.setWidth(WIDTH);
			}
			else{
				//recuperar totes les dades del action objects
				final int pX = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
				// Only x and y are required. The others default to 0, and the group defaults to
				// ActionObjectsAdder.POLYGONS. The element's local name is passed as the entity
				// type, so <coin x="10" y="20"/> calls addEntity(10, 20, 0, 0, 0, 0, 0, "coin",
				// POLYGONS).
				final int pY = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);
				final int width = SAXUtils.getIntAttribute(pAttributes, TAG_LEVEL_ATTRIBUTE_WIDTH,0);
				final int height = SAXUtils.getIntAttribute(pAttributes, TAG_LEVEL_ATTRIBUTE_HEIGHT,0);
				final int angle = SAXUtils.getIntAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_ANGLE,0);
				final int vertex = SAXUtils.getIntAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_VERTEX,0);
				final int value = SAXUtils.getIntAttribute(pAttributes, TAG_VALUE,0);
				final String group = SAXUtils.getAttribute(pAttributes, TAG_GROUP, ActionObjectsAdder.POLYGONS);
				
				//una vegada rebuts els atributs afegim l'entitat
				try{
					// Value is passed before vertex here. Any exception while adding is printed
					// and parsing continues with the next element, so one bad entity does not drop
					// the rest of the level.
					actObjManager.addEntity(pX, pY, width, height, angle, value, vertex, pLocalName, group);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void characters(final char[] pCharacters, final int pStart, final int pLength) throws SAXException {
		this.mStringBuilder.append(pCharacters, pStart, pLength);
	}

	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {

		// Resetting here keeps the text of one element from being appended to the next.
		this.mStringBuilder.setLength(0);
	}

}
