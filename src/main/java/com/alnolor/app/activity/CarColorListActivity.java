/*
 * Shows a fixed list of car colors. Tapping a row returns that color's name to the caller under
 * "car_color" with result code 2 and closes the screen.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.adapter.CarColorAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.utils.Log;
import com.alnolor.app.widget.MyListView;

public class CarColorListActivity extends AppActivity {

	@InjectView(R.id.list)
	MyListView list;

	/**
	 * Row order follows this array, and the clicked position indexes straight into it.
	 */
	private String[] strs = { "白色", "黑色", "银色", "红色", "褐色", "蓝色", "绿色",
			"灰色", "黄色", "混色", "其他" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_list);
		ButterKnife.inject(this);

		InitView();
		InitDate();
	}

	private void InitView() {
		setTitle(getString(R.string.car_color), true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("str", strs[position]);
				Intent mIntent = new Intent();
				mIntent.putExtra("car_color", strs[position]);
				setResult(2, mIntent);
				finish();
			}
		});
	}

	private void InitDate() {

		CarColorAdapter carColorAdapter = new CarColorAdapter(this, strs);
		list.setAdapter(carColorAdapter);

	}

}
