/*
 * Activity that takes all of its share-callback handling from Umeng's WBShareCallBackActivity.
 */
package com.alnolor.app.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
