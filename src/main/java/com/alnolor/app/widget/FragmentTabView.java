/*
 * Builds a vertical tab host: a content FrameLayout on top that fills the leftover height, a
 * one-pixel gray divider, and a footer row of tab buttons. Tabs are described by the maps in
 * listTab; show() builds one button per map and stores that button's views at the same index in
 * listItem. Tapping a button, or calling selectItem, first resets every button's look and then
 * highlights the chosen one. It then swaps the fragments by adding or showing the new one and
 * hiding the one held in lastFrag. The hosting Activity must be a FragmentActivity, and listTab
 * must be set before show() or selectItem run.
 */
package com.alnolor.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "NewApi", "ViewConstructor", "ValidFragment" })
public class FragmentTabView extends LinearLayout {

    private OnItemSelectListener listener;

    private int defItem = 0;
    // The value -2 means no color is set: selectItem and initButtonEffect apply effectTextColor
    // and tabTextColor only when they differ from -2, so labels otherwise fall back to white.
    private int effectTextColor = -2;
    private int tabTextColor = -2;
    private Activity context;
    // Each map supplies an Integer "image", a "text", a "Fragment", and optionally an Integer
    // "image2" for the selected icon and an Integer "itemBg" background used while selected.
    private List<HashMap<String, Object>> listTab;
    // Parallel to listTab by index; each entry holds the views built by addItem under the keys
    // "LinearLayout", "RelativeLayout", "ImageView", "TextView" and "numTv".
    private List<HashMap<String, Object>> listItem;
    private FragmentManager fm;

    private LinearLayout tabLayout;

