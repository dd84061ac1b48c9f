/*
 * Hosts the home screen: a drawer layout whose content frame shows one main fragment and whose
 * left drawer holds a user fragment declared in the layout. onCreate binds the views, enables
 * feedback and push services, starts location through the application object, then runs initData
 * before initView. initData places the main fragment and may show a once-a-day update prompt when
 * the launching intent carries version info. The back key closes an open drawer first; otherwise a
 * second press within three seconds is needed to quit.
 */
package com.alnolor.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppFragment;
import com.alnolor.app.base.BaseActivity;
import com.alnolor.app.base.AlnoLorApplication;
import com.alnolor.app.bean.UpVersionBean;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.fragment.FirstMainFragment;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private FeedbackAgent agent;

	@InjectView(R.id.content)
	FrameLayout content;

	@InjectView(R.id.drawer_layout)
	DrawerLayout drawerLayout;
	@InjectView(R.id.left_drawer)
	FrameLayout leftDrawer;

	private FragmentManager fragmentManager;

	private Fragment firstMainFragment;
	/**
	 * Set by the first back press and cleared by a delayed task three seconds later; a back press
	 * while it is true finishes and exits the process.
	 */
	private boolean isExit = false;

	private AppFragment userFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.inject(this);

		FeedbackAgent agent = new FeedbackAgent(this);
		agent.openFeedbackPush();
		PushAgent.getInstance(this).enable();
		PushAgent.getInstance(this).onAppStart();

		fragmentManager = getSupportFragmentManager();
		AlnoLorApplication.getInstance().startLocation();

		initData();
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// With no user logged in, an open drawer is closed each time the screen returns to the
		// front.
		if (!ToolUtils.isLogin(MainActivity.this)) {
			drawerLayout.closeDrawer(leftDrawer);
		}
	}

	private void initView() {

		// The user fragment is looked up by id rather than created. The drawer listener below
		// calls its onResume on every drawer open, so it refreshes then as well as on activity
		// resume.
		userFragment = (AppFragment) fragmentManager.findFragmentById(R.id.user_fragment);

		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int newState) {

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				userFragment.onResume();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}
		});

	}

	private void initData() {

		agent = new FeedbackAgent(this);
		agent.sync();

		// switchFragment never reads its argument. This first call creates the main fragment and
		// replaces whatever the content frame holds.
		switchFragment(true);

		if (getIntent().hasExtra("up_version_info")) {
			final UpVersionBean bean = (UpVersionBean) getIntent().getSerializableExtra("up_version_info");
			Log.i("123", bean.getIsUpdate());
			// bean and its isUpdate value are both dereferenced, so the extra must hold a non-null
			// bean with a non-null flag. Only the exact string "1" leads on to a prompt.
			if (bean.getIsUpdate().equals("1")) {

				String localTime = SharedPreferencesUtil.getString(this, "local_update_time");

				// show the update prompt at most once per day
				if (!ToolUtils.getNowDate().equals(localTime) && !TextUtils.isEmpty(bean.getDownLink())) {
					// The date is stored before the dialog appears, so a prompt that is dismissed
					// still counts as today's. The dialog is skipped when the download link is
					// empty.
					SharedPreferencesUtil.saveString(this, "local_update_time", ToolUtils.getNowDate());
					DialogFactory.CreatCenterDialog(this, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The download starts from the bean's link and a toast confirms it.
							ToolUtils.startLoad(MainActivity.this, bean.getDownLink());
							Toast.makeText(MainActivity.this, "开始下载", Toast.LENGTH_LONG).show();

						}
					}, true, "版本更新提示", bean.getMsg(), "立即下载");
				}

			}
		}

	}

	private void switchFragment(boolean isToggle) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);

		hideFragments(transaction);
		// Later calls show the existing fragment and call its onResume directly, because showing a
		// hidden fragment does not resume it.
		if (firstMainFragment == null) {
			firstMainFragment = new FirstMainFragment();
			transaction.replace(R.id.content, firstMainFragment);
		} else {
			transaction.show(firstMainFragment);
			firstMainFragment.onResume();
		}
		// commitAllowingStateLoss lets the switch go through even after the activity has saved its
		// state, at the cost of the change being lost if that state is restored.
		transaction.commitAllowingStateLoss();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (firstMainFragment != null) {
			transaction.hide(firstMainFragment);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flage = false;
		// Only the first back event counts. Repeats from a held key fall to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (drawerLayout.isDrawerOpen(leftDrawer)) {
				drawerLayout.closeDrawer(leftDrawer);
			} else if (!isExit) {
				Toast.makeText(this, "" + getString(R.string.msg_exit), Toast.LENGTH_SHORT).show();
				isExit = true;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						isExit = false;
					}
				}, 3000);
			} else {
				finish();
				System.exit(0);
				flage = super.onKeyDown(keyCode, event);
			}
		} else {
			flage = super.onKeyDown(keyCode, event);
		}
		return flage;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

}
