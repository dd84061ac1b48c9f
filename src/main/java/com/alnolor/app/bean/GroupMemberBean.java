/*
 * Holder for a name, an image address and sort letters; getName and setName read and write the
 * carcategoryname field, and the image setter is spelled setImgaddress while its getter is
 * getImgAddress.
 */
package com.alnolor.app.bean;

public class GroupMemberBean {

	private String carcategoryname;
	private String imgaddress;
	private String sortLetters;
	public String getName() {
		return carcategoryname;
	}
	public void setName(String name) {
		this.carcategoryname = name;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public String getImgAddress() {
		return imgaddress;
	}
	public void setImgaddress(String imgaddress) {
		this.imgaddress = imgaddress;
	}


}
