/*
 * Shows one invoice image, whose address comes from the "invoice_history_info" intent extra, and
 * offers to save it on a long press. onCreate sets the layout, binds mPicture, loads the image
 * with Glide and then attaches the long-click listener. Confirming the dialog hands mPicture to a
 * DownLoadImage helper that is created once and kept in a field.
 */
package com.alnolor.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.DownLoadImage;

/**
 * 查看发票activity
 */
public class SeeInvoiceActivity extends AppActivity implements View.OnLongClickListener {

    @InjectView(R.id.picture)
    ImageView mPicture;
    HttpControll httpControll;
    String imgUrl;
    DownLoadImage downLoadImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_invoice);
        // Injection must follow setContentView so that R.id.picture exists in the inflated layout.
        ButterKnife.inject(this);
        initView();
        setListener();
    }


    /**
     * 初始化view
     */
    private void initView() {
        setTitle(getString(R.string.see_invoicing), true);
        String url = getIntent().getStringExtra("invoice_history_info");
        // Only URLs containing "download" are shown; for example ".../download/7" becomes
        // ".../view/7". Every occurrence of "download" is replaced.
        if (url != null && !"".equals(url) && url.contains("download")) {
            String imgUrl = url.replace("download", "view");
            Glide.with(this).load(imgUrl).asBitmap().placeholder(R.drawable.fapiao_error).error(R.drawable.fapiao_error).into(mPicture);
        } else {
            // Loading an empty string makes Glide fail at once, so the error drawable is shown in
            // place of the invoice.
            Glide.with(this).load("").asBitmap().error(R.drawable.fapiao_error).into(mPicture);
            Toast.makeText(this, "获取发票失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        mPicture.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {

        DialogFactory.showSureDialog(this, "是否保存图片", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mPicture != null) {
                    // The helper is built on the first confirmed save and reused on later ones.
                    if (downLoadImage == null) {
                        downLoadImage = new DownLoadImage(SeeInvoiceActivity.this, mPicture);
                    }
                    downLoadImage.downImage();
                }
            }
        }, null);

        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
