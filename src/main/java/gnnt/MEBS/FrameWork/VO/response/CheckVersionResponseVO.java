/*
 * Holds the reply to a "getversion" request as a single RESULT record. Its getters turn the stored
 * strings into a long return code, an int frame version number and a boolean forced-update flag,
 * and return the other fields unchanged.
 */
package gnnt.MEBS.FrameWork.VO.response;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

public class CheckVersionResponseVO extends RepVO {

	public class VersionInfoResult {
		private String RETCODE;
		private String MESSAGE;
		private String FRAMEVERSIONNO;
		private String FRAMEUPDATEPATH;
		private String FORCEDUPDATE;
		private String VERSIONNAME;

		public VersionInfoResult() {
			super();
		}

		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public String getRetMessage() {
			return MESSAGE;
		}

		public int getFrameVersionNO() {
			return StrConvertTool.strToInt(FRAMEVERSIONNO);
		}

		public String getFrameUpdatePath() {
			return FRAMEUPDATEPATH;
		}

		/**
		 * True only when FORCEDUPDATE equals "Y" exactly, so "y" or any other value gives false.
		 */
		public boolean getForcedUpdate() {
			return FORCEDUPDATE.equals("Y") ? true : false;
		}

		public String getVersionName() {
			return VERSIONNAME;
		}

	}

	/**
	 * No setter exists for this field, so getResult returns whatever has been placed here, or null
	 * if nothing has.
	 */
	private VersionInfoResult RESULT;

	public VersionInfoResult getResult() {
		return RESULT;
	}

	public CheckVersionResponseVO() {
	}

}
