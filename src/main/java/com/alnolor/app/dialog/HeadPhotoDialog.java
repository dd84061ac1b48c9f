/*
 * Shows a bottom-anchored dialog where the user takes a photo with the camera or picks one from
 * the gallery, then uploads the chosen image to the given url. Tapping either option dismisses the
 * dialog and starts an activity for result from the host Activity. The host must pass its
 * onActivityResult request code, data and target ImageView to doPhoto. doPhoto resolves a file
 * path, checks the extension, hashes the file and calls PostImg. The camera path saves its target
 * file path in SharedPreferences under "picPath" before launching, and doPhoto reads it back when
 * the camera returns. On success PostImg shows the local image in the view and saves the server's
 * picture URL.
 */
package com.alnolor.app.dialog;

import android.annotation.SuppressLint;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.http.FileMD5;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.CompressImg;
import com.alnolor.app.utils.ImageUtil;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class HeadPhotoDialog extends Dialog implements View.OnClickListener {

	/**
	 * Held as an Activity because both launches need startActivityForResult; the constructor cast
	 * throws ClassCastException for any other Context.
	 */
	private Activity context;
	private Button take_photoButton;
	private Button pick_photoButton;
	private Button cancleButton;
	private DialogUtil dialogUtil;
	private String picPath;
	private Uri photoUri;
	/**
	 * The host must hand these codes back unchanged: doPhoto treats 2 as the gallery and any other
	 * value as the camera.
	 */
	private final int SELECT_PIC_BY_TACK_PHOTO = 1;
	private final int SELECT_PIC_BY_PICK_PHOTO = 2;
	private String title,url;
	/**
	 * Sent to the server as the "flag" parameter of the upload.
	 */
	private int pic_type;
	private String bimString;
	/**
	 * Set by doPhoto so the asynchronous upload callback knows where to show the image.
	 */
	private ImageView photoView;
	/**
	 * MD5 of the selected file, sent as "verifyCode".
	 */
	private String picMD5 = "";
	private boolean flag = false;

	public HeadPhotoDialog(Context context, String title, String url, int pic_type) {
		super(context, R.style.dialog_select_takephoto);
		this.context = (Activity) context;
		this.title = title;
		this.url = url;
		this.pic_type = pic_type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
		LinearLayout layout=(LinearLayout)layoutInflater.inflate(R.layout.view_photo_dialog, null);//获取自定义布局 
		// Stretches the layout to the screen width so the bottom sheet spans the whole screen.
		layout.setMinimumWidth(ToolUtils.getScreenWidth(context));
		this.setContentView(layout);//设置布局 

		take_photoButton= (Button) findViewById(R.id.btn_take_photo);
		pick_photoButton= (Button) findViewById(R.id.btn_pick_photo);
		cancleButton= (Button) findViewById(R.id.cancle);
		dialogUtil = new DialogUtil(context);
		take_photoButton.setOnClickListener(this);
		pick_photoButton.setOnClickListener(this);
		cancleButton.setOnClickListener(this);
		setTitle(title);
		Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);	//设置对话框位置为屏幕底端
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                HeadPhotoDialog.this.dismiss();
                break;
            case R.id.btn_take_photo:
            	// Each option closes the dialog first; the picture comes back through the host
            	// Activity's onActivityResult, not through this dialog.
            	HeadPhotoDialog.this.dismiss();
            	takePhoto();
                break;
            case R.id.btn_pick_photo:
            	HeadPhotoDialog.this.dismiss();
            	pickPhoto();
                break;
            default:
                break;
        }
    }

    /**
     * 拍照获取图片
     * 
     */
    @SuppressLint("SimpleDateFormat")
	private void takePhoto() {
		//执行拍照前，应该先判断SD卡是否存在  
        String SDState = Environment.getExternalStorageState();

        // The camera is launched only when external storage is mounted; otherwise a toast is shown
        // and nothing starts.
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            /***
             * 需要说明一下，以下操作使用照相机拍照，拍照后的建议会存放在MediaStore.EXTRA_OUTPUT里, 
             * 这个Extra是Camera的就关键字， 所以只要在调用相机的时候，使用这个Extra就可以在onActityResult中取得这个路径。
             * 当然，你也可以不写入这个Extra，这样的话，可以从onActityResult中取返回的data，对它进行修改后保存，
             * 也可, 其实这个data就是Bitmap了。
             */
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");  
            String filename = timeStampFormat.format(new Date());  
            ContentValues values = new ContentValues();  
            values.put(MediaStore.Images.Media.TITLE, filename);  
            // Inserts an empty MediaStore image row titled with a
            // year_month_day_hour_minute_second stamp; its Uri becomes the camera's output target.
            photoUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values); 
            
            final String[] pojo = {MediaStore.Images.Media.DATA};
    		@SuppressWarnings("deprecation")
    		Cursor cursor = context.managedQuery(photoUri, pojo, null, null, null);
    		// If the query returns no cursor, picPath stays null and nothing new is saved for
    		// doPhoto to read.
    		picPath=null;
    		if (cursor != null) {
    			int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
    	        cursor.moveToFirst();
    	        picPath = cursor.getString(columnIndex);  //获取照片路径
    	        // Persisted so doPhoto can find the file after the camera returns.
    	        SharedPreferencesUtil.saveString(context, "picPath", picPath);
    	        Log.i("picPath", picPath);
    	        try {
    	        	// Build.VERSION.SDK is a string, so it is parsed; the cursor is closed by hand
    	        	// only below ICE_CREAM_SANDWICH, and on newer versions it is left to the
    	        	// Activity that manages it.
    	        	if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						cursor.close();
    	        	}
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            
            // EXTRA_OUTPUT makes the camera write the full image to photoUri, so the result
            // Intent's data is not needed.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);  
            //采用ForResult打开
            context.startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        }
        else{
            Toast.makeText(context, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * 从相册选取图片
     * 
     */
    private void pickPhoto() {
		Intent i = new Intent(Intent.ACTION_PICK);
		i.setType("image/*");
		// The gallery result returns with request code 2, which sends doPhoto down its content-Uri
		// branch.
		context.startActivityForResult(i, SELECT_PIC_BY_PICK_PHOTO);
    }
    
    /**
     * 处理拍照或相册选取的结果，图片格式正确时上传
     * 
     * @return 是否已开始上传
     */
    @SuppressLint("SdCardPath")
	public boolean doPhoto(int requestCode, Intent data, ImageView imageView) {
    		photoView = imageView;
			// Gallery result: the path is read from the DATA column of the Uri returned in the
			// Intent.
			if (requestCode == SELECT_PIC_BY_PICK_PHOTO)  //从相册取图片，有些手机有异常情况，请注意
			{
				if(data == null)
				{
					Toast.makeText(context, "选择图片文件出错", Toast.LENGTH_LONG).show();
					return false;
				}
				Uri selectedUri = data.getData();
				if (selectedUri != null) {
					String[] pojo = {MediaStore.Images.Media.DATA};
					@SuppressWarnings("deprecation")
					Cursor cursor = context.managedQuery(selectedUri, pojo, null, null, null);
					picPath=null;
					if (cursor != null) {
						try {
							int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
					        // An empty cursor fails moveToFirst and leaves picPath null, which
					        // ends in the type toast.
					        if (cursor.moveToFirst()) {
					        	picPath = cursor.getString(columnIndex);  //获取照片路径
					        	Log.i("picPath", "" + picPath);
					        }
						} catch (IllegalArgumentException e) {
							// no DATA column: picPath stays null and the type toast below is shown
							e.printStackTrace();
						}
				        try {
				        	if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
								cursor.close();
				        	}
						} catch (Exception e) {
							e.printStackTrace();
						}
			        }
				}
				else
				{
					Toast.makeText(context, "选择图片文件出错", Toast.LENGTH_LONG).show();
					return false;
				}
			}
			else
			{
				// Camera result: the Intent is ignored and the path saved by takePhoto is used.
				picPath = SharedPreferencesUtil.getString(context, "picPath");
			}

		   
			Log.i("picPath", "imagePath = " + picPath);
			boolean result = false;
			// Only these exact suffix spellings pass; for example "a.jpg" and "a.JPG" upload,
			// while "a.Jpg" or "a.gif" show the type toast and return false.
			if ((picPath!=null) &&(picPath.endsWith(".png") ||picPath.endsWith(".PNG") ||picPath.endsWith(".jpg") ||picPath.endsWith(".JPG") 
					||picPath.endsWith(".jpeg")||picPath.endsWith(".JPEG")))
			{
				if (picPath != null) {	
					if (!picPath.equals("")){
						picMD5 = FileMD5.getMD5(picPath);
						PostImg();
						// True only means the upload was started; its outcome arrives later in
						// PostImg's callback.
						result = true;
					}else{
						Toast.makeText(context, "选择文件不正确!", Toast.LENGTH_LONG).show();
						result = flag;
					}
				}
			}
			else
			{
				Toast.makeText(context, "请选择jpg、png、jpeg类型图片", Toast.LENGTH_LONG).show();
			}
		return result;
	}
    
    /**
     * Does nothing, silently, when url is empty or context is null.
     */
    private void PostImg(){
    	if(TextUtils.isEmpty(url)||context==null){
			return;
		}
		// Takes the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
		// with no slash gives lastIndexOf -1, so the whole path is used.
		final String picName = picPath.substring(picPath.lastIndexOf("/")+1);
		Log.i("picPath", picPath);
		bimString = CompressImg.bitmapToBase64(picPath);
	    
	    HashMap<String,Object> paramsMap = new HashMap<String,Object>();
	    paramsMap.put("token", ToolUtils.getUserToken(context));
	    paramsMap.put("picName", picName);
	    paramsMap.put("picContent", bimString);
	    paramsMap.put("flag", pic_type);
	    paramsMap.put("verifyCode",picMD5);
	    
	    HttpControll httpControll = new HttpControll(context);
		// The request type 1 passed at the end is echoed back to the callback, whose switch
		// handles only that value.
		httpControll.doPost(url, new HttpControll.HttpCallListener() {
			
			@Override
			public void reslut(int requestType, String jsonString, String resCode,
					String resMsg) {
				// An empty response ends the callback with no message to the user.
				if(TextUtils.isEmpty(jsonString)){
					return;
				}
				switch (requestType) {
				case 1:
					// "000000" is the success code; any other code is ignored without a toast.
					if(resCode.equals("000000")){
						Toast.makeText(context, context.getString(R.string.upload_head_pic), Toast.LENGTH_SHORT).show();
						JSONObject json = JSON.parseObject(jsonString);
						JSONObject dataJsonObject = json.getJSONObject("data");
						// Turns the local path into a file URI string before showing it in the
						// circular image view.
						picPath="file:///"+picPath;
						ImageUtil.displayCirlceImageByDefautWay(picPath, photoView);
						if(dataJsonObject!=null){
							String pic_url = dataJsonObject.getString("pic");
							// Stores the server-side picture URL from data.pic; if the response
							// has no data object, nothing is saved.
							SharedPreferencesUtil.saveString(context, "head_pic_url", pic_url);
						}
					}
					break;
				}
			}
		}, 1, paramsMap);
    }
}
