/*
 * Part of the stand-in server (see StandInServer): one reply of the gateway's XML protocol,
 * RESULT tags plus RESULTLIST records.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Reply {
	private final Map<String, Object> result = new LinkedHashMap<String, Object>();
	private final List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();

	public static Reply ok() {
		return new Reply().put("RETCODE", 0).put("MESSAGE", "");
	}

	public static Reply fail(long code, String message) {
		return new Reply().put("RETCODE", code).put("MESSAGE", message);
	}

	/** Sets a RESULT tag. */
	public Reply put(String tag, Object value) {
		result.put(tag, value);
		return this;
	}

	/** Adds a REC to RESULTLIST and returns it for its tags. */
	public Map<String, Object> record() {
		Map<String, Object> record = new LinkedHashMap<String, Object>();
		records.add(record);
		return record;
	}

	String toXml(String protocol) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GNNT><REP name=\"")
				.append(escape(protocol)).append("\"><RESULT>");
		append(xml, result);
		xml.append("</RESULT>");
		xml.append("<RESULTLIST>");
		for (Map<String, Object> record : records) {
			xml.append("<REC>");
			append(xml, record);
			xml.append("</REC>");
		}
		xml.append("</RESULTLIST>");
		return xml.append("</REP></GNNT>").toString();
	}

	private static void append(StringBuilder xml, Map<String, Object> tags) {
		for (Map.Entry<String, Object> tag : tags.entrySet()) {
			if (tag.getValue() != null) {
				xml.append('<').append(tag.getKey()).append('>').append(escape(String.valueOf(tag.getValue())))
						.append("</").append(tag.getKey()).append('>');
			}
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
