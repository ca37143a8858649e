/*
 * Parses a level XML file with SAX and hands each element to an XMLtoAObjectParser, which turns it
 * into level size settings or game objects through the given ActionObjectsAdder. The file comes
 * from the app's assets, or, when isExternalStorage is true, from a path relative to the external
 * storage directory.
 */
package heady.kidz.game.xmlparser;

import android.content.Context;
import android.os.Environment;

import heady.kidz.game.managers.utils.ActionObjectsAdder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 
 *         E carrega el mapa de objectes del joc
 *
 */
public class XMLLevelLoader {

	public void loadLevelFromAsset(final Context pContext, final String pAssetFilePath, final boolean isExternalStorage, final ActionObjectsAdder actObjAdder) throws SAXException {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness makes the parser fill in local names, which the handler compares
			// against its tag names.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			
			final XMLReader xmlReader = sp.getXMLReader();
			//no resoldre entitats externes
			try {
				// Turns off resolution of external entities. A reader that does not recognize a
				// feature throws SAXException, which is ignored so that parsing still goes ahead.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				//el parser no suporta aquestes opcions
			}
			final XMLtoAObjectParser xmlParser = new XMLtoAObjectParser(actObjAdder);
			xmlReader.setContentHandler(xmlParser);
			InputStream inputStream;
			if (isExternalStorage){
				File dir = Environment.getExternalStorageDirectory();
				File file = new File(dir, pAssetFilePath);						
				inputStream = new FileInputStream(file);
				// The stream is closed in finally whether parsing succeeds or throws.
				try {
					xmlReader.parse(new InputSource(new BufferedInputStream(inputStream)));
				} finally {
					inputStream.close();
				}
			}else{
				inputStream = pContext.getAssets().open(pAssetFilePath);
				try {
					xmlReader.parse(new InputSource(new BufferedInputStream(inputStream)));
				} finally {
					inputStream.close();
				}
			}
			
		} catch (SAXException e) {
			throw new SAXException(e);
		} catch (ParserConfigurationException e) {
			// I/O and configuration errors are only printed, so the method returns normally,
			// possibly after only part of the level was added. Only SAX errors reach the caller,
			// wrapped in a new SAXException.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
