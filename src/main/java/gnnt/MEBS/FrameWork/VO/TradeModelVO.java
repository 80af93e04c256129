/*
 * Pairs a server-side trade model record with the locally installed version; AppSession's
 * tradeModelVOTable stores these by model ID.
 */
package gnnt.MEBS.FrameWork.VO;

import gnnt.MEBS.FrameWork.VO.response.TradeModelInfoResponseVO.TradeModelInfo;

/**
 * 交易板块及本机已安装的版本（未安装时版本号小于0）
 */
public class TradeModelVO {
	private TradeModelInfo tradeModelInfo;
	private int versionCode;
	private String versionName;

	public TradeModelInfo getTradeModelInfo() {
		return tradeModelInfo;
	}

	public void setTradeModelInfo(TradeModelInfo tradeModelInfo) {
		this.tradeModelInfo = tradeModelInfo;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		// A missing install is marked by a negative code, and the default of 0 is not negative, so
		// set the code explicitly to mark a model as absent.
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
