/*
 * Converts between a map of String keys to String or Long values and a small XML document, both
 * ways in UTF-8. The reader walks start tags with a pull parser, and the writer emits the same
 * tags with a serializer. A map written here reads back with the same keys and value types.
 */
package com.ta.utdid2.b.a;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes a store's map as XML: one map element holding
 * string (name attribute, text value) and long (name and value attributes) entries.
 */
class e {

    /**
     * @throws XmlPullParserException when the stream holds no map element
     */
    static Map a(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "utf-8");
        Map<String, Object> map = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            // Each map tag starts a fresh map, so only entries after the last one are kept.
            if ("map".equals(tag)) {
                map = new HashMap<String, Object>();
                continue;
            }
            if (map == null) {
                throw new XmlPullParserException("Entry outside a map: " + tag);
            }
            String name = parser.getAttributeValue(null, "name");
            // Tags other than string and long are skipped; a missing name attribute stores a null
            // key.
            if ("string".equals(tag)) {
                map.put(name, parser.nextText());
            } else if ("long".equals(tag)) {
                // A value attribute that is not a decimal long throws NumberFormatException from
                // here.
                map.put(name, Long.parseLong(parser.getAttributeValue(null, "value")));
            }
        }
        if (map == null) {
            throw new XmlPullParserException("No map element");
        }
        return map;
    }

    /**
     * Only String and Long values can be written; any other value throws.
     */
    static void a(Map map, OutputStream out) throws XmlPullParserException, IOException {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out, "utf-8");
        // Writes an XML declaration marked standalone before the root element.
        serializer.startDocument(null, true);
        serializer.startTag(null, "map");
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Keys go through String.valueOf, so a null key is written as the text "null" and
            // reads back as that string.
            String name = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof String) {
                serializer.startTag(null, "string");
                serializer.attribute(null, "name", name);
                serializer.text((String) value);
                serializer.endTag(null, "string");
            } else if (value instanceof Long) {
                serializer.startTag(null, "long");
                serializer.attribute(null, "name", name);
                serializer.attribute(null, "value", value.toString());
                serializer.endTag(null, "long");
            } else {
                throw new IllegalArgumentException("Unsupported value for " + name + ": " + value);
            }
        }
        serializer.endTag(null, "map");
        serializer.endDocument();
        // The stream is flushed but left open; closing it stays with the caller.
        out.flush();
    }
}
