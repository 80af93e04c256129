/*
 * Sends a request object's XML by HTTP POST to one fixed address and maps the XML reply onto the
 * reply object that the request supplies. getResponseVO calls post for the raw bytes and parses
 * them. It then hands the root's first child element, or the root itself, to fill. fill walks the
 * child elements and uses findField and create to set fields by tag name; create calls fill again
 * for nested objects, so the element tree and the object tree are built together. Failures at
 * either stage go through fail, which builds a RESULT element and sets it through the same create
 * path. Only the url is kept between calls.
 */
package gnnt.MEBS.HttpTrade;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 与一个服务器地址通讯：把请求VO的XML以POST方式发出，再按标签名把返回包填进请求VO给出的返回VO。
 * 连不上服务器时返回码为-2，返回包无法解析时为-3，两种情况都带MESSAGE，且从不返回null。
 */
public class HTTPCommunicate {
	/** 网络通讯失败 */
	public static final int NETWORK_ERROR = -2;
	/** 返回包无法解析 */
	public static final int PARSE_ERROR = -3;

	private String url;

	public HTTPCommunicate(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * 阻塞直到收到返回
	 */
	public RepVO getResponseVO(ReqVO reqVO) {
		// The reply object is taken before sending so that both failure paths still have an object
		// to put RETCODE and MESSAGE into.
		RepVO repVO = reqVO.getRepVO();
		byte[] reply;
		try {
			// Any exception here, including the non-200 status that post throws, counts as a
			// network error; the body is encoded as UTF-8 to match the Content-Type header that
			// post sends.
			reply = post(reqVO.toXmlString().getBytes("UTF-8"));
		} catch (Exception e) {
			return fail(repVO, NETWORK_ERROR, "网络通讯失败：" + e.getMessage());
		}
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(reply)).getDocumentElement();
			// The reply is expected as a root wrapping one reply element; when the root has no
			// element child, the root's own children are mapped instead.
			Element rep = firstChildElement(root);
			fill(repVO, rep == null ? root : rep);
			return repVO;
		} catch (Exception e) {
			// A received reply ends here when it is malformed XML, when its text does not fit a
			// numeric field, or when a nested class cannot be built; fields filled before the
			// failure stay set.
			return fail(repVO, PARSE_ERROR, "返回数据无法解析：" + e.getMessage());
		}
	}

	private byte[] post(byte[] body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting waits up to 10 s and each read up to 30 s, so a stalled server cannot
			// block getResponseVO without limit.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Any status other than 200 is thrown, so the caller reports it as a network error
			// whose message contains "HTTP" and the code.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, length);
			}
			in.close();
			return bytes.toByteArray();
		} finally {
			// Because disconnect is in finally, the connection is released on success, on a bad
			// status and on stream errors.
			conn.disconnect();
		}
	}

	/**
	 * 把错误码和信息写进返回VO的RESULT
	 */
	private RepVO fail(RepVO repVO, int retCode, String message) {
		// RESULT is built in a fresh DOM document so that the create and fill code used for real
		// replies sets it; for example, a RESULT class with an int RETCODE and a String MESSAGE
		// receives -2 and the message text.
		try {
			Element result = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
					.createElement("RESULT");
			Element code = result.getOwnerDocument().createElement("RETCODE");
			code.setTextContent(String.valueOf(retCode));
			Element msg = result.getOwnerDocument().createElement("MESSAGE");
			msg.setTextContent(message);
			result.appendChild(code);
			result.appendChild(msg);
			// The lookup walks superclasses, so RESULT may be declared in a base reply class.
			Field field = findField(repVO.getClass(), "RESULT");
			if (field != null) {
				field.set(repVO, create(field.getType(), repVO, result));
			}
		} catch (Exception e) {
			// 没有RESULT的返回VO原样返回
		}
		return repVO;
	}

	/**
	 * 子元素按名填入同名字段：String取文本，List收集同名的重复元素，其他类型递归填充
	 */
	private static void fill(Object target, Element element) throws Exception {
		// Text, comment and other non-element nodes between tags are skipped, and tags with no
		// matching field are ignored, so extra reply tags are harmless.
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element)) {
				continue;
			}
			Element child = (Element) node;
			Field field = findField(target.getClass(), child.getTagName());
			if (field == null) {
				continue;
			}
			// Each repeated tag appends one item, so three same-named children give a list of
			// three; an existing list is added to rather than replaced.
			if (List.class.isAssignableFrom(field.getType())) {
				@SuppressWarnings("unchecked")
				List<Object> list = (List<Object>) field.get(target);
				if (list == null) {
					list = new java.util.ArrayList<Object>();
					field.set(target, list);
				}
				// The item class comes from the field's declared generic argument, such as the REC
				// in List<REC>.
				Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType())
						.getActualTypeArguments()[0];
				list.add(create(itemType, target, child));
			} else {
				// For a non-list field a repeated tag overwrites the earlier value, so only the
				// last occurrence is kept.
				field.set(target, create(field.getType(), target, child));
			}
		}
	}

	private static Object create(Class<?> type, Object outer, Element element) throws Exception {
		// Text is trimmed, so whitespace around numbers is tolerated. An empty numeric tag throws
		// NumberFormatException, which getResponseVO reports as a parse error. A boolean is true
		// only for the text true, in any case. For object types the text is unused and the
		// children are filled instead.
		String text = element.getTextContent().trim();
		if (type == String.class) {
			return text;
		} else if (type == int.class || type == Integer.class) {
			return Integer.valueOf(text);
		} else if (type == long.class || type == Long.class) {
			return Long.valueOf(text);
		} else if (type == double.class || type == Double.class) {
			return Double.valueOf(text);
		} else if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(text);
		}
		Object value;
		if (type.getEnclosingClass() != null && !Modifier.isStatic(type.getModifiers())) {
			// 非静态内部类需要外部类实例
			Object enclosing = outer;
			// Starting from the object being filled, the search climbs through each inner object's
			// outer reference until it reaches an instance of the required enclosing class.
			while (!type.getEnclosingClass().isInstance(enclosing)) {
				enclosing = findOuter(enclosing);
			}
			Constructor<?> constructor = type.getDeclaredConstructor(type.getEnclosingClass());
			constructor.setAccessible(true);
			value = constructor.newInstance(enclosing);
		} else {
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			value = constructor.newInstance();
		}
		fill(value, element);
		return value;
	}

	private static Object findOuter(Object inner) throws Exception {
		for (Field field : inner.getClass().getDeclaredFields()) {
			// The synthetic field whose name starts with this$ holds an inner object's outer
			// instance; the first such field found is returned.
			if (field.isSynthetic() && field.getName().startsWith("this$")) {
				field.setAccessible(true);
				return field.get(inner);
			}
		}
		throw new IllegalStateException("no enclosing instance for " + inner.getClass());
	}

	private static Field findField(Class<?> type, String name) {
		// The class is searched first, then each superclass, stopping before Object; the first
		// declaration found wins, so a subclass field hides a parent field of the same name.
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// 继续在父类中查找
			}
		}
		return null;
	}

	/**
	 * Text and comment nodes are skipped; null means the element has no element child.
	 */
	private static Element firstChildElement(Element element) {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				return (Element) node;
			}
		}
		return null;
	}
}
