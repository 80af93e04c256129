package gnnt.MEBS.FrameWork;

/**
 * 通讯配置。所有地址都指向本机，由替身服务器应答。
 */
public class CommunicateConfig {
	/**
	 * 框架服务器地址；启动时云端配置的nuclearURL会覆盖它
	 */
	public static String COMMUNICATE_URL = "http://127.0.0.1:8630/gateway";

	/**
	 * 云端启动配置地址
	 */
	public static String START_CONFIG_URL = "http://127.0.0.1:8630/config";

	/**
	 * 本版本的市场号：-1为多市场版，大于0为单市场版
	 */
	public static int MARKET_ID = -1;
}
