/*
 * Bottom sheet with three buttons: take a photo, pick one from the gallery, or cancel, and each
 * button dismisses the sheet first. Taking a photo creates an empty MediaStore image entry, saves
 * its file path in SharedPreferences under PIC_PATH and starts the camera with that entry as
 * output. Picking starts a gallery chooser. Both go through the host Activity's
 * startActivityForResult with request codes 1 and 2, so the result is handled there, not in this
 * class.
 */
package com.alnolor.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alnolor.app.R;
import com.alnolor.app.constant.Constants.ShareInfoName;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DrivePhotoDialog extends Dialog implements android.view.View.OnClickListener{
	private final int SELECT_PIC_BY_TACK_PHOTO = 1;
	private final int SELECT_PIC_BY_PICK_PHOTO = 2 ;
	private Button take_photoButton; // 拍照
	private Button pick_photoButton; // 从相册中选择
	private Button cancleButton; // 取消
	private Activity context;
	private String title; // 标题
	private Uri photoUri; // 相片路径
	private String picPath; // 图片路径
	private DialogUtil dialogUtil;
	private boolean flag = false;
	public DrivePhotoDialog(Context context , String title){
		super(context, R.style.dialog_select_takephoto);
		// The context must be an Activity, because startActivityForResult is called on it; any
		// other Context fails this cast with a ClassCastException.
		this.context = (Activity) context ;
		this.title = title ;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.view_photo_dialog, null);
		// The minimum width is set to the screen width so the sheet spans the whole screen.
		layout.setMinimumWidth(ToolUtils.getScreenWidth(context));
		setContentView(layout);
		take_photoButton = (Button)findViewById(R.id.btn_take_photo);
		pick_photoButton = (Button)findViewById(R.id.btn_pick_photo);
		cancleButton = (Button)findViewById(R.id.cancle);
		dialogUtil = new DialogUtil(context);
		take_photoButton.setOnClickListener(this);
		pick_photoButton.setOnClickListener(this);
		cancleButton.setOnClickListener(this);
		setTitle(title);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {// 点击事件
		case R.id.cancle:
			dismiss();
			break;
		case R.id.btn_take_photo:
			dismiss();
			takePhoto();
			break;
		case R.id.btn_pick_photo:
			dismiss();
			pickPhoto();
			break;
		default:
			break;
		}
	}
	
	private void takePhoto() {
		// 先验证手机是否有sdcard
		String status = Environment.getExternalStorageState();
		// The camera output goes to external storage, so without mounted storage no intent is sent
		// and only a toast is shown.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			// 下面这句指定调用相机拍照后的照片存储的路径
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			SimpleDateFormat timeStampFormat = new SimpleDateFormat(
					"yyyy_MM_dd_HH_mm_ss");
			// The entry title is the current time formatted as year_month_day_hour_minute_second,
			// so captures at least a second apart get distinct names.
			String filename = timeStampFormat.format(new Date());
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, filename);
			photoUri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			String[] pojo = { MediaStore.Images.Media.DATA };

			@SuppressWarnings("deprecation")
			Cursor cursor = context.managedQuery(photoUri, pojo, null,
					null, null);
			// picPath is cleared before the lookup. When the query returns no cursor, picPath
			// stays null and PIC_PATH keeps whatever value it held before.
			picPath = null;
			if (cursor != null) {
				int columnIndex = cursor
						.getColumnIndexOrThrow(pojo[0]);
				cursor.moveToFirst();
				picPath = cursor.getString(columnIndex);
				// The path is saved to SharedPreferences because the camera result arrives later
				// in the Activity, which cannot read this dialog's private fields.
				SharedPreferencesUtil.saveString(context,
						ShareInfoName.PIC_PATH, picPath);
				Log.i("picPath", picPath);
				try {
					// managedQuery cursors are owned by the Activity, so the cursor is closed by
					// hand only below API level 14; on later levels the Activity manages it.
					// Build.VERSION.SDK is a string, so it is parsed here, and the try block
					// catches a failed parse.
					if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						cursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// EXTRA_OUTPUT makes the camera write the full image to the prepared entry instead of
			// returning only a small bitmap in the result.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			context.startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
		} else {
			Toast.makeText(context, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}
	
	private void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setType("image/*");
		context.startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
	}
}
