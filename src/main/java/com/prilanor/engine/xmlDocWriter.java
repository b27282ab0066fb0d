package com.prilanor.engine;

import android.util.Xml;

import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/**
 * An XML file being written through MiscHelper, from startDoc to endDoc.
 */
public class xmlDocWriter {

	final XmlSerializer serializer = Xml.newSerializer();
	final StringWriter text = new StringWriter();
}
