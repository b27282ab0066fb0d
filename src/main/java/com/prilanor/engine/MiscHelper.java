package com.prilanor.engine;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Colour arithmetic and the XML helpers for the app's private files, which it reaches through the
 * running GameActivity.
 */
public class MiscHelper {

	static GameActivity activity;

	/** Result is source with each component times alpha, kept within 0-255. */
	public static void getNewColorFromAlpha(Color source, Color result, float alpha) {
		result.R = clamp(source.R * alpha);
		result.G = clamp(source.G * alpha);
		result.B = clamp(source.B * alpha);
		result.A = clamp(source.A * alpha);
	}

	private static int clamp(float value) {
		return (int) Math.max(0, Math.min(255, value));
	}

	/** The file's content, or null where there is no such file. */
	public static xmlDoc openDoc(String file) {
		try (FileInputStream in = activity.openFileInput(file)) {
			return new xmlDoc(in.readAllBytes());
		} catch (IOException e) {
			return null;
		}
	}

	/** The root element, or null where the content doesn't parse. */
	public static Element loadDoc(xmlDoc doc) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(doc.data)).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean parseBooleanOfElementAttribute(Element element, String name) {
		return Boolean.parseBoolean(element.getAttribute(name));
	}

	public static float parseFloatOfElementAttribute(Element element, String name) {
		return Float.parseFloat(element.getAttribute(name));
	}

	public static int parseIntegerOfElementAttribute(Element element, String name) {
		return Integer.parseInt(element.getAttribute(name));
	}

	public static boolean parseBooleanOfNamedNodeMapItem(NamedNodeMap attributes, String name) {
		return Boolean.parseBoolean(attributes.getNamedItem(name).getNodeValue());
	}

	public static float parseFloatOfNamedNodeMapItem(NamedNodeMap attributes, String name) {
		return Float.parseFloat(attributes.getNamedItem(name).getNodeValue());
	}

	public static int parseIntegerOfNamedNodeMapItem(NamedNodeMap attributes, String name) {
		return Integer.parseInt(attributes.getNamedItem(name).getNodeValue());
	}

	/** Starts a document whose root element is rootName; its attributes may follow at once. */
	public static xmlDocWriter startDoc(String file, String rootName) {
		xmlDocWriter writer = new xmlDocWriter();
		try {
			writer.serializer.setOutput(writer.text);
			writer.serializer.startDocument("UTF-8", true);
			writer.serializer.startTag("", rootName);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return writer;
	}

	/** An attribute on the element opened last. */
	public static void writeAttribute(xmlDocWriter writer, String name, String value) {
		try {
			writer.serializer.attribute("", name, value);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void startElement(xmlDocWriter writer, String name) {
		try {
			writer.serializer.startTag("", name);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void endElement(xmlDocWriter writer, String name) {
		try {
			writer.serializer.endTag("", name);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Closes the root element and writes the document to the app's private file. */
	public static void endDoc(xmlDocWriter writer, String file, String rootName) {
		try {
			writer.serializer.endTag("", rootName);
			writer.serializer.endDocument();
			try (FileOutputStream out = activity.openFileOutput(file, Context.MODE_PRIVATE)) {
				out.write(writer.text.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
