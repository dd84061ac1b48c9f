/*
 * Builds the app's modal dialogs from inflated layouts: confirm/cancel prompts, single-button
 * notices, a loading box, centred detail and reminder boxes, an image ad carousel, a QR code view
 * and several promotional cards. Most public methods inflate a layout, wrap it in a Dialog with a
 * shared style and pass it to a private create...View helper. That helper fills the texts, wires
 * the buttons and bounds the content by fractions of the screen size. Button handlers dismiss the
 * dialog first and then call the caller's listener with which set to 0.
 * Constants.Variable.IsShowDialog is shared state: one showSureDialog overload sets it, and the
 * sure/cancel and promo buttons clear it. The last three factories return dialogs without showing
 * them, so the caller must call show().
 */
package com.alnolor.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alnolor.app.R;
import com.alnolor.app.activity.ActionWebActivity;
import com.alnolor.app.adapter.ChargeDetailAdapter;
import com.alnolor.app.bean.WebActionBean;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.utils.BaseUtil;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.AdView;
import com.alnolor.app.widget.MyListView;
import com.alnolor.app.widget.MyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds only static members; nothing keeps a reference to the dialogs it builds, so callers that
 * need to dismiss one later must use the returned Dialog or the one passed to their listener.
 */
public class DialogFactory {

