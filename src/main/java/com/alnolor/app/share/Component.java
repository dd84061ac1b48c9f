package com.alnolor.app.share;

/**
 * 类型枚举
 *
 */
public enum Component {
	/**
	 * Passed to ShareController.shareSelected to choose the target platform.
	 */
	WEIXIN_SHARE /*发送到微信*/, WEIBO_SINA_SHARE /*新浪微博*/, 
	WEIXIN_FRIENDS_SHARE/*分享到朋友圈*/,
	QQ_SHARE/*发送到QQ*/, QQZONE_SHARE /*发送QQ空间*/
}
