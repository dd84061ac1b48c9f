/*
 * Collects a plate number, an engine number and a driving-license image, then uploads them to
 * recover a plate. The plate comes from the BoundlePlatePoP callback into plate_num. The image
 * path arrives through onActivityResult and doPhoto, which shows a preview and fills picMD5 and
 * bimString from that same file. The submit button checks the three inputs in order, and postInfo
 * posts them with the user token; a response with code "000000" opens FindBackPlateSuccessActivity
 * and closes this screen.
 */
package com.alnolor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.dialog.DrivePhotoDialog;
import com.alnolor.app.http.FileMD5;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.CompressImg;
import com.alnolor.app.utils.ImageUtil;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.BoundlePlatePoP;

import java.util.HashMap;

public class FindBackPlateActivity extends AppActivity implements View.OnClickListener{
	
	@InjectView(R.id.update_img)
	ImageView updateImg;
	@InjectView(R.id.plate_num)
	TextView plateNum;
	@InjectView(R.id.engine_num)
	EditText engineNum;
	@InjectView(R.id.btnsubmit) 
	Button btnsubmit;
	
	/**
	 * Request codes handed back in onActivityResult; doPhoto treats only SELECT_PIC_BY_PICK_PHOTO
	 * as a gallery pick and every other code as a path saved in shared preferences.
	 */
	private final int SELECT_PIC_BY_TACK_PHOTO = 1;
	private final int SELECT_PIC_BY_PICK_PHOTO = 2;
	private DrivePhotoDialog phoneDialog;
	private String picPath;
	private View rootView;
	private PopupWindow popupWindow;
	private String bimString;
	private BoundlePlatePoP boundlePlatePoP;
	/**
	 * Set together with bimString in doPhoto, so after a rejected image both still describe the
	 * last accepted file.
	 */
	private String picMD5 = "";
	/**
	 * Filled only by the popup callback; the text of the plate TextView is never read back.
	 */
	private String plate_num;
	private boolean flag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root is inflated by hand and kept so the plate popup can be built on it and later
		// shown anchored to it.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_find_back_plate, null);
		setContentView(rootView);
		ButterKnife.inject(this);
		initView();
	}
	
	private void initView() {
		setTitle("找回车牌", true);	
		updateImg.setOnClickListener(this);
		btnsubmit.setOnClickListener(this);
		plateNum.setOnClickListener(this);
		
		boundlePlatePoP = new BoundlePlatePoP();
		popupWindow = boundlePlatePoP.getBoundlePlatePoP(this, rootView, true, "", 7);
		boundlePlatePoP.setOnButtonsClickListener(new BoundlePlatePoP.BoundlePlateOnclickListener() {
			
			@Override
			public void Onclick(String text1) {
				plate_num = text1;
				plateNum.setText(plate_num);
			}
		});
	}	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.plate_num:
			popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.update_img:
			phoneDialog = new DrivePhotoDialog(this, "头像修改");
			phoneDialog.show();
			break;
		case R.id.btnsubmit:
			// Checks run image first, then plate, then engine number; the first empty one shows a
			// toast and nothing is sent.
			if (TextUtils.isEmpty(bimString)) {
				Toast.makeText(this, "请上传行驶证", Toast.LENGTH_SHORT).show();	
			} else if (TextUtils.isEmpty(plate_num)) {
				Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();	
			} else if (TextUtils.isEmpty(engineNum.getText().toString())) {
				Toast.makeText(this, "请输入发动机号", Toast.LENGTH_SHORT).show();	
			} else {
				postInfo();
			}
			break;
		
		default:
			break;
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are dropped, keeping the previous image and its encoded
		// data.
		if (resultCode == Activity.RESULT_OK) {
			doPhoto(requestCode, data);
		}
	}
	
	public void doPhoto(int requestCode, Intent data) {
		// Saved so that a rejected pick can restore the path that matches the current preview, MD5
		// and encoded image.
		String oldPicPath = this.picPath;
		
		
		if (requestCode == SELECT_PIC_BY_PICK_PHOTO) // 从相册取图片 
		{
			if (data == null) {
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			 
			Uri uri = data.getData();
			if (uri == null) {
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return;
			}
			 
			String[] pojo = { MediaStore.Images.Media.DATA }; 
			Cursor cursor = managedQuery(uri, pojo, null, null, null); 
			this.picPath = null;
			if (cursor != null) {
				try {
					int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
					if (cursor.moveToFirst()) {
						this.picPath = cursor.getString(columnIndex);
						Log.i("picPath", "" + picPath);
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				try {
					
					// managedQuery leaves the cursor to the activity; it is closed by hand only on
					// releases older than Ice Cream Sandwich.
					if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						cursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else {
			// Any other request code, including SELECT_PIC_BY_TACK_PHOTO, reads the path stored
			// under the key "picPath".
			this.picPath = SharedPreferencesUtil.getString(this, "picPath");
		}
		 Log.i("picPath", "imagePath = " + picPath);

		// The extension test only accepts exact-case variants: "a.jpg" and "a.JPG" pass, "a.Jpg"
		// does not. A null path, for example when the cursor had no row or no data column, also
		// lands here.
		if (picPath == null || (!picPath.endsWith(".png") && !picPath.endsWith(".PNG")
				&& !picPath.endsWith(".jpg") && !picPath.endsWith(".JPG") && !picPath.endsWith(".jpeg") && !picPath.endsWith(".JPEG"))) {
			Toast.makeText(this, "请选择jpg、png、jpeg类型图片", Toast.LENGTH_LONG).show();
			this.picPath = oldPicPath;
		} else if (picPath == null || picPath.equals("")) {
			Toast.makeText(this, "选择文件不正确!", Toast.LENGTH_LONG).show();
			if (flag) {
			}
		}else {
			// The MD5, the preview and the Base64 content are all taken from this one path, so
			// they stay consistent for postInfo.
			picMD5 = FileMD5.getMD5(picPath);
			String bimPath = "file:///"+picPath; 
			ImageUtil.displayImageByDefautWay(bimPath, updateImg);
			bimString = CompressImg.bitmapToBase64(picPath);
			Log.i("bimString", bimString);
		}
	}
	
	
	
	private void postInfo() {
		String url = "/car/drivingLicense/upload";
		// Keeps only the text after the last '/': "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
		// without '/' gives -1 + 1 = 0 and is used whole. picPath is non-null here because
		// bimString was set from it.
		String picName = picPath.substring( picPath.lastIndexOf('/') + 1);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("token", ToolUtils.getUserToken(this));
		map.put("carNum", plate_num);
		map.put("engineNo",engineNum.getText().toString());
		map.put("picContent",bimString);
		map.put("verifyCode", picMD5);
		map.put("picName", picName);
		HttpControll httpControll = new HttpControll(this);
		httpControll.doPost(url, new HttpControll.HttpCallListener() {  
			@Override
			public void reslut(int requestType, String jsonString, String resCode, String resMsg) {
				// Only a non-empty body with code "000000" moves on; any other response leaves the
				// user on this screen.
				if (!TextUtils.isEmpty(jsonString)) {
					if (resCode.equals("000000")) {
						toActivity(FindBackPlateSuccessActivity.class, null);
						finish();
					}
				}
			}
		}, 1, map);
	}
	
}
