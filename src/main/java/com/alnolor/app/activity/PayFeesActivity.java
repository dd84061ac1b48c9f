/*
 * Lists the user's unpaid parking fees. onCreate injects the views, InitView wires the list and
 * the pay button, and InitDate requests the unpaid list. reslut turns the response into list rows,
 * the total amount and unPayAllInfoBean. Tapping a row opens a payment screen chosen by the row's
 * parking type, and the pay button opens PayChargeActivity for a result; a result of 1 finishes
 * this screen with result 3. When started with is_voice_show set, the activity also creates a
 * speech synthesizer, configures it from saved preferences and speaks a fixed message, and
 * onDestroy stops and releases that synthesizer.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.alnolor.app.R;
import com.alnolor.app.adapter.UnPayListAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.UnPayAllInfoBean;
import com.alnolor.app.bean.UnPayBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;

import java.util.ArrayList;

public class PayFeesActivity extends AppActivity implements HttpControll.HttpCallListener  {
	private static String TAG = PayChargeActivity.class.getSimpleName();
	@InjectView(R.id.list) ListView list;
	@InjectView(R.id.txt) TextView txt;
	@InjectView(R.id.total_money) TextView totalMoney;
	@InjectView(R.id.pay_imm) TextView payImm;
	private HttpControll httpControll;
	private static final int HTTP_TYPE_GET_LIST = 0x01;
	/**
	 * This list instance is handed to the adapter. reslut clears and refills it in place before
	 * calling notifyDataSetChanged, and row positions index into it.
	 */
	private ArrayList<UnPayBean> listBeans = new ArrayList<UnPayBean>();
	private UnPayListAdapter adapter;
	private String totalAmt;
	private SpeechSynthesizer mTts;
	private Toast mToast;
	private String voicer = "xiaoyan";
	/**
	 * This field is assigned only here, so setParam always takes its cloud branch.
	 */
	private String mEngineType = SpeechConstant.TYPE_CLOUD;
	private SharedPreferences mSharedPreferences;
	/**
	 * Name of the preference file from which setParam reads the speed, pitch, volume and stream
	 * entries.
	 */
	private String PREFER_NAME = "com.iflytek.setting";
	/**
	 * Set from the data object of each successful list response, and passed whole to
	 * PayChargeActivity by the pay button.
	 */
	private UnPayAllInfoBean unPayAllInfoBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_fees);
		 // Views are injected after setContentView, because the injector looks them up in the
		 // inflated layout, and before InitView uses list and payImm.
		 ButterKnife.inject(this);
		InitView();
		// InitDate runs after InitView because it uses the httpControll created there.
		InitDate();
	}

	private void InitView() {
		setTitle("待缴费用", true);
		httpControll=new HttpControll(this);
		adapter = new UnPayListAdapter(this, listBeans);
		list.setAdapter(adapter);
		payImm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("unpay_pay_all_info", unPayAllInfoBean);
				// Passes request code 1, but onActivityResult checks only the child's result code,
				// not this request code.
				toResultActivity(PayChargeActivity.class, bundle, 1);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UnPayBean data= listBeans.get(position);
				Bundle bundle=new Bundle();
				// A type 1 row passes the whole bean to PayAfterFreesActivity, and a type 2 row
				// passes only its order number to PayMonthFeesActivity. Type 0 or any other value
				// passes the parking log id to PayMoreFreesActivity.
				switch (data.getParkingType()){
					// 按停车类型分发到对应的缴费界面
					case 0:{
						bundle.putString("parking_log_id",data.getParkingLogId());
						toActivity(PayMoreFreesActivity.class,bundle);
					}
					break;
					case 1:{
						bundle.putSerializable("unpay_frees_info",data);
						toActivity(PayAfterFreesActivity.class,bundle);
					}
					break;
					case 2:{
						bundle.putString("month_frees_order",data.getOrderNo());
						toActivity(PayMonthFeesActivity.class,bundle);
					}
					break;
					default:{
						bundle.putString("parking_log_id",data.getParkingLogId());
						toActivity(PayMoreFreesActivity.class,bundle);
					}
					break;
				}
			}
		});

		// A missing extra counts as false, so the synthesizer is created only when the caller asks
		// for the voice message; otherwise mTts stays null.
		boolean IsVoice = getIntent().getBooleanExtra("is_voice_show",false);
		if(IsVoice){
			mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
			// The preferences must be loaded before setParam runs, because setParam reads them.
			mSharedPreferences = getSharedPreferences(PREFER_NAME,	MODE_PRIVATE);
			setParam();
			mTts.startSpeaking("优会停捷停已为您支付本次费用，欢迎下次光临", null);
		}

	}

	private void InitDate() {
		// The user token is embedded in the URL, and the answer arrives in reslut tagged
		// HTTP_TYPE_GET_LIST. This method is also the retry action of the error view.
		String url = HttpUrlFactory.getUnPayList(ToolUtils.getUserToken(this));
		httpControll.doGet(url, this, HTTP_TYPE_GET_LIST);
	}
	private void setParam() {
		// 清空参数
		mTts.setParameter(SpeechConstant.PARAMS, null);
		// 根据合成引擎设置相应参数
		if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
			// Preference values are strings: speed, pitch and volume fall back to 50, and stream
			// type falls back to 3, when the file has no entry.
			mTts.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
			// 设置在线合成发音人
			mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
			//设置合成语速
			mTts.setParameter(SpeechConstant.SPEED, mSharedPreferences.getString("speed_preference", "50"));
			//设置合成音调
			mTts.setParameter(SpeechConstant.PITCH, mSharedPreferences.getString("pitch_preference", "50"));
			//设置合成音量
			mTts.setParameter(SpeechConstant.VOLUME, mSharedPreferences.getString("volume_preference", "50"));
		}else {
			mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
			// 设置本地合成发音人
			mTts.setParameter(SpeechConstant.VOICE_NAME,"");
		}
		//设置播放器音频流类型
		mTts.setParameter(SpeechConstant.STREAM_TYPE, mSharedPreferences.getString("stream_preference", "3"));
		// 设置播放合成音频打断音乐播放
		mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
		// 设置音频保存格式和路径
		mTts.setParameter(SpeechConstant.AUDIO_FORMAT,"wav");
		// The synthesized speech is also saved as WAV at msc/tts.wav under the external storage
		// directory.
		mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory()+"/msc/tts.wav");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 is acted on, whatever the requestCode was; this screen then reports 3
		// to its own caller and closes.
		if (resultCode == 1){
			setResult(3);
			finish();
		}
	}
	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			// Only logs the init code; speaking is started right after createSynthesizer returns,
			// without waiting for this callback.
			Log.d(TAG, "InitListener init() code = " + code);
		}
	};


	@Override
	public void reslut(int requestType, String result, String code,
			String msg) throws Exception {
		
		if(requestType==HTTP_TYPE_GET_LIST){
			// The error view is hidden on every list response before deciding whether to show it
			// again.
			ErrorInfoUtil.closeErrorMsg(list);
			// An empty result shows a retry view whose click calls InitDate again. A non-empty
			// result with a code other than 000000 changes nothing on screen.
			if(!TextUtils.isEmpty(result)){
				if(code.equals("000000")){
					// Old rows are dropped so that a repeated load does not duplicate them.
					listBeans.clear();
					JSONObject json=JSON.parseObject(result).getJSONObject("data");
					unPayAllInfoBean = JSON.toJavaObject(json,UnPayAllInfoBean.class);
					// Orders are appended before parkings, so with 2 orders and 3 parkings,
					// positions 0 to 1 are orders and positions 2 to 4 are parkings. A missing
					// array adds no rows.
					JSONArray array=json.getJSONArray("unPayOrders");
					JSONArray array1=json.getJSONArray("unPayParkings");
					// The total is displayed exactly as the server's string, with no formatting.
					totalAmt = json.getString("totalAmt");
					totalMoney.setText(totalAmt);
					{
						if(array!=null){
							for (int i = 0; i < array.size(); i++) {
								JSONObject json1=array.getJSONObject(i);
								UnPayBean pay = JSON.toJavaObject(json1,UnPayBean.class);
								listBeans.add(pay);
							}
						}
					}
					{
						if(array1!=null) {
							for (int i = 0; i < array1.size(); i++) {
								JSONObject json1=array1.getJSONObject(i);
								UnPayBean pay =JSON.toJavaObject(json1,UnPayBean.class);
								listBeans.add(pay);
							}
						}
					}
					adapter.notifyDataSetChanged();
				}
			} else {
				ErrorInfoUtil.openErrorMsg(this, list, new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						InitDate();
					}
				}, "加载失败，请检查网络状态",null);
			}
		}
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mTts is non-null only when the voice message was requested in InitView.
		if(mTts!=null){
			mTts.stopSpeaking();
			mTts.destroy();
		}
	}
}
