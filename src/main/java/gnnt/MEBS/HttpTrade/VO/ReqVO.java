/*
 * Base for request objects: the constructor asks the subclass for its protocol name, and
 * toXmlString writes every non-null instance field inside a GNNT/REQ envelope, which
 * HTTPCommunicate posts.
 */
package gnnt.MEBS.HttpTrade.VO;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 请求VO的基类。子类的字段名即协议的标签名，toXmlString按字段声明顺序把非空字段写成XML。
 */
public abstract class ReqVO {
	/**
	 * 协议名，由子类的setProtocolName赋值
	 */
	protected String protocolName;

	public ReqVO() {
		// This runs from the base constructor, before subclass field initialisers, so subclass
		// fields still hold their default values when setProtocolName is called.
		setProtocolName();
	}

	/**
	 * 子类在此给protocolName赋值
	 */
	protected abstract void setProtocolName();

	/**
	 * @return 用来接收本请求返回数据的VO
	 */
	public abstract RepVO getRepVO();

	/**
	 * @return 请求包，如 &lt;GNNT&gt;&lt;REQ name="logout"&gt;&lt;SESSIONID&gt;1&lt;/SESSIONID&gt;&lt;/REQ&gt;&lt;/GNNT&gt;
	 */
	public String toXmlString() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GNNT><REQ name=\"");
		xml.append(escape(protocolName)).append("\">");
		// The walk goes from the concrete class up to but not including ReqVO, so protocolName is
		// never written as a tag; subclass fields come before the fields of intermediate parents.
		for (Class<?> c = getClass(); c != ReqVO.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(this);
					// Null fields are left out, and values are written with toString, so an
					// Integer SESSIONID of 1 gives <SESSIONID>1</SESSIONID>.
					if (value != null) {
						xml.append('<').append(field.getName()).append('>').append(escape(value.toString()))
								.append("</").append(field.getName()).append('>');
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return xml.append("</REQ></GNNT>").toString();
	}

	static String escape(String text) {
		// The ampersand is replaced first so that the ampersands added by the later replacements
		// are not escaped twice.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
