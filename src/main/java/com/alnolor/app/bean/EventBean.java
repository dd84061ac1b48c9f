/*
 * Event message that carries one integer code, taken from the constants below or any other int,
 * plus optional payload slots of several types: float, String, boolean, int, an arbitrary Object
 * and an android.os.Message. Nothing here links a code to the slot that is filled, so sender and
 * receiver must agree on it.
 */
package com.alnolor.app.bean;

import android.os.Message;

public class EventBean {

	public static final int
					DEMO_EVENT = 1,
					UPDATE_CITY = 2,
					LOGINSUCCESS = 4,
					LOGINTIMEOUT = 8,
					PRIVATE_CUSTOMIZATION_CHANGE = 22,
					RESET_CITY = 50;

	/**
	 * Unset numeric slots read as 0, the flag as false, and the object slots as null.
	 */
	private int eventCode;
	private float messageF;
	private String messageStr;
	private boolean messageFlag;
	private Object event;
	private Message message;
	private int messageInt;

	public int getMessageInt() {
		return messageInt;
	}

	public void setMessageInt(int messageInt) {
		this.messageInt = messageInt;
	}

	public boolean isMessageFlag() {
		return messageFlag;
	}

	public void setMessageFlag(boolean messageFlag) {
		this.messageFlag = messageFlag;
	}

	public float getMessageF() {
		return messageF;
	}

	public void setMessageF(float messageF) {
		this.messageF = messageF;
	}

	public int getEventCode() {
		return eventCode;
	}

	public void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}

	public String getMessageStr() {
		return messageStr;
	}
	public void setMessageStr(String messageStr) {
		this.messageStr = messageStr;
	}
	public Message getMessage() {
		return message;
	}
	public void setMessage(Message message) {
		this.message = message;
	}
	public Object getEvent() {
		return event;
	}
	public void setEvent(Object event) {
		this.event = event;
	}
}
