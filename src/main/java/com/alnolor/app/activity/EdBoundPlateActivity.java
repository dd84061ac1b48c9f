/*
 * Lets the user type a new plate or edit an existing one, pick a brand and colour, and submit it.
 * The plate is held in plate_num and drawn one character per cell by setPlate into textViews, with
 * plateLength deciding whether seven or eight cells are in use. A popup keyboard replaces
 * plate_num on each input, the checkbox switches between seven and eight cells, and brand and
 * colour come back through onActivityResult. Submitting checks the plate with
 * ToolUtils.carnumRegex and posts to the edit or add endpoint, depending on whether a PlateNumBean
 * was passed in.
 */
package com.alnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.bean.BrandBean;
import com.alnolor.app.bean.PlateNumBean;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.http.HttpControll;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;
import com.alnolor.app.widget.BoundlePlatePoP;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class EdBoundPlateActivity extends AppActivity implements View.OnClickListener {

    @InjectView(R.id.text1)
    TextView text1;
    @InjectView(R.id.text2)
    TextView text2;
    @InjectView(R.id.text3)
    TextView text3;
    @InjectView(R.id.text4)
    TextView text4;
    @InjectView(R.id.text5)
    TextView text5;
    @InjectView(R.id.text6)
    TextView text6;
    @InjectView(R.id.text7)
    TextView text7;
    @InjectView(R.id.btnAddBankCard)
    Button btnAddBankCard;
    @InjectView(R.id.layoutBottom)
    RelativeLayout layoutBottom;
    @InjectView(R.id.plate_layout)
    LinearLayout plateLayout;
    @InjectView(R.id.text8)
    TextView text8;
    @InjectView(R.id.new_energy)
    LinearLayout newEnergy;
    @InjectView(R.id.is_new)
    CheckBox isNew;
    @InjectView(R.id.brand_layout)
    LinearLayout brandLayout;
    @InjectView(R.id.tvCarBrand)
    TextView tvCarBrand;
    @InjectView(R.id.color_layout)
    LinearLayout colorLayout;
    @InjectView(R.id.tvCarColor)
    TextView tvCarColor;

    /**
     * Starts empty rather than null so setPlate and the length checks work before any input.
     */
    private String plate_num = "";

    /**
     * Null in add mode. In edit mode it holds the plate being replaced, which is also sent as
     * sourceCarNum.
     */
    private String old_plate_num;
    private BoundlePlatePoP boundlePlatePoP;
    private HttpControll httpControll;

    private String carColor;

    private String carBrand;

    private View rootView;
    private PopupWindow popupWindow;

    private boolean IsEdPlate = false;
    private TextView[] textViews;
    /**
     * Number of cells in use: 7 by default, and 8 when the checkbox is on or an edited plate has
     * eight characters.
     */
    private int plateLength = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_bound_plate, null);
        setContentView(rootView);
        ButterKnife.inject(this);
        InitView();
        InitDate();
    }

    private void InitView() {
        setTitle(getString(R.string.add_plate), true);
        // Eight cells in display order; text8 is used only when plateLength is 8.
        textViews = new TextView[]{text1, text2, text3, text4, text5, text6, text7, text8};
        IsEdPlate = getIntent().hasExtra("plate_num_info");

        isNew.setChecked(false);

        if (IsEdPlate) {
            PlateNumBean bean = (PlateNumBean) getIntent().getSerializableExtra("plate_num_info");
            // In edit mode the bean's title replaces the add-plate title set above.
            setTitle(bean.getGetTitle());
            old_plate_num = bean.getCarNum();
            plate_num = old_plate_num;

            // plateLength follows the stored plate, and an eight-character plate checks isNew. The
            // checkbox listener is attached later in InitDate, so this setChecked does not
            // truncate the plate.
            plateLength = plate_num.length();
            if (plateLength == 8) {
                newEnergy.setVisibility(View.VISIBLE);
                isNew.setChecked(true);
            }
            setPlate(plate_num);
        } else {
            setPlate("");
        }

        plateLayout.setOnClickListener(this);
        btnAddBankCard.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
    }

    private void InitDate() {
        httpControll = new HttpControll(this);
        boundlePlatePoP = new BoundlePlatePoP();
        // InitDate runs after InitView, so the popup receives the old plate and the plateLength
        // computed there.
        popupWindow = boundlePlatePoP.getBoundlePlatePoP(this, rootView, true, old_plate_num, plateLength);
        boundlePlatePoP.setOnButtonsClickListener(new BoundlePlatePoP.BoundlePlateOnclickListener() {
            @Override
            public void Onclick(String text) {
                // The popup passes the whole plate text, which replaces plate_num rather than
                // appending to it.
                plate_num = text;
                Log.i("plate_num", plate_num);
                setPlate(plate_num);
            }
        });

        show();

        isNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    plateLength = 8;
                    newEnergy.setVisibility(View.VISIBLE);
                } else {
                    plateLength = 7;
                    newEnergy.setVisibility(View.GONE);
                }
                // An eight-character plate is cut to seven, so unchecking turns ABCDEFGH into
                // ABCDEFG. The popup is then told the new length and the cells are redrawn.
                if (plate_num.length() == 8) {
                    plate_num = plate_num.substring(0, 7);
                }
                boundlePlatePoP.setPlateLength(plateLength);
                setPlate(plate_num);
            }
        });
    }

    public void show() {
        // Posting to plateLayout delays showing the popup until the view is attached, since
        // showAtLocation needs the activity's window to exist. The null check covers a popup that
        // was not created.
        plateLayout.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    popupWindow.showAtLocation(plateLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
    }

    /**
     * Expects plate_num to be no longer than plateLength, which is at most 8, the number of cells.
     * With plateLength 7 and "AB1", cells 0 to 2 get A, B and 1, cells 3 to 6 are cleared, and
     * cell 3, the next one to fill, gets the highlighted background; a full plate gets no
     * highlight.
     */
    private void setPlate(String plate_num) {
        // The submit button is enabled as soon as one character exists, and the full check happens
        // on submit.
        if (plate_num.length() > 0) {
            btnAddBankCard.setEnabled(true);
        } else {
            btnAddBankCard.setEnabled(false);
        }

        for (int i = 0; i < plate_num.length(); i++) {
            textViews[i].setText(plate_num.substring(i, i + 1));
            textViews[i].setBackgroundResource(R.color.activity_bg_color);
        }

        for (int i = plate_num.length(); i < plateLength; i++) {
            textViews[i].setText("");
            textViews[i].setBackgroundResource(R.color.activity_bg_color);
        }

        if (plate_num.length() != plateLength) {
            textViews[plate_num.length()].setBackgroundResource(R.drawable.bg_green_e3_uncorners_normal);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plate_layout:
                // Reopens the same popup created in InitDate.
                popupWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.brand_layout:
                // Logs an analytics event before opening the brand list; the chosen brand arrives
                // in onActivityResult.
                MobclickAgent.onEvent(this, Constants.UMCount.BTN_CAR_BRAND, ToolUtils.getUMmap(this));
                toResultActivity(BrandListActivity.class, null, 1);
                break;
            case R.id.color_layout:
                MobclickAgent.onEvent(this, Constants.UMCount.BTN_CAR_COLOR, ToolUtils.getUMmap(this));
                toResultActivity(CarColorListActivity.class, null, 2);
                break;
            case R.id.btnAddBankCard:
                Log.i("TB", plate_num);
                // Validation happens here, not while typing, so an incomplete plate is rejected
                // with a toast and nothing is sent.
                if (ToolUtils.carnumRegex(plate_num)) {
                    String urlString;
                    if (IsEdPlate) {
                        urlString = "/car/edit";
                    } else {
                        urlString = "/car/add";
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("carNum", plate_num);
                    map.put("carBrand", carBrand);
                    // carBrand and carColor stay null until the user picks them.
                    map.put("carColor", carColor);
                    if (IsEdPlate) {
                        // Only the edit request names the plate being replaced.
                        map.put("sourceCarNum", old_plate_num);
                    }
                    map.put("token", ToolUtils.getUserToken(this));
                    httpControll.doPost(urlString, new HttpControll.HttpCallListener() {
                        @Override
                        public void reslut(int requestType, String jsonString, String resCode, String resMsg) throws Exception {
                            JSONObject json;
                            // Success needs a non-empty body and resCode "000000". The plate saved
                            // locally is the one the server returns, not plate_num.
                            if (!TextUtils.isEmpty(jsonString) && resCode.equals("000000")) {
                                json = JSON.parseObject(jsonString).getJSONObject("data");
                                SharedPreferencesUtil.saveString(EdBoundPlateActivity.this, "local_plate_num", json.getString("carNum"));
                                Toast.makeText(EdBoundPlateActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                setResult(1);
                                // When this screen is reached from registration, MainActivity is
                                // opened before it closes.
                                if (getIntent().getBooleanExtra("regist_flag", false)) {
                                    toActivity(MainActivity.class, null);
                                }
                                finish();
                            }
                        }
                    }, 1, map);

                } else {
                    Toast.makeText(this, getString(R.string.plate_num_error), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BrandListActivity answers 1 with the BrandBean, CarColorListActivity 2 with the label.
        if (resultCode == 1) {
            // The brand arrives under the same "plate_num_info" key that edit mode uses, but here
            // it holds a BrandBean.
            carBrand = ((BrandBean) data.getSerializableExtra("plate_num_info")).getbrandName();
            tvCarBrand.setText(carBrand);
        } else if (resultCode == 2) {
            // The colour comes back as a plain string label and is sent as is on submit.
            carColor = data.getStringExtra("car_color");
            tvCarColor.setText(carColor);
        }
    }
}
