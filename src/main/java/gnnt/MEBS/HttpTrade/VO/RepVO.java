/*
 * Empty base type; HTTPCommunicate fills subclass fields, including RESULT, by reflection.
 */
package gnnt.MEBS.HttpTrade.VO;

/**
 * 返回VO的基类。子类的字段名即返回包的标签名（RESULT、RESULTLIST等），由HTTPCommunicate按名填充。
 */
public class RepVO {
	public RepVO() {
	}
}
