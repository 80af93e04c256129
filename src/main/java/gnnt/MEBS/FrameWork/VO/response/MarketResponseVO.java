/*
 * Holds a market list reply: a RESULT record with a return code, a message and an UPTIME value,
 * and a RESULTLIST whose REC list holds MarketInfo entries. MarketInfo parses its ID, state and
 * sort values to int and returns its other fields as stored strings. It is Serializable, and it
 * compares by its SORT value, so a list of markets can be ordered with Collections.sort.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketResponseVO extends RepVO {
	public class MarketResult {
		private String RETCODE;
		private String MESSAGE;
		private String UPTIME;

		public MarketResult() {
			super();
		}

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public long getUpTime() {
			return StrConvertTool.strToLong(UPTIME);
		}
	}

	public class MarketResultList {
		private ArrayList<MarketInfo> REC;

		public MarketResultList() {
			super();
		}

		public ArrayList<MarketInfo> getRecords() {
			return REC;
		}
	}

	private MarketResult RESULT;
	private MarketResultList RESULTLIST;

	public MarketResult getResult() {
		return RESULT;
	}

	public MarketResultList getResultList() {
		return RESULTLIST;
	}

	/**
	 * Implements Serializable with a fixed serialVersionUID, so serialized forms stay matched to
	 * this class while its field layout stays compatible.
	 */
	public class MarketInfo implements Serializable, Comparable<MarketInfo> {

		private static final long serialVersionUID = -1159437949156274515L;
		private String ID;
		private String NAME;
		private String LOGO;
		private String HQI;
		private String MURL;
		private String AURL;
		private String ST;
		private String SORT;
		/**
		 * Defaults to "Y", so getIsShow returns true unless setIsShow stores another value.
		 */
		private String ISSHOW = "Y";
		public int getMarketID() {
			return StrConvertTool.strToInt(ID);
		}

		public String getName() {
			return NAME;
		}

		public String getLogo() {
			return LOGO;
		}

		public String getMarketInfoURL() {
			return MURL;
		}

		public String getAddURL() {
			return AURL;
		}

		public int getState() {
			return StrConvertTool.strToInt(ST);
		}

		public int getSort() {
			return StrConvertTool.strToInt(SORT);
		}

		public void setMarketID(int marketid) {
			this.ID = String.valueOf(marketid);
		}

		public void setMarketName(String marketName) {
			this.NAME = marketName;
		}

		public String getHQI() {
			return HQI;
		}

		public void setHQI(String hqi) {
			this.HQI = hqi;
		}
		
		/**
		 * Compares with "Y".equals, so a null ISSHOW gives false rather than an exception, and the
		 * check is case-sensitive.
		 */
		public boolean getIsShow() {
			return "Y".equals(ISSHOW);
		}
		
		/**
		 * Stores the raw string, so only the exact value "Y" keeps getIsShow true; "N" or "y"
		 * makes it false.
		 */
		public void setIsShow(String isShowState) {
			ISSHOW = isShowState;
		}

		/**
		 * Orders by getSort ascending, so a market with SORT 1 sorts before one with SORT 3; equal
		 * SORT values compare as equal.
		 */
		@Override
		public int compareTo(MarketInfo other) {
			// Each call parses SORT again through getSort on both entries. Example: this SORT 4
			// against other SORT 2 takes the second branch and returns 1, placing this entry after
			// the other.
			int value = -1;
			if (other.getSort() > this.getSort()) {
				value = -1;
			} else if (other.getSort() < this.getSort()) {
				value = 1;
			} else {
				value = 0;
			}
			return value;
		}

		@Override
		public String toString() {
			// Prints only ID and NAME and leaves the other fields out.
			return "MarketInfo [ID=" + ID + ", NAME=" + NAME + "]";
		}
	}

}
