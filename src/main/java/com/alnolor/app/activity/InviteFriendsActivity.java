/*
 * Shows the invite-friends screen from a UserBean passed in the Intent: the activity descriptions,
 * the total share coupon amount, five reward labels and a progress marker driven by the invite
 * count. onCreate injects the views, and InitView then loads the bean, fills in missing share text
 * with defaults and builds the share dialog. IiniDate fills the labels and depends on the userBean
 * set in InitView. The share button only opens the prepared dialog, and activity results are
 * forwarded to UMShareAPI.
 */
package com.alnolor.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.adapter.TextColor3ItemAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.UserBean;
import com.alnolor.app.dialog.ShareDialog;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.MyListView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class InviteFriendsActivity extends AppActivity implements View.OnClickListener {
    @InjectView(R.id.action_note)
    TextView actionNote;
    @InjectView(R.id.action_txt)
    MyListView actionTxt;
    @InjectView(R.id.btnShare)
    Button btnShare;
    @InjectView(R.id.coupon_total)
    TextView couponTotal;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;

    private UserBean userBean;
    private Dialog shareDialog;
    /**
     * Ids of the five reward labels and the four views between them. textViews and views are
     * filled in IiniDate in this same order.
     */
    int[] textIds = {R.id.text1, R.id.text2, R.id.text3,
            R.id.text4, R.id.text5};
    int[] viewIds = {R.id.view1, R.id.view2, R.id.view3,
            R.id.view4};
    TextView[] textViews = new TextView[textIds.length];
    View[] views = new View[viewIds.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        ButterKnife.inject(this);
        InitView();
        IiniDate();


    }

    private void InitView() {
        scrollview.smoothScrollTo(0, 0);
        setTitle(getString(R.string.invite_friend), true);
        // The Intent must carry a user_info UserBean, since the calls that follow use it directly.
        userBean = (UserBean) getIntent().getSerializableExtra("user_info");
        if (userBean.getActivityDescs() != null) {
            TextColor3ItemAdapter adapter = new TextColor3ItemAdapter(this, userBean.getActivityDescs());
            actionTxt.setAdapter(adapter);
        }
        // Empty title, content or URL values are replaced with defaults before the share dialog is
        // built from them.
        if (TextUtils.isEmpty(userBean.getActivityTitle())) {
            userBean.setActivityTitle("好出行 优会停");
        }
        if (TextUtils.isEmpty(userBean.getActivityContent())) {
            userBean.setActivityContent("好出行 优会停");
        }
        if (TextUtils.isEmpty(userBean.getActivityUrl())) {
            userBean.setActivityUrl("http://www.share-home.example/");
        }
        // Built once, with the defaults already applied, and reused on every press of the share
        // button.
        shareDialog = new ShareDialog(this, null, userBean.getActivityTitle(), userBean.getActivityContent(), userBean.getActivityUrl()).shareWindow();
        btnShare.setOnClickListener(this);
    }


    private void IiniDate() {
        couponTotal.setText(userBean.getShareTotalCouponsAmt());
        for (int i = 0; i < textIds.length; i++) {
            textViews[i] = (TextView) findViewById(textIds[i]);
            // Labels 0 to 3 show the minimum share coupon; the fifth label, index 4, shows the
            // maximum.
            if (i == 4)
                textViews[i].setText("￥" + userBean.getShareMaxCouponsAmt());
            else
                textViews[i].setText("￥" + userBean.getShareMinCouponsAmt());
        }
        for (int j = 0; j < viewIds.length; j++) {
            views[j] = findViewById(viewIds[j]);
        }
        int index = 0;

        // Maps the invite count to a value from 0 to 5 for the progress marker. A count of 0 stays
        // 0, and a non-zero multiple of five gives 5, so a completed round shows as full. Other
        // counts give the remainder: 7 gives 2, and 10 gives 5.
        if (userBean.getInviteCount() == 0)
            index = 0;
        else if (userBean.getInviteCount() % 5 == 0)
            index = 5;
        else index = userBean.getInviteCount() % 5;

        ToolUtils.setIndexShare(this, textViews, views, index);
    }


    @Override
    public void onClick(View view) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_alnolor);
        UMImage image = new UMImage(this, bitmap);

        // btnShare is the only view given this listener, so its case is the only one handled.
        switch (view.getId()) {
            case R.id.btnShare:
                shareDialog.show();
                break;
        }
    }


    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the base handling first, then forwards every activity result to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
