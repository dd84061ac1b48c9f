/*
 * Maps Chinese car-colour names to car drawable resources; getColorId searches the constants in
 * declaration order and returns the first match's drawable.
 */
package com.alnolor.app.utils;

import com.alnolor.app.R;

public enum ColorEnum {
	
	WHITE("白色",R.drawable.car_white),
	BLACK("黑色",R.drawable.car_black),
	SLLVER("银色",R.drawable.car_sllver),
	RED("红色",R.drawable.car_red),
	BROWN("褐色",R.drawable.car_brown),
    BLUE("蓝色",R.drawable.car_blue),
    GREEN("绿色",R.drawable.car_green),
    GRAY("灰色",R.drawable.car_gray),
    YELLOW("黄色",R.drawable.car_yellow),
    MIXED("混色",R.drawable.car_mixed),
    OTHER("其他",R.drawable.car_gray)
    ;
	
	private String color;
	private int id;
	
	private ColorEnum(String text,int id){
		this.color = text;
		this.id = id;
	}
	
	public static int getColorId(String color){
		// A result of 0 means no constant matched, including for null or an unknown name. GRAY and
		// OTHER share the same drawable.
		int Drawble = 0;
		for (ColorEnum colorEnum : ColorEnum.values()) {
			if (colorEnum.color.equals(color)) {
				Drawble = colorEnum.id;
				break;
			}
		}
		return Drawble;
	}

}
