/*
 * Shows the result screen once a plate-recovery upload succeeds; apart from the title, it only
 * makes the phone number view call ToolUtils.makePhone when tapped.
 */
package com.alnolor.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.utils.ToolUtils;

public class FindBackPlateSuccessActivity extends AppActivity{
	
	@InjectView(R.id.img) ImageView img;
	@InjectView(R.id.phone_num) TextView phoneNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_back_plate_success);
		// Must follow setContentView, because the views are looked up in the content just set and
		// phoneNum is used right after.
		ButterKnife.inject(this);
		setTitle("找回车牌", true);	
		phoneNum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToolUtils.makePhone(FindBackPlateSuccessActivity.this);
			}
		});
	}

}
