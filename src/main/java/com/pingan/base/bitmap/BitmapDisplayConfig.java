package com.pingan.base.bitmap;

/**
 * Display settings handed to an ImageLoadCallBack when a picture has been shown. The app reads
 * none of them.
 */
public class BitmapDisplayConfig {
}
