package com.prirarex;

import java.util.Vector;

/**
 * Parses the language definition of the
 * product configuration settings.
 */

public class CINIFileParser {
	// member variables
	private Vector ca_oLangDef = null; // Vector for the available languages

	/**
	 * The constructor
	 *  
	 */
	public CINIFileParser() {
		ca_oLangDef = new Vector();
	}
	
	/**
	 * @return the parsed languages
	 */
	public Vector m_GetLanguageDef() {
		return ca_oLangDef;
	}

	/**
	 * Parses a language definition such as "(DE)" or a single language code
	 * @param sLanguageDef
	 * @return false if the definition is empty or malformed
	 */
	public boolean m_ParseLanguageDef(String sLanguageDef) {
		// A null definition throws here. An empty one adds nothing and returns false.
		if (sLanguageDef.length() == 0 ) {
			return false;
		}
		
		if (sLanguageDef.length() > 1) {
			if ((sLanguageDef.charAt(0) != '(') || (sLanguageDef.charAt(sLanguageDef.length()-1) != ')')) { // Definition must be enclosed in parentheses
				return false; 
			} else {
				// Keeps only upper-case letters between the parentheses, one entry each: "(DE)"
				// adds "D" and "E", and "()" adds nothing but still returns true.
				for (int liStartPosition = 1; liStartPosition < sLanguageDef.length()-1; liStartPosition++) {
					if (Character.isUpperCase(sLanguageDef.charAt(liStartPosition))) {
						// Entries accumulate across calls, and duplicates are kept.
						ca_oLangDef.add(String.valueOf(sLanguageDef.charAt(liStartPosition)));
					}
				}
			}
		} else {
			// A single character is added as is, even when it is not a letter.
			ca_oLangDef.add(sLanguageDef);
		}
		
		return true;
	}
}