    private FrameLayout fl;
    // Fixed id for the content FrameLayout, so fragment transactions can add fragments into it by
    // container id.
    final private int flId = 523593624;
    // Weight 1 lets the content area take all height left after the footer; the tab cells reuse it
    // so they share the footer row evenly.
    private LinearLayout.LayoutParams flLp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT, 1);
    // The footer is 100 pixels high with weight 0; setFooterHeigth replaces this.
    private LinearLayout.LayoutParams tbLp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
    		100, 0);
    private LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 1, 0);

    private LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 0);

    // Square icon with both sides taken from the same dimension; field initializers run after the
    // LinearLayout constructor, so getResources() is already available.
    private LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(
            getResources().getDimensionPixelSize(R.dimen.tab_image_size_width),
            getResources().getDimensionPixelSize(R.dimen.tab_image_size_width), 1);
    // This is read only when addItem builds a badge, so it must be set before show().
    private int numBgId = 0;

    public FragmentTabView(Activity context) {
        super(context);
        init(context);
    }

    public FragmentTabView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FragmentTabView(Activity context, List<HashMap<String, Object>> listTab) {
        super(context);
        init(context, listTab);
    }

    private void init(Activity context, List<HashMap<String, Object>> listTab) {
        init(context);
        setListTab(listTab);
    }

    public void setDefItem(int defItem) {

        this.defItem = defItem;
    }

    public void start() {
        show();
    }

    // Layout for the 1-pixel-wide, full-height divider made by getLine.
    private LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1,
            LinearLayout.LayoutParams.MATCH_PARENT, 0);

    public void setFooterHeigth(int heigth) {
        if (tabLayout != null) {
            tbLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    heigth, 0);
            tabLayout.setLayoutParams(tbLp);
        }
    }

    // The children are added in a fixed order, content then divider then footer, which sets their
    // top-to-bottom position in this vertical layout.
    private void init(Activity context) {
        this.context = context;
        listItem = new ArrayList<HashMap<String, Object>>();
        fl = new FrameLayout(context);
        fl.setId(flId);
        fl.setLayoutParams(flLp);
        tabLayout = new LinearLayout(context);
        ImageView line = new ImageView(context);
        line.setBackgroundColor(getResources().getColor(R.color.theme_light_gray));
        line.setLayoutParams(lineLp);
        tabLayout.setLayoutParams(tbLp);
        addView(fl);
        addView(line);
        addView(tabLayout);
        // This throws ClassCastException unless the Activity is a FragmentActivity.
        fm = ((FragmentActivity) context).getSupportFragmentManager();
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setTabBg(int resid) {
        tabLayout.setBackgroundResource(resid);
    }

    public void setTabBgColor(int color) {
        tabLayout.setBackgroundColor(color);
    }

    // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
    public void setTabBg(String color) {
        tabLayout.setBackgroundColor(Color.parseColor("" + color));
    }

    public void setTabTextColor(int colorId) {
        this.tabTextColor = colorId;
    }

    public void setTabEffectTextColor(int colorId) {
        this.effectTextColor = colorId;
    }


    // Call this once, after setListTab and any styling setters; it finishes by selecting defItem,
    // which must be a valid index.
    public void show() {
        if (listTab != null) {
            for (int i = 0; i < listTab.size(); i++) {
                addItem(listTab.get(i), i);
            }
        }

        selectItem(defItem);
    }

    public void setNumTextBgId(int numBgId) {
        this.numBgId = numBgId;
    }


    // Builds one tab cell: a centered icon-over-label column, with a right-aligned count badge
    // layered on top in a RelativeLayout.
    @SuppressLint("ResourceAsColor")
    private void addItem(HashMap<String, Object> hm, int i) {
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(flLp);

        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(flLp);
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(imgLp);
        iv.setImageResource((Integer) hm.get("image"));
        TextView tv = new TextView(context);
        tv.setLayoutParams(textLp);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        tv.setText(""+hm.get("text").toString());

        ll.addView(iv);
        ll.addView(tv);
        // The tab index stored as the tag is how itemOnclickListener knows which tab was tapped.
        ll.setTag(i);
        ll.setOnClickListener(itemOnclickListener);

        LinearLayout numll = new LinearLayout(context);
        numll.setLayoutParams(textLp);
        TextView numTv = new TextView(context);
        numTv.setBackgroundResource(numBgId);
        // The badge stays hidden until changeNumView is called with a non-zero count.
        numTv.setVisibility(View.GONE);
        numTv.setTextColor(Color.WHITE);
        numTv.setTextSize(10);
        numTv.setGravity(Gravity.CENTER);
        numll.addView(numTv);
        numll.setPadding(5, 5, 5, 5);
        numll.setGravity(Gravity.RIGHT);

        rl.addView(ll);
        rl.addView(numll);

        HashMap<String, Object> temphm = new HashMap<String, Object>();
        temphm.put("LinearLayout", ll);
        temphm.put("RelativeLayout", rl);
        temphm.put("ImageView", iv);
        temphm.put("TextView", tv);
        temphm.put("numTv", numTv);

        // Inserting at i keeps listItem aligned with listTab, since show() calls this with i in
        // increasing order.
        listItem.add(i, temphm);
        tabLayout.addView(rl);
    }

    private OnClickListener itemOnclickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            selectItem((Integer) v.getTag());
        }
    };

    private View getLine(int color) {
        View v = new View(context);
        v.setLayoutParams(lp);
        v.setBackgroundColor(color);
        return v;
    }

    private Fragment lastFrag = null;

    // Calls onPause by hand before hiding, because hiding a fragment does not pause it.
    private void hideFragments() {
        if (lastFrag != null) {
            lastFrag.onPause();
            fm.beginTransaction().hide(lastFrag).commitAllowingStateLoss();
        }
    }

    // Throws IndexOutOfBoundsException for an index outside listTab or listItem. The listener
    // fires and the button styles are reapplied even when the tab is already selected.
    public void selectItem(int item) {
        initButtonEffect();
        HashMap<String, Object> hmTab = listTab.get(item);
        HashMap<String, Object> hmItem = listItem.get(item);
        if (hmTab.get("image2") != null) {
            ImageView iv = (ImageView) hmItem.get("ImageView");
            iv.setImageResource((Integer) hmTab.get("image2"));
        }
        if (hmTab.get("itemBg") != null) {
            LinearLayout ll = (LinearLayout) hmItem.get("LinearLayout");
            ll.setBackgroundResource((Integer) hmTab.get("itemBg"));
        }
        if (effectTextColor != -2) {
            TextView tv = (TextView) hmItem.get("TextView");
            tv.setTextColor(effectTextColor);
        }
        Fragment f = (Fragment) hmTab.get("Fragment");
        if (listener != null) {
            listener.onItemSelect(item, f);
        }
        // If the same tab is chosen again, the fragment transactions are skipped. The first time a
        // fragment is shown it is added; after that it is shown and resumed by hand.
        if (lastFrag != f) {
            if (!f.isAdded()) {
                fm.beginTransaction().add(flId, f).commitAllowingStateLoss();
            } else {
                fm.beginTransaction().show(f).commitAllowingStateLoss();
                f.onResume();
            }
            // The old fragment is hidden after the new one is added or shown; lastFrag is updated
            // only after that, because hideFragments reads it.
            hideFragments();
            lastFrag = f;
        }
    }

    // Returns every tab to its unselected look: vertical padding of 10, no background, the "image"
    // icon, and tabTextColor or white.
    private void initButtonEffect() {
        for (int i = 0; i < listTab.size(); i++) {
            HashMap<String, Object> hmTab = listTab.get(i);
            HashMap<String, Object> hmItem = listItem.get(i);
            ImageView iv = (ImageView) hmItem.get("ImageView");
            LinearLayout ll = (LinearLayout) hmItem.get("LinearLayout");
            ll.setPadding(0, 10, 0, 10);
            ll.setBackgroundDrawable(null);
            iv.setImageResource((Integer) hmTab.get("image"));
            TextView tv = (TextView) hmItem.get("TextView");
            if (tabTextColor != -2) {
                tv.setTextColor(tabTextColor);
            } else {
                tv.setTextColor(Color.WHITE);
            }
        }
    }

    // For example, changeNumView(2, 5) shows "5" on the third tab, and a count of 0 hides the
    // badge. The text is set in both cases.
    public void changeNumView(int item,int num){
        TextView tv=(TextView)listItem.get(item).get("numTv");
        if(num==0){
            tv.setVisibility(View.GONE);
        }else{
            tv.setVisibility(View.VISIBLE);
        }
        tv.setText(""+num);
    }


    public List<HashMap<String, Object>> getListTab() {
        return listTab;
    }


    public void setListTab(List<HashMap<String, Object>> listTab) {
        this.listTab = listTab;
    }


    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {

        public void onItemSelect(int position, Fragment f);

    }


    // The footer row, so callers can restyle it directly.
    public View getFooterView() {
        return tabLayout;
    }

    public View getContentView() {
        return fl;
    }
}
