/*
 * Holds a quotation ranking reply: RESULT carries the return code and message, and RESULTLIST
 * carries one ElectronicHQ per market.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情排行返回；I市场号、V市值、U涨跌幅（比例），原样返回字符串
 */
public class ElectronicHQResponseVO extends RepVO {
	public class ElectronicHQResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class ElectronicHQResultList {
		/**
		 * Begins empty. getElectronicHQList hands out this same list typed as List, so changes a
		 * caller makes show up here.
		 */
		private ArrayList<ElectronicHQ> REC = new ArrayList<ElectronicHQ>();

		public List<ElectronicHQ> getElectronicHQList() {
			return REC;
		}
	}

	/**
	 * The getters only rename the one-letter fields and parse nothing, so any number formatting is
	 * left to the caller.
	 */
	public static class ElectronicHQ {
		private String I;
		private String V;
		private String U;

		public String getMarketID() {
			return I;
		}

		public String getValue() {
			return V;
		}

		public String getUpValue() {
			return U;
		}
	}

	private ElectronicHQResult RESULT;
	private ElectronicHQResultList RESULTLIST;

	public ElectronicHQResult getResult() {
		return RESULT;
	}

	public ElectronicHQResultList getResultList() {
		return RESULTLIST;
	}
}
