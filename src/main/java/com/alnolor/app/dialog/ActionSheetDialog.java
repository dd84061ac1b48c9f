/*
 * Builds a bottom sheet entirely in code: builder() creates a grey column holding a hidden title
 * row, one white row per item inside a ScrollView, and a red cancel row, then wraps the column in
 * a BottomDialog. builder() must run before setTitle() or show(), because both use the title view
 * and dialog it creates; calling either first throws a NullPointerException. The items list is
 * read only while builder() runs, so later changes to it never reach the sheet.
 */
package com.alnolor.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.utils.ToolUtils;

import java.util.List;

/**
 * Bottom sheet listing choices (e.g. the user's plates) with an optional title and a cancel row.
 * Tapping a choice closes the sheet and reports its index. Usage: new ActionSheetDialog(...)
 * .builder().setTitle(...); then show(). The views are built in code, in a BottomDialog.
 */
public class ActionSheetDialog {

	/**
	 * Receives the zero-based index of the tapped row, which matches its position in the list
	 * given to the constructor.
	 */
	public interface ActionSheetListenere {
		void onSelected(int which);
	}

	private final Context context;
	private final List<String> items;
	private final ActionSheetListenere listener;
	private BottomDialog dialog;
	private TextView titleView;

	public ActionSheetDialog(Context context, List<String> items, ActionSheetListenere listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	public ActionSheetDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(context.getResources().getColor(R.color.activity_bg_color));

		// The title row starts hidden and empty; only setTitle fills it and makes it visible, so
		// without setTitle no title space appears.
		titleView = row("", context.getResources().getColor(R.color.text_color_9), 14);
		titleView.setVisibility(View.GONE);
		root.addView(titleView);

		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < items.size(); i++) {
			// Copied into a final local so each anonymous listener keeps its own index.
			final int which = i;
			TextView item = row(items.get(i), context.getResources().getColor(R.color.text_color_6), 16);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses before the callback, so the sheet is already closing when the
					// listener runs; with a null listener a tap just closes it.
					dialog.dismiss();
					if (listener != null) {
						listener.onSelected(which);
					}
				}
			});
			list.addView(item);
		}
		ScrollView scroll = new ScrollView(context);
		scroll.addView(list);
		// At most about six rows are visible; more scroll.
		int rowHeight = ToolUtils.dip2px(context, 49);
		// Each row is 48 dp plus a 1 dp margin, about 49 dp. With seven items or more, the scroll
		// area is capped at six rows (6 × 49 dp); with six or fewer, it wraps its content.
		scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				items.size() > 6 ? rowHeight * 6 : LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(scroll);

		// row() gave this view LinearLayout.LayoutParams, so the following cast holds and adds an
		// 8 dp gap above cancel.
		TextView cancel = row("取消", context.getResources().getColor(R.color.common_red_color), 16);
		((LinearLayout.LayoutParams) cancel.getLayoutParams()).topMargin = ToolUtils.dip2px(context, 8);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		root.addView(cancel);

		dialog = new BottomDialog(context, root, true);
		return this;
	}

	/** A full-width, centred, white row 48 dp high with a 1 dp gap below it. */
	private TextView row(String text, int color, int sp) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(color);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				ToolUtils.dip2px(context, 48));
		lp.bottomMargin = ToolUtils.dip2px(context, 1);
		tv.setLayoutParams(lp);
		return tv;
	}

	public ActionSheetDialog setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
