/*
 * Shows parking search as either a map fragment or a list fragment in one content frame, switched
 * by a text button added to the title bar. Each fragment is created on first use, then hidden or
 * shown, so it keeps its state between switches. Shared search state in Constants.MapPark is reset
 * when the view is built and again in onDestroy.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.fragment.ParkListFragment;
import com.alnolor.app.fragment.ParkMapFragment;

public class MainSearchParkActivity extends AppActivity {
	private Fragment fragmentMap;
	private Fragment fragmentList;
	private FragmentManager fragmentManager;

	/**
	 * True means the map is showing. The title button flips it, and the button text then names the
	 * other view.
	 */
	private boolean isToggle = true;
	private TextView rightView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		fragmentManager = getSupportFragmentManager();

		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		setTitle("找车位", true);
		hideBottomLine();
		InitInfo();
		rightView = new TextView(this);
		rightView.setTextColor(getResources().getColorStateList(R.color.color6_color9_select));
		rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		rightView.setText(getString(R.string.bills));
		rightView.setId(R.id.btnFinance);
		rightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isToggle = !isToggle;
				switchFragment(isToggle);
			}
		});
		addRightView(rightView);
	}

	private void initData() {
		switchFragment(true);
	}

	/**
	 * The map is placed with replace but the list with add, so the list joins the frame beside the
	 * map. Both are hidden first, so after commit only the chosen one is visible. initData always
	 * asks for the map first.
	 */
	private void switchFragment(boolean isToggle) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);

		hideFragments(transaction);
		if (isToggle) {
			if (fragmentMap == null) {
				fragmentMap = new ParkMapFragment();
				transaction.replace(R.id.content, fragmentMap);
			} else {
				transaction.show(fragmentMap);
				fragmentMap.onResume();
			}
			// The button label names the view a tap switches to: "列表" while the map shows, "地图"
			// while the list shows.
			rightView.setText("列表");
		} else {
			if (fragmentList == null) {
				fragmentList = new ParkListFragment();
				transaction.add(R.id.content, fragmentList);
			} else {
				transaction.show(fragmentList);
				fragmentList.onResume();
			}
			rightView.setText("地图");
		}
		transaction.commitAllowingStateLoss();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (fragmentMap != null) {
			transaction.hide(fragmentMap);
		}
		if (fragmentList != null) {
			transaction.hide(fragmentList);
		}
	}

	/**
	 * Resets the shared search fields to an empty result list, a 0,0 location, onlyPayShow true
	 * and an empty name. A new screen therefore starts without results left from an earlier one.
	 */
	private void InitInfo() {
		Constants.MapPark.parkListInfo.clear();
		Constants.MapPark.searchLatLng = new LatLng(0.0, 0.0);
		Constants.MapPark.onlyPayShow = true;
		Constants.MapPark.searchName = "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing again on destroy leaves no search results in the static fields after the screen
		// is gone.
		InitInfo();
	}
}
