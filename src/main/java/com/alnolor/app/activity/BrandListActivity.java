/*
 * Shows a car brand picker. It fetches the brand list over HTTP, groups the brands under the
 * upper-case first letter of their spelling, and fills a pinned-header list and a letter side bar.
 * onCreate injects the views, attaches the click and letter listeners, then starts the request.
 * reslut parses the reply and passes the array to parseBrandArray, which fills the shared section
 * list, letter map and position index. Tapping a brand returns its bean to the caller with result
 * code 1 and closes the screen.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.CarBrandAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.BrandBean;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.CharacterParser;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.PinnedHeaderListView;
import com.alnolor.app.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 品牌列表
 * 
 */
public class BrandListActivity extends AppActivity implements HttpControll.HttpCallListener {

	@InjectView(R.id.brand_list)
	PinnedHeaderListView brandList;

	@InjectView(R.id.choose_car_by_brand_filter)
	SideBar chooseCarByBrandFilter;

	private CarBrandAdapter adapter;
	private CharacterParser characterParser;
	/**
	 * Maps each section letter to its brands, kept in the order the response listed them.
	 */
	private HashMap<String, List<BrandBean>> brandSerialMap;
	private HttpControll httpControll;
	/**
	 * Section letters, sorted once parsing ends; a section number from the list or adapter is an
	 * index into this list.
	 */
	private LinkedList<String> mSections;
	/**
	 * Maps a section letter to the flat list position of its header row.
	 */
	private Map<String, Integer> mIndexer;
	/**
	 * Holds the same header positions as mIndexer, in section order.
	 */
	private List<Integer> mPositions;

	/**
	 * Accepts a string whose first character falls in the bracketed class.
	 */
	private static final String FORMAT = "^[a-z,A-Z].*$";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_list);
		ButterKnife.inject(this);

		InitView();
		InitDate();
	}

	private void InitView() {
		bindListenerToControls();
	}

	/**
	 * The containers are created before the request is sent, so the callback always finds them
	 * ready.
	 */
	private void InitDate() {

		brandSerialMap = new HashMap<String, List<BrandBean>>();
		mSections = new LinkedList<String>();
		mIndexer = new HashMap<String, Integer>();
		mPositions = new ArrayList<Integer>();

		httpControll = new HttpControll(this);
		String url = HttpUrlFactory.getCarbrandList(ToolUtils
				.getUserToken(this));
		httpControll.doGet(url, this, 1);
	}

	private void bindListenerToControls() {

		setTitle(getString(R.string.car_brand), true);
		brandList
				.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int section, int position, long id) {
						// The section number selects the letter through mSections, and position
						// indexes that letter's brand list.
						String name = brandSerialMap.get(mSections.get(section))
								.get(position).getbrandName();

						Intent mIntent = new Intent();
						mIntent.putExtra("plate_num_info",
								brandSerialMap
										.get(mSections.get(section))
										.get(position));
						setResult(1, mIntent);
						finish();
					}

					@Override
					public void onSectionClick(AdapterView<?> parent,
							View view, int position, long id) {
					}
				});
		chooseCarByBrandFilter
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {

						// The value is the flat position of the letter's header row, as computed
						// in parseBrandArray.
						int position = mIndexer.get("" + s.charAt(0));

						if (position != -1) {
							brandList.setSelection(position);
						}

					}
				});

	}

	/**
	 * 解析车型品牌json
	 * 
	 * @param result
	 */
	private void parseBrandArray(JSONArray result) {

		characterParser = CharacterParser.getInstance();
		if (result != null) {
			for (int i = 0; i < result.size(); i++) {
				BrandBean bBean = JSON.toJavaObject(result.getJSONObject(i),
						BrandBean.class);
				String carName = bBean.getbrandName();
				if (!TextUtils.isEmpty(carName)) {
					// "讴歌" is forced to "ouge" so that it is filed under O.
					String selling = characterParser.getSelling(carName);
					if (carName.equals("讴歌")) {// 讴歌 的拼音固定为 "ouge"
						selling = "ouge";
					}
					String firstName = selling.substring(0, 1).toUpperCase(); // 首字符段
					// Brands whose spelling does not start with a letter are dropped and appear in
					// no section.
					if (firstName.matches(FORMAT)) {// 判断是否是英文字母
						// Each letter is added to mSections once; later brands with that letter
						// are appended to the existing list.
						if (mSections.contains(firstName)) {
							brandSerialMap.get(firstName).add(bBean);
						} else {
							mSections.add(firstName);
							List<BrandBean> list = new ArrayList<BrandBean>();
							list.add(bBean);
							brandSerialMap.put(firstName, list);
						}
					}
				}
			}

			// Sorting changes only the section order; brands inside a section keep their response
			// order.
			Collections.sort(mSections); // 排序
			chooseCarByBrandFilter.setData(mSections);

			// Each section takes one header row plus one row per brand. For example, with A
			// holding 3 brands and B holding 2, A starts at 0, B at 0+3+1=4, and a next section
			// would start at 4+2+1=7.
			int length = 0;
			for (int i = 0; i < mSections.size(); i++) {
				mIndexer.put(mSections.get(i), length);// 存入map中，key为首字母字符串，value为首字母在listview中位置
				mPositions.add(length);// 首字母在listview中位置，存入list中
				length += brandSerialMap.get(mSections.get(i)).size() + 1;// 计算下一个首字母在listview的位置
			}

			adapter = new CarBrandAdapter(BrandListActivity.this,
					brandSerialMap, mSections);
			brandList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Nothing happens unless the body is non-empty and resCode is "000000"; the brand array is
	 * read from the "data" key.
	 */
	@Override
	public void reslut(int requestType, String jsonString, String resCode,
			String resMsg) throws Exception {
		if (!TextUtils.isEmpty(jsonString)) {
			if (resCode.equals("000000")) {

				JSONObject jsonObject = JSON.parseObject(jsonString);
				JSONArray jsonArray = jsonObject.getJSONArray("data");

				parseBrandArray(jsonArray);

			}

		}

	}

}
