/*
 * Reuses DiscountAgreementAdapter as is, with the same row layout and one text per row, under
 * another type name.
 */
package com.alnolor.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * 包月协议列表：每行一条协议文字（monthlyAgreements），与优惠活动规则列表同样显示。
 */
public class MonthAgreementAdapter extends DiscountAgreementAdapter {

	public MonthAgreementAdapter(Context context, List<String> list) {
		super(context, list);
	}
}
