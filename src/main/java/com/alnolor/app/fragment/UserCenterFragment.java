/*
 * Shows the signed-in user's profile and menu, loads the profile from the server and opens the
 * matching screen for each menu row. onCreateView binds the views, registers the fragment as click
 * listener for ten rows and, when logged in, requests user info; onResume repeats that request.
 * The reply comes back in reslut, which parses it into userBean and calls Setdate to fill the
 * avatar and name and save the portrait URL and first plate to shared preferences. onClick and
 * onActivityResult read userBean, which stays null until the first successful reply.
 */
package com.alnolor.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.WriterException;
import com.alnolor.app.R;
import com.alnolor.app.activity.BespeakOrderListActivity;
import com.alnolor.app.activity.InviteFriendsActivity;
import com.alnolor.app.activity.PlateListActivity;
import com.alnolor.app.activity.UserDetailActivity;
import com.alnolor.app.activity.UserMyWalletActivity;
import com.alnolor.app.activity.UserParkBillsActivity;
import com.alnolor.app.activity.UserParkHistoryActivity;
import com.alnolor.app.activity.UserSettingActivity;
import com.alnolor.app.base.AppFragment;
import com.alnolor.app.bean.UserBean;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.EncodingHandler;
import com.alnolor.app.utils.ImageUtil;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 用户界面
 */
public class UserCenterFragment extends AppFragment implements View.OnClickListener, HttpControll.HttpCallListener {

