/*
 * Read-only ad record that Gson fills through reflection, so the private fields need no setters,
 * and renaming one breaks the JSON mapping.
 */
package gnnt.MEBS.FrameWork.VO;

/**
 * 一条广告，由Gson从广告JSON读出，字段名即JSON的键
 */
public class WelcomeADVO {
	private String id;
	/** 图片地址，相对于资讯图片服务器地址 */
	private String imgurl;
	/** 点击后打开的链接 */
	private String ajurl;
	/** 显示秒数 */
	private long time;

	public String getId() {
		return id;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getAjurl() {
		return ajurl;
	}

	public long getTime() {
		return time;
	}
}
