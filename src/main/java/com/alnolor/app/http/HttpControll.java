package com.alnolor.app.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.alnolor.app.AppConfig.JtConst;
import com.alnolor.app.dialog.DialogFactory;

import java.util.HashMap;

/**
 * Http请求连接时管理类
 */

public class HttpControll {

    // 页面上下文
    private Context context;

    /**
     * The context is cast to Activity whenever a progress dialog is requested, so pass an Activity
     * unless isShowDialog is always false.
     */
    public HttpControll(Context context) {
        this.context = context;
    }

    /**
     * Get请求
     * 调用方法：new HttpControll.HttpCallListener() @Override
     *
     * @param url         被请求的url
     * @param listener    监听
     * @param requestType 请求类型,在有多个请求的页面用于标识区分不同的请求
     */
    public void doGet(String url, HttpCallListener listener,
                      int requestType) {
        // The short overloads always show the progress dialog and the error prompts.
        httpDo(url, null, listener,
                requestType, true, true, JtConst.HttpMethod.GET, null);
    }

    /**
     * Get请求（有对话框和错误提示功能）
     * 调用方法：new HttpControll.HttpCallListener() @Override
     *
     * @param url         被请求的url
     * @param listener    监听
     * @param requestType 请求类型,在有多个请求的页面用于标识区分不同的请求
     */
    public void doGet(String url, HttpCallListener listener,
                      int requestType, boolean isShowDialog, boolean errorDialog) {
        httpDo(url, null, listener,
                requestType, isShowDialog, errorDialog, JtConst.HttpMethod.GET, null);
    }

    /**
     * 请求加密
     * 调用方法：new HttpControll.HttpCallListener() @Override
     *
     * @param url
     * @param listener       监听
     * @param requestType    请求类型,在有多个请求的页面用于标识区分不同的请求
     * @param map 参数表
     */
    public void doPostEncrypt(String url, HttpCallListener listener,
                              int requestType, HashMap map) {
        httpDo(url, null, listener,
                requestType, true, true, JtConst.HttpMethod.ENCRYPT, map);
    }
    /**
     * 请求加密(有对话框和错误提示功能)
     * 调用方法：new HttpControll.HttpCallListener() @Override
     *
     * @param url
     * @param listener       监听
     * @param requestType    请求类型,在有多个请求的页面用于标识区分不同的请求
     * @param map 参数表
     */
    public void doPostEncrypt(String url, HttpCallListener listener,
                              int requestType, boolean isShowDialog, boolean errorDialog, HashMap map) {
        httpDo(url, null, listener,
                requestType, isShowDialog, errorDialog, JtConst.HttpMethod.ENCRYPT, map);
    }

    /**
     * 请求未加密
     * 调用方法：new HttpControll.HttpCallListener() @Override
     *
     * @param url
     * @param listener       监听
     * @param requestType    请求类型,在有多个请求的页面用于标识区分不同的请求
     * @param map 参数表
     */
    public void doPost(String url, HttpCallListener listener,
                       int requestType, HashMap map) {
        httpDo(url, null, listener,
                requestType, true, true, JtConst.HttpMethod.POST, map);
    }

    /**
     * 请求未加密(有对话框和错误提示功能)
     * 调用方法：new HttpControll.HttpCallListener() @Override
     *
     * @param url
     * @param listener       监听
     * @param requestType    请求类型,在有多个请求的页面用于标识区分不同的请求
     * @param map 参数表
     */
    public void doPost(String url, HttpCallListener listener,
                       int requestType, boolean isShowDialog, boolean errorDialog, HashMap map) {
        httpDo(url, null, listener,
                requestType, isShowDialog, errorDialog, JtConst.HttpMethod.POST, map);
    }

    /**
     * Http请求方法
     * 提供GET、加密POST、非加密POST
     * 调用方法：new HttpControll.HttpCallListener() @Override
     *
     * @param url            被请求的目标URL
     * @param data           被请求看作String
     * @param listener       监听
     * @param requestType    请求类型,可用于判断请求的多样性
     * @param HttpMethod     调用GET或POST,JtConst.HttpMethod
     */
    public void httpDo(String url, String data, HttpCallListener listener,
                       int requestType, boolean isShowDialog, boolean errorDialog, int HttpMethod, HashMap map) {
        // The HttpService constructor starts the request itself, so nothing else has to be called
        // on the new object.
        new HttpService(context, getProgressDialog(isShowDialog, 0), HttpMethod, url, data, listener,
                requestType, isShowDialog, errorDialog, map);
    }

    private Dialog getProgressDialog(boolean flag, int theme) {
        return getProgressDialog(flag, theme, "");
    }

    // 进度条显示
    private Dialog getProgressDialog(boolean flag, int theme, String msg) {
        Dialog pd = null;
        if (flag) {
            // The dialog is created even when the activity is finishing but only shown when it is
            // not; HttpService still dismisses it once a response is parsed.
            pd = DialogFactory.newProgressDialog((Activity) context);
            pd.setCanceledOnTouchOutside(false);
            if (!((Activity) context).isFinishing()) {
                pd.show();
            }
        }
        return pd;
    }

    /**
     * 数据来源接口
     */
    public interface HttpCallListener {
        /**
         * Called on the thread that built HttpService, with the caller's requestType, the raw body
         * ("" on failure), and the resCode and resMsg parsed from it, which stay null when parsing
         * did not run or failed.
         */
        public void reslut(int requestType, String result, String resCode, String resMsg)
                throws Exception;
    }

}
