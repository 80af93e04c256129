/*
 * Stand-in for the push SDK's message handler (com.umeng.message.UmengMessageHandler), which is
 * not here. The app subclasses it to build its notifications.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
	/** A custom (non-notification) message arrived. */
	public void dealWithCustomMessage(Context context, UMessage msg) {
	}

	/** @return the notification to post for msg, or null to post none (this stand-in has no default one) */
	public Notification getNotification(Context context, UMessage msg) {
		return null;
	}
}
