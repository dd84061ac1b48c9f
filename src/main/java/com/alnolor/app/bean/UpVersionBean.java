/*
 * Holds an update check result: whether to update, a message and a download link. IsUpdate starts
 * at "0" until set.
 */
package com.alnolor.app.bean;

import java.io.Serializable;

public class UpVersionBean implements Serializable {
	private String IsUpdate = "0";
	private String Msg;
	private String downLink;
	
	public String getDownLink() {
		return downLink;
	}

	public void setDownLink(String downLink) {
		this.downLink = downLink;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public String getIsUpdate() {
		return IsUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		IsUpdate = isUpdate;
	}
	
	
}
