// Stand-in for the iFlytek speech SDK's init callback (com.iflytek.cloud.InitListener).
package com.iflytek.cloud;

public interface InitListener {

	/** code 0 means the engine is ready. */
	void onInit(int code);
}
