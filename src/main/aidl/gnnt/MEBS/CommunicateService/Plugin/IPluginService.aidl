package gnnt.MEBS.CommunicateService.Plugin;

/**
 * 交易模块插件提供给框架的服务
 */
interface IPluginService {
	/** 插件退出登录 */
	void logout();
}