    @InjectView(R.id.ivUser)
    ImageView ivUser;
    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.qr_code)
    ImageView qrCode;
    @InjectView(R.id.layoutUserPhoto)
    LinearLayout layoutUserPhoto;
    @InjectView(R.id.layoutWallet)
    LinearLayout layoutWallet;
    @InjectView(R.id.layoutCarNumber)
    LinearLayout layoutCarNumber;
    @InjectView(R.id.layoutParkingHistory)
    LinearLayout layoutParkingHistory;
    @InjectView(R.id.bespeak_order)
    LinearLayout bespeakOrder;
    @InjectView(R.id.my_park)
    LinearLayout myPark;
    @InjectView(R.id.layoutHotline)
    LinearLayout layoutHotline;
    @InjectView(R.id.layoutShare)
    LinearLayout layoutShare;
    @InjectView(R.id.tvFeedback)
    LinearLayout tvFeedback;
    @InjectView(R.id.scrollview)
    LinearLayout scrollview;
    @InjectView(R.id.count)
    TextView count;
    @InjectView(R.id.month_order_time)
    TextView monthOrderTime;
    /**
     * Created in InitView, so InitDate may only run after InitView; onCreateView keeps that order.
     */
    private HttpControll httpControll;
    /**
     * Latest parsed profile, replaced on each successful reply and handed to several child
     * screens, possibly while still null.
     */
    private UserBean userBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_user_center, container,
                false);
        // Must come before InitView, which dereferences the bound fields.
        ButterKnife.inject(this, rootView);
        InitView();
        // A guest sends no request, so userBean stays null and only the static layout shows.
        if (ToolUtils.isLogin(getActivity())) {
            InitDate();
        }
        return rootView;
    }

    private void InitView() {
        layoutCarNumber.setOnClickListener(this);
        layoutWallet.setOnClickListener(this);
        layoutParkingHistory.setOnClickListener(this);
        layoutHotline.setOnClickListener(this);
        tvFeedback.setOnClickListener(this);
        qrCode.setOnClickListener(this);
        bespeakOrder.setOnClickListener(this);
        layoutUserPhoto.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        myPark.setOnClickListener(this);
        httpControll = new HttpControll(getActivity());
    }

    /**
     * Builds the user-info URL from the stored token and sends a GET whose reply arrives
     * asynchronously in reslut with request type 1.
     */
    private void InitDate() {
        String token = ToolUtils.getUserToken(getActivity());
        String url = HttpUrlFactory.getUserInfo(token);
        httpControll.doGet(url, this, 1, false, true);
    }

    /**
     * Also runs right after onCreateView on first display, so a logged-in user triggers two
     * user-info requests then; later resumes refresh the profile again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ToolUtils.isLogin(getActivity())) {
            InitDate();
        }
        // userBean here comes from an earlier reply, since the request just sent has not been
        // answered yet.
        if (userBean != null) {
            String url = SharedPreferencesUtil.getString(getActivity(),"head_pic_url");
            Log.i("url1",url);
            // Reconciles the avatar with the URL saved under head_pic_url: if that URL is
            // non-empty and the bean's portrait is empty or different, the saved URL is shown and
            // copied into the bean. An empty saved URL changes nothing.
            if(!TextUtils.isEmpty(url)){
                if(!TextUtils.isEmpty(userBean.getPortrait())){
                    if(!userBean.getPortrait().equals(url)){
                        ImageUtil.displayCirlceImageByDefautWay(url, ivUser);
                        userBean.setPortrait(url);
                    }
                }else{
                    ImageUtil.displayCirlceImageByDefautWay(url, ivUser);
                    userBean.setPortrait(url);
                }
            }
        }
    }

    private void Setdate() {
        if (!TextUtils.isEmpty(userBean.getPortrait())) {
            ImageUtil.displayCirlceImageByDefautWay(
                    userBean.getPortrait(), ivUser);
        }
        // Saved even when the portrait is empty, so onResume compares against whatever the last
        // reply held.
        SharedPreferencesUtil.saveString(getActivity(), "head_pic_url", userBean.getPortrait());
        tvPhone.setText(userBean.getUsername());
        // Only the first plate is kept, and only when the array has at least one entry; a null or
        // empty array leaves the stored plate unchanged.
        if(userBean.getCarNums() != null && userBean.getCarNums().length != 0){
            SharedPreferencesUtil.saveString(getActivity(), "local_plate_num", userBean.getCarNums()[0]);
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle per click; rows that pass extras fill it before starting their activity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btnFinance:
                toActivity(UserParkBillsActivity.class, null);
                break;
            // Request codes 1, 2 and 3 used in this switch are the ones onActivityResult switches
            // on.
            case R.id.layoutUserPhoto:
                bundle.putSerializable("user_info", userBean);
                toResultActivity(UserDetailActivity.class, bundle, 1);
                break;
            case R.id.layoutWallet:
                bundle.putSerializable("user_info", userBean);
                MobclickAgent.onEvent(getActivity(), "btn_user_wallet", ToolUtils.getUMmap(getActivity()));
                toResultActivity(UserMyWalletActivity.class, bundle, 3);
                break;
            case R.id.bespeak_order:
                MobclickAgent.onEvent(getActivity(), "btn_user_order", ToolUtils.getUMmap(getActivity()));
                toActivity(BespeakOrderListActivity.class, null);
                break;
            case R.id.qr_code:
                try{
                    // Encodes "mobile=" plus the stored user name into a QR code sized by
                    // ToolUtils.dip2px of 250. On WriterException the trace is printed and no
                    // dialog appears.
                    Bitmap bitmap = EncodingHandler.createQRCode("mobile=" + ToolUtils.getUserName(getActivity()), ToolUtils.dip2px(getActivity(), 250));
                    if(bitmap != null){
                        DialogFactory.ShowQrcode(getActivity(),bitmap);
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layoutCarNumber:
                // Ignored until a profile has loaded; with no plates the bundle goes out without
                // plate_num.
                if(userBean != null){
                    if(userBean.getCarNums() != null && userBean.getCarNums().length != 0){
                        bundle.putString("plate_num", userBean.getCarNums()[0]);
                    }
                    MobclickAgent.onEvent(getActivity(), "btn_user_manage_car", ToolUtils.getUMmap(getActivity()));
                    toResultActivity(PlateListActivity.class, bundle, 2);
                }
                break;
            case R.id.layoutParkingHistory:
                MobclickAgent.onEvent(getActivity(), "btn_user_parking_record", ToolUtils.getUMmap(getActivity()));
                toActivity(UserParkHistoryActivity.class, null);
                break;
            case R.id.my_park:
                Toast.makeText(getActivity(), "暂不开放，敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layoutHotline:
                MobclickAgent.onEvent(getActivity(), "btn_home_contact", ToolUtils.getUMmap(getActivity()));
                ToolUtils.makePhone(getActivity());
                break;
            case R.id.layoutShare:
                MobclickAgent.onEvent(getActivity(), "btn_user_invite_friend", ToolUtils.getUMmap(getActivity()));
                bundle.putSerializable("user_info", userBean);
                toActivity(InviteFriendsActivity.class, bundle);
                break;
            case R.id.tvFeedback:
                MobclickAgent.onEvent(getActivity(), "btn_home_set", ToolUtils.getUMmap(getActivity()));
                bundle.putSerializable("user_info", userBean);
                toActivity(UserSettingActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * requestType is not checked because InitDate only sends type 1. Only a non-empty body with
     * code "000000" replaces userBean; any other result keeps the previous profile.
     */
    @Override
    public void reslut(int requestType, String httpResult, String code,
                       String message) {
        if (!TextUtils.isEmpty(httpResult)) {
            if (code.equals("000000")) {
                // The profile sits under the top-level data key; if that key is missing json is
                // null and nothing changes.
                JSONObject json = JSON.parseObject(httpResult).getJSONObject("data");
                if (json != null) {
                    userBean = JSON.toJavaObject(json, UserBean.class);
                    if (userBean != null) {
                        Setdate();
                    }
                }
            }
        }
    }

    /**
     * By code: returning from UserDetailActivity (1) does nothing, and UserMyWalletActivity (3)
     * refetches the profile only with result code 1. Any other code, including the 2 used when
     * opening PlateListActivity, goes to the Umeng share API.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                break;
            case 3:
                if (resultCode == 1) {
                    InitDate();
                }
                break;
            default:
                UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 使用友盟分享
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Each board selection shares the fixed text on the chosen platform and reports the outcome
     * through umShareListener's toasts.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            new ShareAction(getActivity()).setPlatform(share_media)
                    .setCallback(umShareListener).withText("多平台分享").share();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view hierarchy is not referenced while the
        // fragment instance lives on.
        ButterKnife.reset(this);
    }
}
