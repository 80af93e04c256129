/*
 * Reply listing the news columns: RESULT has the return code and message, and RESULTLIST.REC holds
 * the NewsMode records. NewsWelcomeActivity stores these records as the default columns only when
 * the code is 0 and the list is present.
 */
package gnnt.MEBS.news_prodamation.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 资讯栏目
 */
public class NewsModeResponseVO extends RepVO {
	public class NewsModeResult {
		private String RETCODE;
		private String MESSAGE;

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}
	}

	public class NewsModeResultList {
		private ArrayList<NewsMode> REC;

		public ArrayList<NewsMode> getRecords() {
			return REC;
		}
	}

	private NewsModeResult RESULT;
	private NewsModeResultList RESULTLIST;

	public NewsModeResult getResult() {
		return RESULT;
	}

	public NewsModeResultList getResultList() {
		return RESULTLIST;
	}

	public static class NewsMode {
		private String ID;
		private String NAME;

		public NewsMode() {
		}

		/**
		 * Builds a column from an id and a name without a server reply.
		 */
		public NewsMode(String id, String name) {
			this.ID = id;
			this.NAME = name;
		}

		public String getID() {
			return ID;
		}

		public String getName() {
			return NAME;
		}
	}
}
