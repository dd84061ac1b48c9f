/*
 * Runs the launch screen. On the first run of a version it shows four swipeable guide pages with
 * indicator dots; on other runs it shows one image and may replace it with a cached ad. Before
 * choosing a branch, onCreate compares the stored version code, starts push, and builds the pages.
 * initData then fills the pager and requests ad and version data, which sets isShow, interval,
 * redirectUrl and upVersionBean. A 1.5 s delayed task reads those fields and either opens
 * MainActivity or shows the ad with a countdown. The ad click, the skip button and the timed jump
 * all read isMain to decide who navigates.
 */
package com.alnolor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.ViewPagerAdapter;
import com.alnolor.app.bean.UpVersionBean;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.CompressImg;
import com.alnolor.app.utils.ImageUtil;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;

public class SplashViewActivity extends Activity implements  View.OnClickListener, ViewPager.OnPageChangeListener {
    public static final String FIRST_RUN = "firstRun";
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.ll)
    LinearLayout linearLayout;
    @InjectView(R.id.jump)
    TextView jump;
    @InjectView(R.id.bg)
    RelativeLayout bg;
    @InjectView(R.id.start_sup)
    TextView startSup;
    private int[] drawableId = {
            R.drawable.icon_guide_first,
            R.drawable.icon_guide_second,
            R.drawable.icon_guide_third,
            R.drawable.icon_guide_four
    };
    /**
     * Number of guide pages, four with the current drawable list.
     */
    private int count = drawableId.length;
    // 记录当前选中位置
    private int currentIndex;
    // 小点数量
    private int lastIndex = drawableId.length;;
    private View[] viewPages;
    // 底部小点图片
    private ImageView[] points;
    private LayoutInflater mInflater;
    // ViewPager适配器
    private ViewPagerAdapter vpAdapter;
    private ArrayList<View> views;
    private HttpControll httpControll;
    private boolean mIsFirstRun = true;
    /**
     * Set only when the cached ad file exists and the server's isShow is not "0".
     */
    private boolean IsShowAD = false;
    private int interval;//倒计时时间
    /**
     * Defaults to "0", so the ad stays hidden unless the response sets it to another value before
     * the delayed check.
     */
    private String isShow = "0";
    private String redirectUrl;
    private String ssPic;
    private String ssUpdateTime;
    private UpVersionBean upVersionBean;
    /**
     * Cleared by the ad click or the skip button so that the timed jump does not also open
     * MainActivity.
     */
    private boolean isMain = true;

    Handler handler=new Handler();
    /**
     * Counts down once per second on the skip label. With interval 3 it shows "3秒", then "2秒",
     * then "1秒" and stops when interval reaches 0.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            jump.setText(interval+"秒");
            interval--;
            if(interval>0) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and initData, because both choose between the guide pages and
        // the single image.
        mIsFirstRun=IsFirtRun();
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //开启推送
        mPushAgent.enable();
        UmengRegistrar.getRegistrationId(this);
        initView();
        initData();
        if (mIsFirstRun){
            linearLayout.setVisibility(View.VISIBLE);
            // Storing the current version code makes the next launch of this version take the
            // non-first-run branch.
            SharedPreferencesUtil.setInt(SplashViewActivity.this, "version_code", Constants.Config.VERSION_INT);
        }else {
            jump.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            IsShowAD=ToolUtils.fileExists(Constants.AdDirStr+"ad.png");
            // The 1.5 s wait gives the ad request time to answer. If no answer has arrived, isShow
            // is still "0" and the app goes straight to MainActivity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShow.equals("0")){
                        IsShowAD=false;
                    }
                    final Bundle bundle=new Bundle();
                    if(upVersionBean!=null)
                        bundle.putSerializable("up_version_info", upVersionBean);
                    if (IsShowAD) {
                        jump.setVisibility(View.VISIBLE);
                        jump.setEnabled(true);
                        // post only queues the countdown, so interval is still the full value when
                        // the delay below is computed; for example, 3 gives a jump after 3000 ms.
                        handler.post(runnable);
                        bg.setBackgroundColor(getResources().getColor(R.color.white));
                        // On non-first runs viewPages holds a single page, and that page's image
                        // is replaced by the ad.
                        ImageView ivIcon = (ImageView) viewPages[0].findViewById(R.id.ivIcon);
                        ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                        ivIcon.setImageBitmap(CompressImg.readStrBit(SplashViewActivity.this,Constants.AdDirStr+"ad.png"));
                        FadeInBitmapDisplayer.animate(ivIcon, 500);
                        ivIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty redirect URL makes the click do nothing, so the timed
                                // jump still happens.
                                if (!TextUtils.isEmpty(redirectUrl)) {
                                    isMain = false;
                                    bundle.putString("ad_web_url", redirectUrl);
                                    toActivity(AdWebActivity.class, bundle);
                                    finish();
                                }
                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isMain) {
                                    toActivity(MainActivity.class, bundle);
                                    finish();
                                }
                            }
                        }, interval*1000);
                    } else {
                        toActivity(MainActivity.class,bundle);
                        finish();
                    }
                }
            }, 1500);
        }
    }

    /**
     * Returns true when the stored version code is 0 or differs from the current one; for example,
     * stored 5 with current 6 returns true.
     */
    private boolean IsFirtRun(){
        int LocalCode = SharedPreferencesUtil.getInt(SplashViewActivity.this, "version_code");
        if(LocalCode == 0 || Constants.Config.VERSION_INT != LocalCode){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Builds the page views and an adapter over an empty list, which initData fills before
     * attaching the adapter.
     */
    private void initView() {
        jump.setOnClickListener(this);
        startSup.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);
        startSup.setVisibility(View.GONE);
        if (mIsFirstRun) {
            viewPages = new View[count];
            for (int i = 0; i < count; i++) {
                viewPages[i]=mInflater.inflate(R.layout.view_guide_first,null);
                ImageView ivIcon = (ImageView) viewPages[i].findViewById(R.id.ivIcon);
                ivIcon.setImageBitmap(CompressImg.readBitMap(SplashViewActivity.this,drawableId[i]));
                FadeInBitmapDisplayer.animate(ivIcon, 1000);
            }
        } else {
            bg.setBackgroundColor(getResources().getColor(R.color.white));
            viewPages = new View[1];
            viewPages[0]=mInflater.inflate(R.layout.view_guide_first,null);
            ImageView ivIcon = (ImageView) viewPages[0].findViewById(R.id.ivIcon);
            ivIcon.setImageBitmap(CompressImg.readBitMap(SplashViewActivity.this,R.drawable.icon_guide_final));
            FadeInBitmapDisplayer.animate(ivIcon, 1000);
        }
        views = new ArrayList<>();
        vpAdapter = new ViewPagerAdapter(views);
    }

    private void initData() {
        // Adds every guide page on a first run, or only the single page otherwise.
        if (mIsFirstRun) {
            for (int i = 0; i < count; i++) {
                views.add(viewPages[i]);
            }
        } else {
            views.add(viewPages[0]);
        }
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(this);
        if (mIsFirstRun)
            initPoint();
        httpControll = new HttpControll(SplashViewActivity.this);
        // The ad request includes the screen height in its URL.
        String url = HttpUrlFactory.getAdInfo(ToolUtils.getScreenHeight(this));
        httpControll.doGet(url, new HttpControll.HttpCallListener() {
            @Override
            public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
                if (!TextUtils.isEmpty(jsonString)) {
                    // Fields are read only when the body is non-empty and the result code is
                    // "000000".
                    if (resCode.equals("000000")) {
                        JSONObject json = JSON.parseObject(jsonString).getJSONObject("data");
                        interval=json.getIntValue("interval");
                        isShow=json.getString("isShow");
                        redirectUrl=json.getString("redirectUrl");
                        ssPic=json.getString("ssPic");
                        ssUpdateTime=json.getString("ssUpdateTime");
                        JSONObject version=json.getJSONObject("version");
                        upVersionBean=new UpVersionBean();
                        upVersionBean.setDownLink(version.getString("downLink"));
                        upVersionBean.setIsUpdate(version.getString("IsUpdate"));
                        upVersionBean.setMsg(version.getString("Msg"));
                        com.alnolor.app.utils.Log.i("upVersionBean",upVersionBean.getIsUpdate());
                        if (isShow.equals("1")) {
                            // The ad image is fetched again when the server's update time differs
                            // from the stored one or the cached file is missing. The new time is
                            // stored afterwards so later launches skip the download.
                            if (!SharedPreferencesUtil.getString(SplashViewActivity.this, "ss_update_time").equals(ssUpdateTime) || !ToolUtils.fileExists(Constants.AdDirStr+"ad.png")) {
                                com.alnolor.app.utils.Log.i("ssUpdateTime", SharedPreferencesUtil.getString(SplashViewActivity.this, "ss_update_time"));
                                ImageUtil.SaveBitmapByDefautWay(ssPic);
                                SharedPreferencesUtil.saveString(SplashViewActivity.this,"ss_update_time",ssUpdateTime);
                            }
                        }
                    }
                }
            }
        }, 1, false, false);
    }

    /**
     * Creates one gray dot per page, tags each with its index, and enlarges the first dot. Tapping
     * a dot moves the pager and the highlight to that index.
     */
    private void initPoint() {
        points = new ImageView[lastIndex];
        // 循环取得小点图片
        for (int i = 0; i < lastIndex; i++) {
            points[i] = new ImageView(this);
            setImageViewSize(points[i], (int) getResources().getDimension(R.dimen.splash_dot_normal));
            points[i].setImageResource(R.drawable.dot_home_gray);
            // 设置位置tag，方便取出与当前位置对应
            points[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position =(Integer) v.getTag();
                    setCurView(position);
                    setCurDot(position);
                }
            });
            // The tag is read back in the click listener to find the page to show.
            points[i].setTag(Integer.valueOf(i));
            linearLayout.addView(points[i]);
        }
        // 设置选中的tag
        currentIndex = 0;
        setImageViewSize(points[currentIndex], (int) getResources().getDimension(R.dimen.splash_dot_select));
        points[currentIndex].setImageResource(R.drawable.btn_switch_list_pay);

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // 设置底部小点选中状态
        setCurDot(position);

    }

    /**
     * Taps that isFastDoubleClick reports are ignored. Both buttons open MainActivity without the
     * version bundle.
     */
    @Override
    public void onClick(View v) {
        final Bundle bundle = new Bundle();
        if (!ToolUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.jump:
                    isMain = false;
                    // Stops the countdown so that it no longer updates the label after the jump.
                    handler.removeCallbacks(runnable);
                    toActivity(MainActivity.class,null);
                    finish();
                    break;
                case R.id.start_sup:
                    toActivity(MainActivity.class,null);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from a started activity also closes the splash.
        if (resultCode==1){
            finish();
        }
    }

    /**
     * 设置当前页面的位置
     */
    private void setCurView(int position) {
        // Positions outside 0 to lastIndex-1 are ignored.
        if (position < 0 || position >= lastIndex) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * 设置当前的小点的位置
     */
    private void setCurDot(int positon) {
        // The start button appears only on the last page (index 3 of 4). This is checked before
        // the early return so that it updates even when the dot does not change.
        if (positon == count-1) {
            startSup.setVisibility(View.VISIBLE);
        } else {
            startSup.setVisibility(View.GONE);
        }
        // Out-of-range positions or the current position leave the dots unchanged.
        if (positon < 0 || positon > lastIndex - 1 || currentIndex == positon) {
            return;
        }
        // Shrinks and grays the old dot, enlarges and highlights the new one, then records the new
        // index.
        setImageViewSize(points[currentIndex], (int) getResources().getDimension(R.dimen.splash_dot_normal));
        setImageViewSize(points[positon], (int) getResources().getDimension(R.dimen.splash_dot_select));
        points[positon].setImageResource(R.drawable.btn_switch_list_pay);
        points[currentIndex].setImageResource(R.drawable.dot_home_gray);
        currentIndex = positon;
    }

    /**
     * Splits content at the two indices into gray, orange and gray bold spans, then turns each "|"
     * into "<br />". For example, "Pay 10 now" with 4 and 6 makes "10" the orange part. Indices
     * out of range make substring throw.
     */
    private String changeColor(String content, int startIndex, int endIndex) {
        StringBuffer sb = new StringBuffer();
        String firstLeft = content.substring(0, startIndex);
        String middle = content.substring(startIndex, endIndex);
        String right = content.substring(endIndex, content.length());
        sb.append("<font color='#666666'><b>").append(firstLeft).append("</b></font>").
                append("<font color='#ff6600'><b>").append(middle).append("</b></font>").
                append("<font color='#666666'><b>").append(right).append("</b></font>");
        return sb.toString().replace("|", "<br />");
    }

    /**
     * Works like changeColor but with five segments that alternate gray and orange, so both
     * [startIndexOne, endIndexOne) and [startIndexTwo, endIndexTwo) are orange. The indices must
     * be in non-decreasing order within the content.
     */
    private String changeColorTwoString(String content, int startIndexOne, int endIndexOne, int startIndexTwo, int endIndexTwo) {
        StringBuffer sb = new StringBuffer();
        String firstLeft = content.substring(0, startIndexOne);
        String middleOne = content.substring(startIndexOne, endIndexOne);
        String middleTwo = content.substring(endIndexOne, startIndexTwo);
        String middleThree = content.substring(startIndexTwo, endIndexTwo);
        String right = content.substring(endIndexTwo, content.length());
        sb.append("<font color='#666666'><b>").append(firstLeft).append("</b></font>").
                append("<font color='#ff6600'><b>").append(middleOne).append("</b></font>").
                append("<font color='#666666'><b>").append(middleTwo).append("</b></font>").
                append("<font color='#ff6600'><b>").append(middleThree).append("</b></font>").
                append("<font color='#666666'><b>").append(right).append("</b></font>");
        return sb.toString().replace("|", "<br />");
    }
    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Makes the dot a wid by wid square with 8 dp margins on the left and right.
     */
    private void setImageViewSize(ImageView imageView, int wid) {
        LinearLayout.LayoutParams lineParams; // 定义显示图片的LayoutParams
        lineParams = new LinearLayout.LayoutParams(wid, wid); // 选定显示的尺寸
        lineParams.setMargins(ToolUtils.dip2px(this, 8), 0, ToolUtils.dip2px(this,8), 0);
        imageView.setLayoutParams(lineParams);
    }
    /**
     * Starts the given activity and copies the extras only when a bundle is supplied.
     */
    protected void toActivity(Class<?> activity, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }


}
