/*
 * Carries the reply listing a trade module's markets: RESULT holds the return code and message,
 * and RESULTLIST holds one BindMarketInfo per market. BindMarketInfo is static, so it can be
 * created without an enclosing reply, and it is Serializable. Its setters let the name, logo and
 * both URLs be filled in after the reply is read.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 交易模块下的市场（已绑定或未绑定）。返回只带市场号和交易员号，名称、图标和地址由客户端从市场列表补上。
 */
public class BindMarketInfoResponseVO extends RepVO {
	public class BindMarketInfoResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class BindMarketInfoResultList {
		/**
		 * Initialized empty, so a result list with no records still yields an empty list.
		 */
		private ArrayList<BindMarketInfo> REC = new ArrayList<BindMarketInfo>();

		public ArrayList<BindMarketInfo> getMarketInfoList() {
			return REC;
		}
	}

	public static class BindMarketInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String MARKETID;
		private String TRADERID;
		private String NAME;
		private String LOGO;
		private String MURL;
		private String AURL;

		/**
		 * Parses MARKETID on each call; setMarketID stores the int back as text, so 12 round-trips
		 * as "12".
		 */
		public int getMarketID() {
			return StrConvertTool.strToInt(MARKETID);
		}

		public void setMarketID(int marketID) {
			this.MARKETID = String.valueOf(marketID);
		}

		public String getTraderID() {
			return TRADERID;
		}

		public void setTraderID(String traderID) {
			this.TRADERID = traderID;
		}

		public String getMarketName() {
			return NAME;
		}

		public void setMarketName(String marketName) {
			this.NAME = marketName;
		}

		public String getLogo() {
			return LOGO;
		}

		public void setLogo(String logo) {
			this.LOGO = logo;
		}

		/**
		 * MURL and AURL are kept apart and read back through getMarketUrl and getAdduserURL
		 * respectively.
		 */
		public String getMarketUrl() {
			return MURL;
		}

		public void setMarketUrl(String marketUrl) {
			this.MURL = marketUrl;
		}

		public String getAdduserURL() {
			return AURL;
		}

		public void setAddUserUrl(String addUserUrl) {
			this.AURL = addUserUrl;
		}
	}

	private BindMarketInfoResult RESULT;
	/**
	 * The records live apart from the status held in RESULT.
	 */
	private BindMarketInfoResultList RESULTLIST;

	public BindMarketInfoResult getResult() {
		return RESULT;
	}

	public BindMarketInfoResultList getResultList() {
		return RESULTLIST;
	}
}
