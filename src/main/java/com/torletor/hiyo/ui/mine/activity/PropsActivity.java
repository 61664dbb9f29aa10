/*
 * Shows a props catalogue in two sections, a top list and a lower list, each with a title and an
 * optional tips line. A PropsPresenterImpl built with this activity does the loading. initListener
 * starts the first load. onRefreshEvent reloads whenever any String is posted on the default
 * EventBus, which holds this activity from initView until onDestroy. showProps, the PropsView
 * callback, picks categories by their category code and rebuilds each section's adapter. A tap on
 * a row in the top list opens that item's goto URL through WebSchemeHandler.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.model.PropsBean;
import com.torletor.hiyo.ui.mine.adapter.PropsAdapter;
import com.torletor.hiyo.ui.mine.adapter.PropsTopAdapter;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import java.util.List;

import app.presenter2.PropsContracts;
import app.presenter3.PropsPresenterImpl;
import app.system.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 道具中心
 */
public class PropsActivity extends BaseCustomActivity implements PropsContracts.PropsView {

    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.tv_act_props_vip_title)
    public TextView tvVipTitle;
    @BindView(R.id.tv_act_props_vip_tips)
    public TextView tvVipTips;
    @BindView(R.id.tv_act_props_list_title)
    public TextView tvListTitle;
    @BindView(R.id.tv_act_props_list_tips)
    public TextView tvListTips;
    @BindView(R.id.rv_act_props)
    public RecyclerView rvProps;
    @BindView(R.id.rv_act_props_top)
    public RecyclerView rvPropsTop;


    /**
     * Built during field initialisation, before any lifecycle method runs, with this activity
     * passed in as its PropsView.
     */
    public PropsPresenterImpl propsPresenter = new PropsPresenterImpl(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_props;
    }


    private void initTitleBar() {
        setCenterTextRes(R.string.props_mall);
        setLeftIconRes(R.mipmap.ic_back_left_black, (v) -> onBackClick(v));
        StatusBarHelper.setStatusBarLightMode(this, true);
    }

    private void onBackClick(View v) {
        finish();
    }


    /*订阅方法，当接收到事件的时候，会调用该方法*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(String msg) {
        // Runs on the main thread because of ThreadMode.MAIN. The payload is ignored, so any
        // String posted to the default bus causes a full reload through the presenter.
        Log.e("TAG", "msg");
        propsPresenter.loadProps();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initTitleBar();
        // Pairs with the unregister in onDestroy; until then the bus keeps a reference to this
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        // Starts the initial load; later reloads in this class come from onRefreshEvent.
        propsPresenter.loadProps();
    }


    @Override
    public void showProps(PropsBean props) {
        // props itself must not be null. A missing or empty category list returns early and leaves
        // both sections as they were.
        List<PropsBean.PropsCategoryListBean> propsCategoryList = props.getPropsCategoryList();
        if (propsCategoryList == null || propsCategoryList.size() == 0) {
            return;
        }
        // Categories other than the two codes are skipped. If a code occurs twice, the later entry
        // wins, because each match replaces the title, the tips and the adapter. For example, two
        // SPEED_DATE entries leave only the second entry's items in the top list.
        for (int i = 0; i < propsCategoryList.size(); i++) {
            String name = propsCategoryList.get(i).getCategory();
            if ("SPEED_DATE".equals(name)) {//极速约会
                tvVipTitle.setText(propsCategoryList.get(i).getName());
                // Tips are hidden with GONE when null or empty, so no blank line takes up space. A
                // later non-empty value makes the line visible again.
                if (!TextUtils.isEmpty(propsCategoryList.get(i).getTips())) {
                    tvVipTips.setVisibility(View.VISIBLE);
                    tvVipTips.setText(propsCategoryList.get(i).getTips());
                } else {
                    tvVipTips.setVisibility(View.GONE);
                }
                // A new adapter and layout manager are made on every call, so each reload replaces
                // the list instead of adding to it.
                PropsTopAdapter adapter = new PropsTopAdapter(null);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rvPropsTop.setLayoutManager(layoutManager);
                rvPropsTop.setAdapter(adapter);
                adapter.setNewData(propsCategoryList.get(i).getPropsList());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // Reads the clicked item by position from the data of the adapter created
                        // in this call.
                        PropsBean.PropsCategoryListBean.PropsListBean propsListBean = adapter.getData().get(position);
                        WebSchemeHandler.handleSkipUrl(PropsActivity.this, propsListBean.getGotoUrl(), false);
                    }
                });

            } else if ("FIND_FRIENDS".equals(name)) {//如意好友
                tvListTitle.setText(propsCategoryList.get(i).getName());
                if (!TextUtils.isEmpty(propsCategoryList.get(i).getTips())) {
                    tvListTips.setVisibility(View.VISIBLE);
                    tvListTips.setText(propsCategoryList.get(i).getTips());
                } else {
                    tvListTips.setVisibility(View.GONE);
                }
                // Unlike the top list, this adapter gets no item click listener here, so tapping
                // these rows does nothing from this class.
                PropsAdapter adapter = new PropsAdapter(null);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rvProps.setLayoutManager(layoutManager);
                rvProps.setAdapter(adapter);
                adapter.setNewData(propsCategoryList.get(i).getPropsList());

            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery after destruction, so a later String post cannot call loadProps on
        // a finished activity.
        EventBus.getDefault().unregister(this);

    }
}
