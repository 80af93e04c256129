/*
 * Holds a trade model list reply: a RESULT record with a return code and a message, and a
 * RESULTLIST whose REC list holds TradeModelInfo entries. Each entry keeps raw strings and
 * converts them on demand. The ID and version number become ints, and the icon URL goes through
 * strToPath. Line feeds are stripped from the action, and the forced-update flag becomes a
 * boolean.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

public class TradeModelInfoResponseVO extends RepVO {
	public class TradeModelInfoResult {
		private String RETCODE;
		private String MESSAGE;

		public TradeModelInfoResult() {
			super();
		}

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class TradeModelInfoResultList {
		private ArrayList<TradeModelInfo> REC;

		public TradeModelInfoResultList() {
			super();
		}

		public ArrayList<TradeModelInfo> getTradeModelInfoList() {
			return REC;
		}
	}

	public class TradeModelInfo {
		private String TRADEMODELID;
		private String NAME;
		private String ICOURL;
		private String VERSIONNO;
		private String PKGNAME;
		private String ACTION;
		private String FORCEDUPDATE;
		private String UPDATEURL;
		private String SERVICENAME;

		public TradeModelInfo() {
			super();
		}

		public int getTradeModelID() {
			return StrConvertTool.strToInt(TRADEMODELID);
		}

		public String getName() {
			return NAME;
		}

		public String getIcoURL() {
			// Passes ICOURL through StrConvertTool.strToPath instead of returning it as stored,
			// whereas UPDATEURL is returned raw.
			return StrConvertTool.strToPath(ICOURL);
		}

		public int getVersionNO() {
			return StrConvertTool.strToInt(VERSIONNO);
		}

		public String getPkgName() {
			return PKGNAME;
		}

		public String getAction() {
			// Removes every line feed but leaves other characters such as "\r" in place, so "a\nb"
			// becomes "ab".
			return ACTION.replace("\n", "");
		}

		public boolean getForcedUpdate() {
			// Upper-cases before comparing, so both "y" and "Y" give true, unlike the
			// case-sensitive check in CheckVersionResponseVO.
			return FORCEDUPDATE.toUpperCase().equals("Y") ? true : false;
		}

		public String getUpdateUrl() {
			return UPDATEURL;
		}

		public String getServiceName() {
			return SERVICENAME;
		}

		@Override
		public String toString() {
			// Lists every field as its raw string, before any conversion by the getters.
			return "TradeModelInfo [" + "TRADEMODELID=" + TRADEMODELID + ", NAME=" + NAME + ", ICOURL=" + ICOURL
					+ ", VERSIONNO=" + VERSIONNO + ", PKGNAME=" + PKGNAME + ", ACTION=" + ACTION + ", FORCEDUPDATE="
					+ FORCEDUPDATE + ", UPDATEURL=" + UPDATEURL + ", SERVICENAME=" + SERVICENAME + "]";
		}
	}

	private TradeModelInfoResult RESULT;
	private TradeModelInfoResultList RESULTLIST;

	public TradeModelInfoResult getResult() {
		return RESULT;
	}

	public TradeModelInfoResultList getResultList() {
		return RESULTLIST;
	}

}
