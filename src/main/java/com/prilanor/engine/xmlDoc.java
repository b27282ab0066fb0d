package com.prilanor.engine;

/**
 * The content of an XML file that MiscHelper.openDoc read, for MiscHelper.loadDoc to parse.
 */
public class xmlDoc {

	final byte[] data;

	xmlDoc(byte[] data) {
		this.data = data;
	}
}
