/*
 * Shows a screen with a title bar and a list, whose views ButterKnife injects from the
 * activity_area_list layout. initData wires the title bar: the left button closes the screen, and
 * the right button closes it after returning an Intent with an empty extras bundle under
 * RESULT_CODE.
 */
package com.torletor.hiyo.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;

public class AreaListActivity extends BaseCustomActivity implements BaseQuickAdapter.OnItemClickListener {

    public final static String TAG_AREA_LIST_KEY = "tag_area_list_key";
    public final static String TAG_AREA_LIST_AREA = "tag_area_list_area";
    /**
     * Passed to setResult by the right title-bar button, so a caller can tell this result from
     * others.
     */
    public final static int RESULT_CODE = 66;

    @BindView(R.id.tb_act_area_list_top)
    public TitleBar titleBar;
    @BindView(R.id.rlv_area_list_content)
    public RecyclerView mRecyclerView;

    private String areaName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_list;
    }

    @Override
    public void initView() {
        setupViews();
    }

    private void setupViews() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // titleBar is dereferenced here, so it must already be bound when initData runs.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
            @Override
            public void onTitleClick(View v) { }

            @Override
            public void onRightClick(View v) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                data.putExtras(bundle);
                // The left button finishes without setResult, so the caller then gets the
                // platform's cancelled result; only this path reports RESULT_CODE.
                setResult(RESULT_CODE, data);
                finish();
            }
        });


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
