/*
 * Shows the user's bound plates and lets them add, edit or delete one. onCreate builds the views,
 * then creates the HTTP helper and requests the list. Every reply arrives in reslut, tagged 1 for
 * the list and 2 for a delete. A successful list reply refills the plate list and notifies the
 * adapter, and a successful delete reloads the list. Coming back from the add or edit screen with
 * result code 1 also reloads it.
 */
package com.alnolor.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.adapter.PlateListAdapter;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.PlateNumBean;
import com.alnolor.app.dialog.DialogFactory;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.http.HttpUrlFactory;
import com.alnolor.app.utils.ErrorInfoUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能简述: 车牌管理
 */
public class PlateListActivity extends AppActivity implements HttpControll.HttpCallListener {

    //车牌列表
    @InjectView(R.id.plate_list)
    MyListView plateList;

    //添加车牌
    @InjectView(R.id.btn_add)
    Button btnAdd;

    //车牌信息
    private List<PlateNumBean> plateNumBeanList;


    /**
     * Built on plateNumBeanList; reslut refills that same list in place and then calls
     * notifyDataSetChanged.
     */
    private PlateListAdapter plateListAdapter;
    /**
     * Created in InitDate, so it exists before the first request is sent and before any delete can
     * be confirmed.
     */
    private HttpControll httpControll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_list);
        ButterKnife.inject(this);
        // InitView must run before InitDate, because the first list reply uses the list and
        // adapter that InitView creates.
        InitView();
        InitDate();
    }

    /**
     * 功能简述: 初始化控件
     */
    private void InitView() {
        setTitle(getString(R.string.manage_plate), true);
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColorStateList(R.color.color6_color9_select));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText("找回车牌");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(FindBackPlateActivity.class, null);
            }
        });
        addRightView(textView);
        plateNumBeanList = new ArrayList<>();
        plateListAdapter = new PlateListAdapter(this, plateNumBeanList);
        plateList.setAdapter(plateListAdapter);
        plateListAdapter.setOnViewClickListener(new PlateListAdapter.OnViewClickListener() {

            @Override
            public void onClick(View view, final int position) {
                Bundle bundle;
                switch (view.getId()) {
                    //编辑车牌号
                    case R.id.edit_layout:
                        bundle = new Bundle();
                        // The edit screen gets the whole bean of the tapped row under the key
                        // plate_num_info.
                        bundle.putSerializable("plate_num_info", plateNumBeanList.get(position));
                        // Edit and add both use request code 1; onActivityResult ignores the
                        // request code and checks only the result code.
                        toResultActivity(EdBoundPlateActivity.class, bundle, 1);
                        break;
                    //删除车牌号
                    case R.id.delete_layout:
                        final String carNum = plateNumBeanList.get(position).getCarNum();
                        DialogFactory.showSureDialog(PlateListActivity.this, "确认删除该车辆吗", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String url = "/car/delete";
                                // The plate number is read when the dialog opens, so a reload
                                // before the user confirms does not change which plate is deleted.
                                HashMap<String, String> parameter = new HashMap<>();
                                parameter.put("carNum", carNum);
                                parameter.put("token", ToolUtils.getUserToken(PlateListActivity.this));
                                // Tagged 2 so that reslut handles the reply as a delete, not as a
                                // list.
                                httpControll.doPost(url, PlateListActivity.this, 2, parameter);
                            }
                        }, null);
                        break;
                }

            }
        });
        //进入车牌绑定页面
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PlateListActivity.this, "btn_car_add", ToolUtils.getUMmap(PlateListActivity.this));
                // Opens the bind screen with no bundle, unlike the edit case, which passes the
                // row's bean.
                toResultActivity(EdBoundPlateActivity.class, null, 1);
            }
        });
    }


    /**
     * 功能简述: 初始化数据
     */
    private void InitDate() {
        httpControll = new HttpControll(this);
        sendRequest(1);
    }

    @Override
    public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
        //车牌列表
        if (requestType == 1) {
            // Any earlier error view is cleared before each list reply is handled, whether that
            // reply succeeds or not.
            ErrorInfoUtil.closeErrorMsg(plateList);
            if (!TextUtils.isEmpty(jsonString)) {
                // A non-empty reply with any other code leaves the rows and the button as they
                // were and shows nothing.
                if (resCode.equals("000000")) {
                    // Cleared first so that a reload replaces the rows instead of adding to them;
                    // each element of the data array becomes one PlateNumBean, kept in order.
                    plateNumBeanList.clear();
                    JSONObject jsonObject = JSON.parseObject(jsonString);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        PlateNumBean plateNumBean = JSON.toJavaObject(jsonArray.getJSONObject(i), PlateNumBean.class);
                        plateNumBeanList.add(plateNumBean);
                    }
                    plateListAdapter.notifyDataSetChanged();
                    // Only a count of exactly three hides the add button; two plates, for example,
                    // or four, leave it visible.
                    if (plateNumBeanList.size() == 3) {
                        btnAdd.setVisibility(View.GONE);
                    } else {
                        btnAdd.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                // An empty reply is treated as a failed load; the retry click on the error view
                // sends the list request again.
                ErrorInfoUtil.openErrorMsg(this, plateList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest(1);
                    }
                }, "加载失败，请检查网络状态", null);
            }
        }
        //删除车牌
        else if (requestType == 2) {
            if (!TextUtils.isEmpty(jsonString)) {
                if (resCode.equals("000000")) {
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                    // After a delete the list is fetched again instead of the row being removed
                    // locally, so the rows and the add button are rebuilt from a fresh reply.
                    sendRequest(1);
                }
            }
        }
    }


    /**
     * 功能简述: 发送数据请求
     *
     * @param requestType 请求类型
     */
    private void sendRequest(int requestType) {
        // The car list URL is used for every call; requestType only tags the reply, and every
        // caller here passes 1.
        String url = HttpUrlFactory.getCarList(ToolUtils.getUserToken(this));
        httpControll.doGet(url, this, requestType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the returned result code is 1, from either the add or the edit screen;
        // any other result code changes nothing.
        if (resultCode == 1) {
            sendRequest(1);
        }
    }
}
