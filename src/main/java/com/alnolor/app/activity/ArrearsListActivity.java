/*
 * Sets up a screen holding a pinned-header list, titled from the arrears_list string with a back
 * button in the title bar. onCreate injects the list view before InitView sets the title.
 */
package com.alnolor.app.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alnolor.app.R;
import com.alnolor.app.base.AppActivity;
import com.alnolor.app.widget.PinnedHeaderListView;

import java.util.List;

public class ArrearsListActivity extends AppActivity {

    @InjectView(R.id.arrears_list)
    PinnedHeaderListView arrearsList;

    private List<String> mSections;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrears_list);
        ButterKnife.inject(this);
        InitView();
        InitDate();
    }

    private void InitView() {
        setTitle(getString(R.string.arrears_list));
        setTitleIsBack(true);
    }

    private void InitDate() {
    }
}
