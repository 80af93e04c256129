/*
 * Plain holder for this app's version code and name, kept in AppSession through setSystemInfo;
 * until set, fields have Java's defaults of 0 and null.
 */
package gnnt.MEBS.FrameWork.VO;

/**
 * 本应用的版本信息
 */
public class SystemInfoVO {
	private int versionCode;
	private String versionName;

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