	/**
	 * Shared key listener for the dialogs it is attached to. It consumes every BACK event, both
	 * down and up, so the back key never cancels them. Any other key returns false and gets the
	 * default handling.
	 */
	private static DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// 拦截返回键，不让对话框关闭
				return true;
			} else {
				return false; // 默认返回 false
			}

		}
	};

	/**
	 * Shows the standard exit prompt through the five-argument showSureDialog, so it is also
	 * subject to the IsShowDialog gate there.
	 */
	public static void exitDialog(final Activity context,
			DialogInterface.OnClickListener sureListener,
			DialogInterface.OnClickListener cancleListener) {
		String title = context.getString(R.string.base_dialog_title);
		String msg = context.getString(R.string.base_dialog_exit_msg);
		showSureDialog(context, "" + title, "" + msg, sureListener,
				cancleListener);

	}

	/**
	 * Builds exactly the same prompt as exitDialog with the same strings and listeners.
	 */
	public static void exitDialogOnService(final Activity context,
										   DialogInterface.OnClickListener sureListener,
										   DialogInterface.OnClickListener cancleListener) {
		String title = context.getString(R.string.base_dialog_title);
		String msg = context.getString(R.string.base_dialog_exit_msg);
		showSureDialog(context, "" + title, "" + msg, sureListener,
				cancleListener);

	}
	/**
	 * Convenience form: confirming finishes the given activity. The cancel listener is null, so
	 * cancel only dismisses the dialog and clears the flag.
	 */
	public static void exitDialog(final Activity context) {
		exitDialog(context, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				context.finish();
			}
		}, null);
	}

	/**
	 * Passes a null title on. The sure/cancel layout path never reads the title, so the title has
	 * no visible effect on this dialog anyway.
	 */
	public static void showSureDialog(Activity context, String msg,
			DialogInterface.OnClickListener sureListener,
			DialogInterface.OnClickListener cancleListener) {
		showSureDialog(context, null, msg, sureListener, cancleListener);
	}

	/**
	 * Gated confirm dialog. The dialog is built on every call but shown only while IsShowDialog is
	 * false. Showing it sets the flag, and only the sure or cancel button in
	 * createSureCancelDialogView clears it again, so a second call made while one is open is
	 * silently dropped.
	 */
	public static void showSureDialog(Activity context, String title,
			String msg, DialogInterface.OnClickListener sureListener,
			DialogInterface.OnClickListener cancleListener) {
		if (context != null) {
			try {
			    final RelativeLayout rel = (RelativeLayout) View.inflate(
			        context, R.layout.sure_cancel_dialog_layout, null);
			    final Dialog dialog = new Dialog(context, R.style.alert_theme);
			    // With back blocked here and outside touches disabled in the helper, the two
			    // buttons are the only way to close the dialog, and so the only way the flag gets
			    // reset.
			    dialog.setOnKeyListener(keylistener);
			    dialog.setContentView(rel);
			    createSureCancelDialogView(context, title, msg, dialog, rel,sureListener, cancleListener);
			    if(!Constants.Variable.IsShowDialog){
			    	dialog.show();
					Constants.Variable.IsShowDialog = true;

				}
			} catch (WindowManager.BadTokenException e) {
				// dialog not show;
			}

		}
	}

	/**
	 * Variant with custom button labels. It neither checks nor sets IsShowDialog and attaches no
	 * key listener, so the back key can still cancel it. Its buttons still clear the flag when
	 * pressed.
	 */
	public static void showSureDialog(Activity context, String title,String cancel, String sure,
									  String msg, DialogInterface.OnClickListener sureListener,
									  DialogInterface.OnClickListener cancleListener) {
		if (context != null) {
			try {
				RelativeLayout rel = (RelativeLayout) View.inflate(
						context, R.layout.sure_cancel_dialog_layout, null);
				Dialog dialog = new Dialog(context, R.style.alert_theme);
				dialog.setContentView(rel);
				createSureCancelDialogView(context, title,  msg,  cancel,  sure,  dialog,  rel,  sureListener,  cancleListener);
				dialog.show();
			} catch (WindowManager.BadTokenException e) {
				// dialog not show;
			}

		}
	}

	/**
	 * 单按钮确认框
	 *
	 * @param context
	 * @param msg
	 *            提示内容
	 * @param sureListener
	 * @param closeAble
	 *            点空白处和返回键是否消失，true：消失 false：不消失
	 */
	public static void showSingleSureDialog(Activity context, String msg,
			DialogInterface.OnClickListener sureListener, boolean closeAble) {
		showSingleSureDialog(context, "", msg, sureListener, closeAble);
	}

	/**
	 * closeAble goes straight to setCancelable, which covers both the back key and outside
	 * touches. The button always dismisses the dialog before calling sureListener.
	 */
	public static void showSingleSureDialog(Activity context, String title,String msg,
											DialogInterface.OnClickListener sureListener, boolean closeAble) {

		if (context != null) {
			try {
				RelativeLayout rel = (RelativeLayout) View.inflate(context, R.layout.dialog_layout, null);
				Dialog dialog = new Dialog(context, R.style.alert_theme);
				dialog.setContentView(rel);
				dialog.setCancelable(closeAble);
				// The button label always comes from the base_sure_button string here; the title
				// is whatever the caller passed, and the four-argument overload passes an empty
				// one.
				createDialogView(context, title, msg,context.getString(R.string.base_sure_button), dialog, rel, sureListener);
				dialog.show();
			} catch (WindowManager.BadTokenException e) {
				// dialog not show;
			}

		}
	}

	/**
	 * 显示不可关闭的单按钮弹出框
	 *
	 * @param context
	 * @param msg
	 * @param sureListener
	 */
	public static void showUnCloseSingleSureDialog(Activity context, String title,String msg,
			DialogInterface.OnClickListener sureListener) {
		// Same as showSingleSureDialog with closeAble false, so only the button dismisses it.
		showSingleSureDialog(context, title,msg, sureListener, false);
	}

	/**
	 * 显示不可关闭的单按钮弹出框
	 *
	 * @param context
	 * @param title
	 * @param msg
	 * @param sureListener
	 */
	public static void showUnCloseLineSingleSureDialog(Activity context,
			String title, String msg,
			DialogInterface.OnClickListener sureListener) {
		// Uses the line layout (MyView content) rather than the plain one, with the sure label as
		// the button text.
		showUncloseLineDialog(context, title, msg, context.getString(R.string.base_sure_button), sureListener);
	}

	/**
	 * 显示错误提示框
	 *
	 * @param context
	 * @param title
	 * @param msg
	 */
	public static void errorDialog(Activity context, String title, String msg) {
		// Null listener: the button only dismisses the dialog.
		errorDialog(context, title, msg, context.getString(R.string.base_sure_button), null);
	}

	public static void errorDialog(Activity context, String title, String msg,
			DialogInterface.OnClickListener listener) {
		errorDialog(context, title, msg, context.getString(R.string.base_sure_button), listener);
	}

	/**
	 * Outside touches are disabled, but setCancelable is left at its default, so the back key
	 * still cancels the dialog without calling the listener.
	 */
	public static void errorDialog(Activity context, String title,
			String msg, String buttonText, DialogInterface.OnClickListener listener) {
		if (context != null) {
			try {
				RelativeLayout rel = (RelativeLayout) View.inflate(context,
						R.layout.dialog_layout, null);
				Dialog dialog = new Dialog(context, R.style.alert_theme);
				dialog.setContentView(rel);
				createDialogView(context, title, msg, buttonText, dialog, rel,
						listener);
				dialog.setCanceledOnTouchOutside(false);
				if (context != null) {
					dialog.show();
				}
			} catch (WindowManager.BadTokenException e) {
				// dialog not show;
			}
		}
	}

	/**
	 * 不可关闭的单按钮提示
	 *
	 * @param context
	 * @param title
	 * @param msg
	 * @param buttonText
	 * @param listener
	 */
	public static void showUncloseLineDialog(Activity context, String title,
			String msg, String buttonText, DialogInterface.OnClickListener listener) {
		// Both outside touches and the back key are disabled, so the button is the only way to
		// close it, and it always calls the listener after dismissing.
		if (context != null) {
			try {
				RelativeLayout rel = (RelativeLayout) View.inflate(context,
						R.layout.dialog_line_layout, null);
				Dialog dialog = new Dialog(context, R.style.alert_theme);
				dialog.setContentView(rel);
				createLineDialogView(context, title, msg, buttonText, dialog,
						rel, listener);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();

			} catch (WindowManager.BadTokenException e) {
				// dialog not show;
			}
		}
	}

	/**
	 * Fills the single-button dialog_layout and bounds the message text by screen fractions.
	 * Precondition: rel holds contentId and sureId views, or the calls on them throw. The title
	 * view is optional.
	 */
	private static void createDialogView(final Activity context,
			final String title, final String msg, String buttonText, final Dialog dialog,
			RelativeLayout rel, final DialogInterface.OnClickListener sureListener) {
		if (context != null) {
			TextView titleText = (TextView) rel.findViewById(R.id.title);
			TextView contentText = (TextView) rel.findViewById(R.id.contentId);
			contentText.setText(msg);
			TextView sureBtn = (TextView) rel.findViewById(R.id.sureId);
			// Prefixing with "" turns the label into a String even if buttonText is null.
			sureBtn.setText("" + buttonText);
			sureBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing before the callback means the listener sees an already closed
					// dialog; the which argument is always 0.
					dialog.dismiss();
					if (sureListener != null)
						sureListener
								.onClick(dialog, 0);
				}
			});
			// The title is set only when both the text and the view exist, so a layout without a
			// title view or a null title leaves the layout's default.
			if (title != null && titleText != null) {
				titleText.setText(title);
			}

			// Example on a 1080x1920 display: min and max width 810, min height 1920/7 = 274, max
			// height 7680/7 = 1097. Integer division truncates.
			int screenWidth = context.getWindowManager().getDefaultDisplay()
					.getWidth();
			int screenHeight = context.getWindowManager().getDefaultDisplay()
					.getHeight();
			int width = screenWidth * 3 / 4;
			int height = screenHeight * 1 / 7;
			int mwidth = screenWidth * 3 / 4;
			int mheight = screenHeight * 4 / 7;
			contentText.setMinHeight(height);
			contentText.setMinWidth(width);
			contentText.setMaxHeight(mheight);
			contentText.setMaxWidth(mwidth);

			// WRAP_CONTENT lets the window follow the bounded text size. The transparent
			// background lets the layout's own shape show instead of the theme's frame.
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}
	}

	/**
	 * Same as createDialogView but for dialog_line_layout, whose content view is MyView and
	 * receives its text through setTextStr. Here the title view must exist, because it is set with
	 * no null check.
	 */
	private static void createLineDialogView(final Activity context,
			final String title, final String msg, String buttonText,
			final Dialog dialog, RelativeLayout rel,
			final DialogInterface.OnClickListener sureListener) {
		if (context != null) {
			TextView titleText = (TextView) rel.findViewById(R.id.title);
			MyView contentText = (MyView) rel.findViewById(R.id.contentId);
			contentText.setTextStr(msg);
			TextView sureBtn = (TextView) rel.findViewById(R.id.sureId);
			sureBtn.setText("" + buttonText);
			sureBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (sureListener != null)
						sureListener
								.onClick(dialog, 0);
				}
			});
			titleText.setText(title);
			int screenWidth = context.getWindowManager().getDefaultDisplay()
					.getWidth();
			int screenHeight = context.getWindowManager().getDefaultDisplay()
					.getHeight();
			int width = screenWidth * 3 / 4;
			int height = screenHeight * 1 / 7;
			int mwidth = screenWidth * 3 / 4;
			int mheight = screenHeight * 4 / 7;
			contentText.setMinHeight(height);
			contentText.setMinWidth(width);
			contentText.setMaxHeight(mheight);
			contentText.setMaxWidth(mwidth);

			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}
	}

	/**
	 * Two-button variant on a TextView content. Cancel only dismisses and takes no listener.
	 * Unlike the other helpers it sets no minimum height, only min width and the two maxima.
	 */
	private static void createLineSureCancelDialogView(final Activity context,
			final String title, final String msg, String buttonText,
			final Dialog dialog, RelativeLayout rel,
			final DialogInterface.OnClickListener sureListener) {
		if (context != null) {
			TextView titleText = (TextView) rel.findViewById(R.id.title);
			TextView contentText = (TextView) rel.findViewById(R.id.contentId);
			contentText.setText(msg);
			TextView sureBtn = (TextView) rel.findViewById(R.id.sureId);
			TextView cancelBtn = (TextView) rel.findViewById(R.id.cancelId);

			sureBtn.setText("" + buttonText);
			sureBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (sureListener != null)
						sureListener
								.onClick(dialog, 0);
				}
			});
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			titleText.setText(title);
			int screenWidth = context.getWindowManager().getDefaultDisplay()
					.getWidth();
			int screenHeight = context.getWindowManager().getDefaultDisplay()
					.getHeight();
			int width = screenWidth * 3 / 4;
			int height = screenHeight * 1 / 7;
			int mwidth = screenWidth * 3 / 4;
			int mheight = screenHeight * 4 / 7;
			contentText.setMinWidth(width);
			contentText.setMaxHeight(mheight);
			contentText.setMaxWidth(mwidth);

			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}
	}

	/**
	 * Supplies fixed Chinese labels for the cancel and sure buttons and delegates to the full
	 * helper. The title parameter is passed on but never displayed.
	 */
	private static void createSureCancelDialogView(final Activity context, final String title,
												   final String msg, final Dialog dialog,
												   RelativeLayout rel,
												   final DialogInterface.OnClickListener sureListener,
												   final DialogInterface.OnClickListener cancleListener) {
		createSureCancelDialogView(context,title ,msg ,"取消" ,"确定" ,dialog,rel,sureListener,cancleListener);
	}

		/**
		 * Fills sure_cancel_dialog_layout. There is no title lookup here, so the title argument is
		 * ignored.
		 */
		private static void createSureCancelDialogView(final Activity context,
		final String title, final String msg,String cancel,String sure, final Dialog dialog,
													   RelativeLayout rel,
													   final DialogInterface.OnClickListener sureListener,
													   final DialogInterface.OnClickListener cancleListener) {
		if (context != null) {
			TextView contentText = (TextView) rel.findViewById(R.id.contentId);
			contentText.setText(msg);
			TextView sureBtn = (TextView) rel.findViewById(R.id.sureId);
			TextView cancelBtn = (TextView) rel.findViewById(R.id.cancelId);
			sureBtn.setText(sure);
			cancelBtn.setText(cancel);

			sureBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Clearing the flag lets the gated showSureDialog show its next dialog. This
					// happens before the listener runs, so a listener may open a new gated dialog
					// itself.
					Constants.Variable.IsShowDialog = false;
					if (sureListener != null)
						sureListener
								.onClick(dialog, 0);
				}
			});
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Constants.Variable.IsShowDialog = false;

					if(cancleListener != null)
					cancleListener
							.onClick(dialog, 0);
				}
			});


			// Sets the same text a second time; the result is unchanged.
			contentText.setText(msg);
			int screenWidth = context.getWindowManager().getDefaultDisplay()
					.getWidth();
			int screenHeight = context.getWindowManager().getDefaultDisplay()
					.getHeight();
			int width = screenWidth * 3 / 4;
			int height = screenHeight * 1 / 7;
			int mwidth = screenWidth * 3 / 4;
			int mheight = screenHeight * 4 / 7;
			contentText.setMinHeight(height);
			contentText.setMinWidth(width);
			contentText.setMaxHeight(mheight);
			contentText.setMaxWidth(mwidth);

			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// Outside touches never close this dialog. Whether back does depends on the caller
			// attaching keylistener.
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}
	}

	/**
	 * 正在加载对话框
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog newProgressDialog(final Activity context) {

		// Uses the R.string.load text as the message.
		return newProgressDialog(context, BaseUtil.getString(context, R.string.load));
	}

	/**
	 * 正在加载对话框
	 * 
	 * @param context
	 * @return
	 */
	public static Dialog newProgressDialog(final Activity context, String msg) {
		// Returns null when context is null. Otherwise the dialog is configured but not shown; the
		// caller shows and dismisses it.
		Dialog dialog = null;
		if (context != null) {
			LinearLayout rel = (LinearLayout) View.inflate(context,
					R.layout.progress_dialog_ll, null);
			dialog = new Dialog(context, R.style.progress_dialog);
			dialog.setContentView(rel);
			TextView content = (TextView) rel.findViewById(R.id.textLoad);
			content.setText(msg);
			int screenWidth = context.getWindowManager().getDefaultDisplay()
					.getWidth();
			int screenHeight = context.getWindowManager().getDefaultDisplay()
					.getHeight();
			// The window gets a fixed size rather than wrap: half the screen width and a third of
			// the height, e.g. 540x640 on 1080x1920.
			int width = screenWidth * 3 / 6;
			int height = screenHeight * 2 / 6;

			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = width;
			lp.height = height;
			dialog.getWindow().setAttributes(lp);
			dialog.setCanceledOnTouchOutside(false);
		}

		return dialog;
	}

	/**
	 * Detail popup with the Me_konw label and no listener, so the button just dismisses it.
	 * Outside touches are passed as true.
	 */
	public static void DayChargeDialog(Context context, View view, LinkedList<String> key, LinkedList<String> value, String title) {
		CreatChareDetailCenterDialog(context, view, null, true, context.getString(R.string.Me_konw), key, value, title);
	}

	/**
	 * 居中充电详情dialog
	 * @param context
	 * @param view
	 * @param listener
	 * @param outTouch
	 * @param ButtonText
	 * @param key
	 * @param value
	 * @param title
	 */
	public static void CreatChareDetailCenterDialog(Context context, View view, final View.OnClickListener listener, Boolean outTouch, String ButtonText, final LinkedList<String> key,
			final LinkedList<String> value, String title) {

		if (context != null) {
			// The caller's view must contain button, detail_title and list views. key and value
			// are handed to ChargeDetailAdapter as the row data.
			final Dialog dialog = new CenterFullDialog(context, view, outTouch);
			Button button = (Button) view.findViewById(R.id.button);
			TextView titleView = (TextView) view.findViewById(R.id.detail_title);
			titleView.setText(title);
			MyListView listView = (MyListView) view.findViewById(R.id.list);
			ChargeDetailAdapter chargeDetailAdapter = new ChargeDetailAdapter(context, key, value);
			listView.setAdapter(chargeDetailAdapter);
			// Disabling the list stops rows from reacting to touches; it only displays the pairs.
			listView.setEnabled(false);
			if(!TextUtils.isEmpty(ButtonText)) button.setText(ButtonText);
			// A caller listener replaces the default dismiss handler entirely, so with a listener
			// the button no longer closes the dialog unless that listener does it.
			if (listener == null){
				button.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						dialog.dismiss();

					}
				});
			}else {
				button.setOnClickListener(listener);
			}

			dialog.show();
		}
	}

	/**
	 * 充电提示弹框
	 * @param context
	 * @param listener
	 */
	public static void PayInfoDialog(Context context, final DialogInterface.OnClickListener listener, String contentString) {
		// Reminder box titled kindly_reminder with the Me_konw button. Outside touches are passed
		// as false.
		CreatCenterDialog(context, listener, false, context.getString(R.string.kindly_reminder), contentString, context.getString(R.string.Me_konw));
	}

	/**
	 * Inflates dialog_kindly_reminder and fills its title, content and button. The button always
	 * dismisses first and then calls the listener (if any) with which 0.
	 */
	public static void CreatCenterDialog(Context context, final DialogInterface.OnClickListener listener, Boolean outTouch, String title, String contentString, String ButtonText) {

		if (context != null) {
			View view = View.inflate(context,R.layout.dialog_kindly_reminder,null);
			final Dialog dialog = new CenterFullDialog(context, view, outTouch);
			TextView Title = (TextView) view.findViewById(R.id.title);
			TextView content = (TextView) view.findViewById(R.id.content);
			TextView button = (TextView) view.findViewById(R.id.sureId);
			Title.setText(title);
			content.setText(contentString);
			button.setText(ButtonText);
			if (!TextUtils.isEmpty(ButtonText)) button.setText(ButtonText);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
					if(listener!=null){
						listener.onClick(dialog,0);
					}

				}
			});

			dialog.show();
		}
	}

	/**
	 * Shows the ad carousel from the JSON cached under activity_list_json. Nothing is shown when
	 * that string is empty, when its data array is empty, or when context is null. Precondition:
	 * context must be an Activity because of the cast used for the screen width.
	 */
	public static void AdDialog(final Context context, boolean outTouch) {

		if (context != null){
			String jsonList = SharedPreferencesUtil.getString(context, "activity_list_json");
			final List<WebActionBean> list = new ArrayList<>();
			if (!TextUtils.isEmpty(jsonList)){
				// Expects an object with a data array. Each element is converted into a
				// WebActionBean in array order.
				JSONArray  dataArray = JSON.parseObject(jsonList).getJSONArray("data");
				for(int i = 0;i<dataArray.size();i++){
					WebActionBean bean = JSON.toJavaObject(dataArray.getJSONObject(i), WebActionBean.class);
					list.add(bean);
				}
				if (list.size() == 0) return;
				View view = View.inflate(context, R.layout.dialog_ad_view, null);
				final AdView mAdView = (AdView) view.findViewById(R.id.ad_view);
				// Division happens first, e.g. 1080 / 3 * 2 = 720 wide and 720 * 1.5 = 1080 high.
				// With a width of 1000 it gives 333 * 2 = 666.
				int width = ToolUtils.getScreenWidth((Activity) context) / 3 * 2;
				int height = (int) (width * 1.5);
				Dialog dialog = new ReSizeCenterDialog(context, view, outTouch, true, width, height);
				mAdView.resize(1.0, context);
				mAdView.setFocusable(true);
				mAdView.setFocusableInTouchMode(true);
				mAdView.requestFocus();
				List<String> urls = new ArrayList<>();
				// Entries with no picture path are removed so that list and urls stay
				// index-aligned. The i-- re-checks the element that shifted into slot i, e.g. with
				// paths [a, "", b] the result is urls [a, b] and list [beanA, beanB]. The carousel
				// may still be shown with no URLs if every path was empty.
				for(int i = 0;i<list.size();i++){
					if (!TextUtils.isEmpty(list.get(i).getPicPath())){
						urls.add(list.get(i).getPicPath());
					} else {
						list.remove(i--);
					}
				}
				mAdView.updateView(urls, true);
				mAdView.setOnChildClickListener(new AdView.OnChildClickListener() {
					@Override
					public void onclick(int position) {
						if (!TextUtils.isEmpty(list.get(position).getRedirectUrl())){
							Intent intent = new Intent(context, ActionWebActivity.class);
							intent.putExtra("webview_info", (Serializable) list.get(position));
							context.startActivity(intent);
						}
					}
				});
				dialog.show();
			}
		}

	}

	/**
	 * Shows the given bitmap in dialog_qrcode_view. Outside touches are passed as true.
	 */
	public static void ShowQrcode(Context context , Bitmap bitmap){
		if(context != null){
			View view = View.inflate(context,R.layout.dialog_qrcode_view,null);
			Dialog dialog = new CenterDialog(context, view, true);
			ImageView img = (ImageView) view.findViewById(R.id.img);
			img.setImageBitmap(bitmap);
			dialog.show();
		}
	}

	/**
	 * Builds the invite card without showing it; it returns null only if BadTokenException is
	 * thrown while building. Back is blocked, so only the close image or the share button closes
	 * it.
	 */
	public static Dialog shareInviteDialog(final Activity context, String title,
			String totalAmt, int index, String shareMinCouponsAmt,
			String shareMaxCouponsAmt, final DialogInterface.OnClickListener sureListener) {
		Dialog dialog = null;
		try {
			 // Five amount labels and four connecting views.
			 int[]textIds = new int[]{R.id.text1,R.id.text2,R.id.text3,R.id.text4,R.id.text5};
			 int[]viewIds = new int[]{R.id.view1,R.id.view2,R.id.view3,R.id.view4};
			final TextView[]textViews = new TextView[textIds.length];
			final View[]views = new View[viewIds.length];
			final RelativeLayout rel = (RelativeLayout) View.inflate(context,R.layout.share_invite_dialog_layout, null);
			dialog = new Dialog(context, R.style.alert_theme);
			dialog.setOnKeyListener(keylistener);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setContentView(rel);
			ImageView clsoeImg = (ImageView)rel.findViewById(R.id.closeId);
			// The copy gives the click handlers a final reference, because dialog itself is
			// reassigned and so cannot be captured.
			final Dialog dialog1 = dialog;
			clsoeImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog1.dismiss();
				}
			});
			TextView titleView = (TextView)rel.findViewById(R.id.title);
			titleView.setText(title);
			TextView disAmt = (TextView)rel.findViewById(R.id.dis_amt);
			disAmt.setText(shareMinCouponsAmt);
			TextView totalView = (TextView)rel.findViewById(R.id.coupon_total);
			totalView.setText(totalAmt);
			// Labels 0 to 3 show the minimum coupon amount and label 4 shows the maximum, each
			// prefixed with the yuan sign.
			for(int i = 0;i<textIds.length;i++){
				textViews[i] = (TextView)rel.findViewById(textIds[i]);
				if(i ==4){
					textViews[i].setText("￥"+shareMaxCouponsAmt);
				}else{
					textViews[i].setText("￥"+shareMinCouponsAmt);
				}

			}
			for(int i = 0;i<viewIds.length;i++){
				views[i] = rel.findViewById(viewIds[i]);
			}
			// The label and view arrays, filled in order above, are handed on with index.
			ToolUtils.setIndexShare(context, textViews, views, index);
			Button btnShare = (Button)rel.findViewById(R.id.btnShare);
			btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					// Clears the shared flag as the sure/cancel buttons do, then forwards to the
					// listener with which 0. The close image does neither.
					Constants.Variable.IsShowDialog = false;
					if (sureListener != null)
						sureListener
								.onClick(dialog1, 0);
				}
			});
		} catch (WindowManager.BadTokenException e) {
			dialog = null;
		}
		return dialog;
	}
	/**
	 * Unshown success card showing disCountAmt. The close image only dismisses; the button
	 * dismisses, clears IsShowDialog and calls the listener.
	 */
	public static Dialog disCountDialog(final Activity context,String disCountAmt,final DialogInterface.OnClickListener sureListener) {
		Dialog dialog = null;
		try {
			final RelativeLayout rel = (RelativeLayout) View.inflate(context,R.layout.discount_success_dialog_layout, null);
			dialog = new Dialog(context, R.style.alert_theme);
			dialog.setOnKeyListener(keylistener);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setContentView(rel);
			ImageView clsoeImg = (ImageView)rel.findViewById(R.id.closeId);
			final Dialog dialog1 = dialog;
			clsoeImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog1.dismiss();
				}
			});
			TextView totalView = (TextView)rel.findViewById(R.id.coupon_total);
			totalView.setText(disCountAmt);
			Button btnShare = (Button)rel.findViewById(R.id.btnShare);
			btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					Constants.Variable.IsShowDialog = false;
					if (sureListener != null)
						sureListener
								.onClick(dialog1, 0);
				}
			});
		} catch (WindowManager.BadTokenException e) {
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Unshown invoice note card with no dynamic text. It closes the same way as disCountDialog,
	 * and back is blocked by keylistener.
	 */
	public static Dialog disInvoiceNoteDialog(final Activity context,final DialogInterface.OnClickListener sureListener) {
		Dialog dialog = null;
		try {
			final RelativeLayout rel = (RelativeLayout) View.inflate(context,R.layout.dialog_invoice_note_layout, null);
			dialog = new Dialog(context, R.style.alert_theme);
			dialog.setOnKeyListener(keylistener);
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			dialog.setContentView(rel);
			ImageView clsoeImg = (ImageView)rel.findViewById(R.id.closeId);
			final Dialog dialog1 = dialog;
			clsoeImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog1.dismiss();
				}
			});

			Button btnShare = (Button)rel.findViewById(R.id.btnShare);
			btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog1.dismiss();
					Constants.Variable.IsShowDialog = false;
					if (sureListener != null)
						sureListener
								.onClick(dialog1, 0);
				}
			});
		} catch (WindowManager.BadTokenException e) {
			dialog = null;
		}
		return dialog;
	}

}
