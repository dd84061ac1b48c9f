/*
 * Runs one HTTP request per instance and delivers the outcome on the thread that built the
 * instance. The constructor picks the transport at once: GET and DELETE go through the app's
 * Volley queue, while POST, PUT and encrypted POST run HttpPost.sendReq on the shared cached pool.
 * Both paths post a Message to myHandler. The handler parses the JSON status through analyze,
 * shows toasts or dialogs and dismisses the progress dialog. It then calls the listener with
 * resCode and resMsg, which analyze sets just before on that same thread.
 */
package com.alnolor.app.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.alnolor.app.activity.MsgLoginActivity;
import com.alnolor.app.base.AlnoLorApplication;
import com.alnolor.app.dialog.BottomDialog;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.dialog.ForceUpDialog;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.ToolUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Http任务业务处理
 *
 */
public class HttpService {

    // 线程池
    private ExecutorService pool = ExecutorServiceSingle.getExecutorService();

    private HttpControll.HttpCallListener listener;
    // 请求的类型码(用于页面上的类型区分)
    private int requestType;
    // 页面上下文
    private Context context;
    // 加载条
    private Dialog dialog;
    // 请求的url
    private String url;
    // 是否显示加载条
    private boolean isShowDialog;
    // 错误提示标志
    private boolean errorDialog;

    /**
     * Status code treated as success; no error dialog is shown for it.
     */
    private static final String MSGCODE = "000000";

    /**
     * Written by analyze and read when the listener is called; stays null if analyze never runs or
     * fails before reading it.
     */
    public String resCode;
    private String resMsg;

    /**
     * Http任务分配处理
     *
     * @param context
     * @param dialog
     * @param Method
     * @param url
     * @param data
     * @param listener
     * @param requestType
     * @param isShowDialog
     */
    public HttpService(Context context, Dialog dialog, int Method, String url, String data,
                       HttpControll.HttpCallListener listener, int requestType, boolean isShowDialog, boolean errorDialog, HashMap map) {
        this.context = context;
        this.url = url;
        this.listener = listener;
        this.requestType = requestType;
        this.isShowDialog = isShowDialog;
        this.errorDialog = errorDialog;
        this.dialog = dialog;
        Log.i("Http", this.url);

        // Method codes are 1 GET, 2 POST, 3 PUT, 4 DELETE and 5 encrypted POST; any other value
        // sends nothing, and the listener is never called.
        switch (Method) {
            case 1:
                StringRequest(Request.Method.GET);
                break;
            case 2:
                HttpPost("POST", url, map, false);
                break;
            case 3:
                HttpPost("PUT", url, map, false);
                break;
            case 4:
                StringRequest(Request.Method.DELETE);
                break;
            case 5:
                HttpPost("POST", url, map, true);
                break;
            default:
                break;
        }
    }

