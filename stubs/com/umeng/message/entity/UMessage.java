/*
 * Stand-in for the push SDK's message entity (com.umeng.message.entity.UMessage), which is not
 * here. Only the fields the app reads, under the names its code uses.
 */
package com.umeng.message.entity;

public class UMessage {
	/** notification builder id: 1 asks for the app's custom notification */
	public int A;
	/** title */
	public String n;
	/** custom content: the detail URL opened on a click */
	public String u;

	public UMessage(int builderId, String title, String custom) {
		A = builderId;
		n = title;
		u = custom;
	}
}
