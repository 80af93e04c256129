/*
 * Builds AlertDialogs, without showing them, for a message or for a two-way choice; both share one
 * builder chain, setCancelable(false) and the optional-icon rule, and the caller must call show.
 */
package gnnt.MEBS.gnntUtil.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 创建提示框和确认框
 */
public class DialogTool {
	/**
	 * 只有一个按钮的提示框，不能用返回键取消
	 * 
	 * @param iconId
	 *            标题图标资源，-1为不显示
	 */
	public static AlertDialog createMessageDialog(Context context, String title, String message, String buttonName,
			DialogInterface.OnClickListener listener, int iconId) {
		// Because the dialog is not cancelable, the back key does nothing, and the dialog closes
		// only through its button.
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(buttonName, listener).setCancelable(false);
		// -1 means no icon; any other value, including 0, is passed to setIcon as a resource id.
		if (iconId != -1) {
			builder.setIcon(iconId);
		}
		return builder.create();
	}

	/**
	 * 两个按钮的确认框，不能用返回键取消。第一个按钮名配第一个监听（BUTTON_POSITIVE），
	 * 第二个按钮名配第二个监听（BUTTON_NEGATIVE）
	 * 
	 * @param iconId
	 *            标题图标资源，-1为不显示
	 */
	public static AlertDialog createConfirmDialog(Context context, String title, String message,
			String positiveName, String negativeName, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener, int iconId) {
		// Listeners bind in the same order as the names; a null listener still leaves a button
		// that just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positiveName, positiveListener).setNegativeButton(negativeName, negativeListener)
				.setCancelable(false);
		if (iconId != -1) {
			builder.setIcon(iconId);
		}
		return builder.create();
	}
}
