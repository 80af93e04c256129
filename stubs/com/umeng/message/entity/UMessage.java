/*
 * Stand-in for the push SDK's message entity (com.umeng.message.entity.UMessage), which is not
 * here. Only the fields the app reads.
 */
package com.umeng.message.entity;

public class UMessage {
	/** notification builder id: 1 asks for the app's custom notification */
	public int builder_id;
	/** title */
	public String title;
	/** custom content: the detail URL opened on a click */
	public String custom;

	public UMessage(int builderId, String title, String custom) {
		builder_id = builderId;
		this.title = title;
		this.custom = custom;
	}
}
