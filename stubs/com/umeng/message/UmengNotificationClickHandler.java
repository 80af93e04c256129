/*
 * Stand-in for the push SDK's notification click handler
 * (com.umeng.message.UmengNotificationClickHandler), which is not here.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
	/** The user tapped the notification of a message carrying custom content. */
	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
