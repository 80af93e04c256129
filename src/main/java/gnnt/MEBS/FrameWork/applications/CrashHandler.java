package gnnt.MEBS.FrameWork.applications;

import android.content.Context;

public class CrashHandler {
	private static CrashHandler instance = new CrashHandler();

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
	}
}
