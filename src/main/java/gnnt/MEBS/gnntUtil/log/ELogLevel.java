/*
 * Declaration order is the severity order, because GnntLog compares ordinals.
 */
package gnnt.MEBS.gnntUtil.log;

/**
 * 日志级别，由低到高；低于当前级别的日志不输出
 */
public enum ELogLevel {
	DEBUG, INFO, WARN, ERROR
}
