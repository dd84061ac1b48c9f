// Stand-in for the WeChat SDK's response type (com.tencent.mm.sdk.modelbase.BaseResp), as handed to
// OnreWxspListener. errCode 0 means success.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
}
