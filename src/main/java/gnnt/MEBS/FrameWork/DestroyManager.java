/*
 * Tears down a market login in three steps that callers invoke separately. logoutServer sends a
 * blocking logout request with the logged-in market's session ID. stopServices stops the two
 * framework services. clearCache empties the market-scoped fields and maps of the shared
 * AppSession.
 */
package gnnt.MEBS.FrameWork;

import android.content.Context;
import android.content.Intent;

import gnnt.MEBS.FrameWork.VO.LogonMarketInfo;
import gnnt.MEBS.FrameWork.VO.request.LogoutRequestVO;
import gnnt.MEBS.FrameWork.VO.response.LogoutResponseVO;
import gnnt.MEBS.FrameWork.services.FrameWorkService;
import gnnt.MEBS.FrameWork.services.MainService;
import gnnt.MEBS.gnntUtil.log.GnntLog;

/**
 * 退出登录的市场：通知服务器、停止服务、清除会话中的市场数据。logoutServer会阻塞，须在工作线程中调用
 */
public class DestroyManager {
	private String tag = getClass().getName();

	/**
	 * 向框架服务器注销当前登录的市场；没有登录市场时不发送
	 */
	public void logoutServer() {
		LogonMarketInfo logonMarketInfo = AppSession.getInstance().getLogonMarketInfo();
		if (logonMarketInfo == null) {
			return;
		}
		LogoutRequestVO requestVO = new LogoutRequestVO();
		requestVO.setSessionID(logonMarketInfo.getSessionID());
		LogoutResponseVO responseVO = (LogoutResponseVO) AppSession.getInstance().getHttpCommunicate()
				.getResponseVO(requestVO);
		// The return code is only logged; nothing here acts on it.
		GnntLog.d(tag, "logout retCode=" + responseVO.getResult().getRetCode());
	}

	public void stopServices(Context context) {
		context.stopService(new Intent(context, MainService.class));
		context.stopService(new Intent(context, FrameWorkService.class));
	}

	/**
	 * 清除登录市场、交易板块和服务器的缓存；平台用户（激活码）保留，首页刷新时还要用
	 */
	public void clearCache() {
		AppSession session = AppSession.getInstance();
		// Only market-scoped state is cleared. logonUserInfo, server addresses, systemInfo and
		// tradeModelVOTable are left as they are.
		session.setLogonMarketInfo(null);
		session.setCommodityID(null);
		session.setCurrentTradeModelID(null);
		session.setHqMarketID(null);
		session.getTradeModelInfoMap().clear();
		session.getTradeServerInfoMap().clear();
	}
}
