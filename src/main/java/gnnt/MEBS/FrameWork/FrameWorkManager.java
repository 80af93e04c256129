/*
 * Gives callers a singleton entry point whose getHTTPCommunicate delegates to AppSession, so it
 * returns the same connection, rebuilt when the URL changes.
 */
package gnnt.MEBS.FrameWork;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;

/**
 * 框架的公共入口
 */
public class FrameWorkManager {
	private static FrameWorkManager instance = new FrameWorkManager();

	public static FrameWorkManager getInstance() {
		return instance;
	}

	/**
	 * @return 与框架服务器通讯的对象
	 */
	public HTTPCommunicate getHTTPCommunicate() {
		return AppSession.getInstance().getHttpCommunicate();
	}
}
