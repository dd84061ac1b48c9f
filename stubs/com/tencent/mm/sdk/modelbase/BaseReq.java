// Stand-in for the WeChat SDK's common request type (com.tencent.mm.sdk.modelbase.BaseReq):
// the supertype of every request the app passes to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
