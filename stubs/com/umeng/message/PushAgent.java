/*
 * Stand-in for the push SDK's entry point (com.umeng.message.PushAgent), which is not here. It
 * keeps the app's handlers; deliver() plays a pushed message through them as the SDK would
 * when the message arrives and the user taps its notification.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
	private static PushAgent instance;

	private Context context;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

	private PushAgent(Context context) {
		this.context = context;
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context.getApplicationContext());
		}
		// the application of this run
		instance.context = context.getApplicationContext();
		return instance;
	}

	/**
	 * Ignored here; in the SDK this switches its debug logging on or off.
	 */
	public void setDebugMode(boolean debug) {
	}

	public void setMergeNotificaiton(boolean merge) {
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	/**
	 * A message arrives: the message handler builds its notification, which is posted when there
	 * is one; then the user taps it and the click handler gets the message.
	 *
	 * @return the notification the app built, or null
	 */
	public Notification deliver(UMessage msg) {
		Notification notification = messageHandler.getNotification(context, msg);
		if (notification != null) {
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(msg.hashCode(), notification);
		}
		clickHandler.dealWithCustomAction(context, msg);
		return notification;
	}
}