    /**
     * 结果处理页
     */
    private Handler myHandler = new Handler() {
        // myHandler is a field initializer, so it exists before the constructor body starts a
        // request even though it is declared below it. In a message, what 1 carries a response,
        // with arg2 set to 1 for a non-empty body and 2 for an empty one. what 2 is a failure,
        // what 3 dismisses the progress dialog, and what 4 shows the forced-update dialog with a
        // download link. For what 1 and 2, arg1 carries requestType back to the listener.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Errors from analyze are caught here so the listener below is still called.
                    if (msg.arg2 == 1) {
                        try {
                            if (msg.obj != null) {
                                analyze(msg.obj.toString());
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else if (context != null) {
                        // An empty body is reported like a timeout, and no JSON is parsed, so
                        // resCode and resMsg keep the values they already had, null for a fresh
                        // instance.
                        Toast.makeText(context, "连接超时，请检查网络状态", Toast.LENGTH_LONG).show();
                        if (isShowDialog) {
                            ToolUtils.getRootView((Activity) context);
                        }
                    }
                    try {
                        listener.reslut(msg.arg1, msg.obj.toString(), resCode, resMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    if (context != null) {
                        if (dialog != null) {
                            // The dismiss is queued as message 3 instead of done inline, so it
                            // runs after this message is handled.
                            myHandler.sendEmptyMessage(3);
                        }
                        if (errorDialog) {
                            Toast.makeText(context, "连接超时，请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                        try {
                            listener.reslut(msg.arg1, "", resCode, resMsg);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;
                case 3:
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                    break;
                case 4:
                    String downUrl = msg.obj.toString();
                    // resMsg from the same response is used as the dialog text.
                    BottomDialog bottomDialog = ForceUpDialog.getInstance().getBottomDialog(context, downUrl, resMsg);
                    if (!bottomDialog.isShowing()) {
                        bottomDialog.show();
                    }
                    break;
            }
        }
    };

    /**
     * 请求方式
     *
     * @param Method 请求方式
     */
    public void StringRequest(int Method) {
        StringRequest stringRequest = new StringRequest(Method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                android.os.Message msg = new android.os.Message();
                msg.what = 1;
                msg.obj = response;
                msg.arg1 = requestType;
                msg.arg2 = TextUtils.isEmpty(response) ? 2 : 1;
                myHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                android.os.Message msg = new android.os.Message();
                msg.arg1 = requestType;
                msg.what = 2;
                myHandler.sendMessage(msg);
            }
        });
        stringRequest.setRetryPolicy(getRetryPolicy());
        String tag = "";
        if (context != null) {
            // Tagging with the screen's class name lets RequestQueue.cancelAll match every request
            // from one screen; with no context, the tag is an empty string.
            tag = context.getClass().getSimpleName();
        }
        stringRequest.setTag(tag);
        AlnoLorApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * 封装请求线程
     *
     * @param method
     * @param url
     * @param map
     * @param isEncrypt
     */
    public void HttpPost(final String method, final String url, final HashMap map, final boolean isEncrypt) {

        Runnable thread = new Thread() {
            public void run() {
                try {
                    // Runs on a pool thread; only the Message carries the result back, so no UI
                    // work happens here.
                    String response = HttpPost.sendReq(method, url, map, isEncrypt);
                    android.os.Message msg = new android.os.Message();
                    msg.what = 1;
                    msg.obj = response;
                    msg.arg1 = requestType;
                    msg.arg2 = TextUtils.isEmpty(response) ? 2 : 1;
                    myHandler.sendMessage(msg);

                } catch (Exception e) {
                    // Any exception from sendReq, including timeouts and a user-agent shorter than
                    // 16 characters, becomes message 2.
                    android.os.Message msg = new android.os.Message();
                    msg.arg1 = requestType;
                    msg.what = 2;
                    myHandler.sendMessage(msg);

                    e.printStackTrace();
                }
            }
        };

        pool.execute(thread);

    }

    /**
     * 错误码解析
     *
     * @param response
     * @throws Exception
     */
    synchronized void analyze(String response) throws Exception {
        // Reads resCode and resMsg from the top-level JSON object and reacts to special codes; a
        // missing key or a body that is not an object throws, and the handler catches it. Nothing
        // happens when there is no context.
        Log.i("Http", response);

        if (context != null) {
            if (dialog != null) {
                myHandler.sendEmptyMessage(3);
            }

            JSONTokener jsonParser = new JSONTokener(response);
            // The cast fails when the body is not a JSON object, such as the plain-text status
            // line HttpPost returns for non-200 replies.
            JSONObject result = (JSONObject) jsonParser.nextValue();

            resCode = result.getString("resCode");
            resMsg = result.getString("resMsg");
            // 200008 logs the user out and shows a dialog whose button opens the login screen.
            // 900001 brings up the forced-update dialog. Any other code except 000000, 600008 and
            // 600019 shows resMsg in an error dialog. Each of these happens only when errorDialog
            // is set.
            if (resCode.equals("200008")) {
                // 登录失效(弹出对话框)
                if (errorDialog) {
                    ToolUtils.logOut(context);
                    if (context != null) {
                        DialogFactory.showSureDialog((Activity) context, "登录失效，请重新登录",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setFlags(1);
                                        intent.setClass(context, MsgLoginActivity.class);
                                        context.startActivity(intent);
                                    }
                                }, null);
                    }
                }
            } else if (resCode.equals("900001")) {
                if (errorDialog) {
                    //强制更新
                    Message sendMsg = new Message();
                    // The download link sits under data.downLink; a missing key throws
                    // JSONException, which the handler catches.
                    sendMsg.obj = result.getJSONObject("data").getString("downLink");
                    sendMsg.what = 4;
                    myHandler.sendMessage(sendMsg);
                }
            } else if (!resCode.equals(MSGCODE) && !resCode.equals("600008")
                    && !resCode.equals("600019") && context != null && errorDialog) {
                DialogFactory.errorDialog((Activity) context, null, resMsg);
            }

        }
    }

    /**
     * 配置重连接
     *
     * @return
     */
    public RetryPolicy getRetryPolicy() {
        // Sets a 2500 ms initial timeout, up to 2 retries and a backoff multiplier of 1.0. Volley
        // grows each timeout by itself times the multiplier, so the attempts wait 2500, 5000 and
        // 10000 ms.
        return new DefaultRetryPolicy(2500, 2, 1.0f);
    }

}
