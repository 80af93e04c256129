/*
 * Puts the shared AppSession and market manager into the state the market screens expect after
 * start-up, so tests can build those screens directly. logOn must run before such a screen is
 * built. It also clears the trade server map, the market manager and the activity stack left by
 * earlier tests.
 */
package gnnt.MEBS.FrameWork;

import com.google.gson.Gson;

import gnnt.MEBS.FrameWork.VO.LogonUserInfo;
import gnnt.MEBS.FrameWork.VO.TradeModelVO;
import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO.TradeModelInfo;
import gnnt.MEBS.FrameWork.utils.ActivityStack;

/** The session the market screens find after start-up: the demo user, the market list, trade model 7. */
public class MarketsSession {
	/**
	 * Four markets in JSON; only market 2 has an MURL entry.
	 */
	public static final String MARKETS = "[{\"ID\":\"4\",\"NAME\":\"演示市场\"},"
			+ "{\"ID\":\"1\",\"NAME\":\"华东市场\"},{\"ID\":\"2\",\"NAME\":\"华南市场\",\"MURL\":\"http://127.0.0.1/m2\"},{\"ID\":\"6\",\"NAME\":\"华北市场\"}]";

	public static void logOn(String fileServer) {
		LogonUserInfo user = new LogonUserInfo();
		user.setPinsCode("demo_user2806386569125115412");
		user.setSessionID(1);
		AppSession session = AppSession.getInstance();
		session.setLogonUserInfo(user);
		session.setMarketJson(MARKETS);
		session.setFileServer(fileServer);
		TradeModelVO model = new TradeModelVO();
		// Trade model 7 is filled through Gson from JSON, so its ID, name and action are set by
		// their serialized field names rather than by setters.
		model.setTradeModelInfo(new Gson().fromJson("{\"TRADEMODELID\":\"7\",\"NAME\":\"订单\",\"ACTION\":\"gnnt.MEBS.Order.MAIN\"}",
				TradeModelInfo.class));
		session.getTradeModelVOTable().put(7, model);
		session.getTradeServerInfoMap().clear();
		MarketInfoManager.getInstance().clear();
		ActivityStack.getActivityStack().clear();
	}
}
