/*
 * Carries a version code and name between processes as a Parcelable. writeToParcel writes the int,
 * then the string, and the private Parcel constructor, reached only through CREATOR, reads them
 * back in that same order.
 */
package gnnt.MEBS.CommunicateService.FrameWork;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 框架版本，经IFrameWorkService传给插件
 */
public class Version implements Parcelable {
	private int versionCode;
	private String versionName;

	public Version() {
	}

	private Version(Parcel in) {
		versionCode = in.readInt();
		versionName = in.readString();
	}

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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order in step with the Parcel constructor; if the two differ, the name's bytes
		// would be read as the code.
		dest.writeInt(versionCode);
		dest.writeString(versionName);
	}

	public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
		@Override
		public Version createFromParcel(Parcel in) {
			return new Version(in);
		}

		@Override
		public Version[] newArray(int size) {
			return new Version[size];
		}
	};
}
