package gnnt.MEBS.CommunicateService.FrameWork;

import gnnt.MEBS.CommunicateService.FrameWork.Version;

/**
 * 框架提供给交易模块插件的服务
 */
interface IFrameWorkService {
	/** 框架的版本 */
	Version getVersion();

	/** 交易模块退出，首页按未登录刷新 */
	void exitTrade(int modelCode, int type);

	/** 从行情进入交易 */
	void goTrade(String tradeMarketID, String tradCode, String pluginServiceName);

	/** 保存当前用户在该交易板块的个性设置 */
	void saveCustomSetting(int modeID, String settingKey, String settingValue);

	/** 从交易进入行情 */
	void goQuotaionF(String quotaionID, String pluginServiceName);
}
