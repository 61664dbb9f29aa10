/*
 * Shows a refreshable list of HomeBean items held in AuditViewModel and keeps it in step with two
 * LiveData results from the view model's pageState. A pull-to-refresh or the initial request
 * replaces the list through the first observer. A load-more request uses the last item as a
 * cursor, and its result is appended through applyHomeData. Tapping an item opens that account's
 * page through homeClickListener. The layout receives the view model as "vm" and an
 * AuditItemActions instance as "click", and gets its refresh listeners from that instance.
 */
package com.torletor.hiyo.ui.mvvm.page;

import callback.ClickCallback;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.mvvm.base.BaseFragment;
import com.torletor.hiyo.model.HomeBean;
import com.torletor.hiyo.model.HomeDataBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.state.AuditViewModel;

import com.kunminx.architecture.ui.page.DataBindingConfig;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AuditFragment extends BaseFragment  {

    private AuditViewModel viewModel;

    private SharedViewModel sharedViewModel;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_audit_mvvm, BR.vm, viewModel).addBindingParam(BR.click,new AuditItemActions());
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void initViewModel() {
        // The first page is requested here, so both observers below must already have a view model
        // to write into; the request is made before they are registered.
        viewModel = getViewModel(AuditViewModel.class);
        sharedViewModel = getAppViewModel(SharedViewModel.class);
        viewModel.pageState.requestHomeList(viewModel,this);
        // 观察首页普通数据加载结果（下拉刷新）
        viewModel.pageState.getHomeListData().observe(this, new Observer<HomeDataBean>() {
            @Override
            public void onChanged(HomeDataBean homeDataBean) {
                // A null bean or a null list both end up as an empty homeItems, because the clear
                // always runs before the guarded addAll.
                List<HomeBean> list = homeDataBean == null ? null : homeDataBean.getHomeDtoList();
                viewModel.homeItems.clear();
                if (list != null) viewModel.homeItems.addAll(list);
                viewModel.loading.setValue(true);
            }
        });
        // 观察首页更多数据加载结果（上拉加载）
        viewModel.pageState.getMoreHomeListData().observe(this, new Observer<HomeDataBean>() {
            @Override
            public void onChanged(HomeDataBean homeDataBean) {
                homeDataBean.getHomeDtoList();
                // Load-more results go through applyHomeData, which appends rather than replaces,
                // so earlier pages stay in homeItems.
                viewModel.refreshing.setValue(true);
                applyHomeData(homeDataBean);
            }
        });

        // The click listener is attached to the item binding as an extra variable, so each item
        // layout can hand its own HomeBean to homeClickListener.
        viewModel.itemBinding.bindExtra(12,homeClickListener);
    }

    public ClickCallback homeClickListener = new ClickCallback() {
        @Override
        public void onClick(Object o) {
            // The precondition is that the clicked object is a HomeBean; any other type throws
            // ClassCastException at this cast.
            String accountId = ((HomeBean)o).getAccountId();
            UserHomeOtherMvvmActivity.open(getActivity(), accountId);
        }
    };

    private void applyHomeData(HomeDataBean homeDataBean) {
        // A null bean, a null list and a zero-size list all count as empty. They set the empty
        // flag and leave homeItems unchanged.
        if (homeDataBean==null||homeDataBean.getHomeDtoList()==null||homeDataBean.getHomeDtoList().size()==0) {
            viewModel.empty.setValue(true);
            return;
        }
        viewModel.homeItems.addAll(homeDataBean.getHomeDtoList());
    }

    public class AuditItemActions {

        public OnRefreshLoadMoreListener createLoadListener(){
            return new OnRefreshLoadMoreListener() {

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // With no items there is no last entry to page from, so the loader is stopped
                    // at once and no request is sent.
                    if (viewModel.homeItems.isEmpty()) {
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    // The cursor for the next page is the account id and score of the last loaded
                    // item. For example, with 20 items it is index 19.
                    String firstId = viewModel.homeItems.get(viewModel.homeItems.size()-1).getAccountId();

                    String score = viewModel.homeItems.get(viewModel.homeItems.size()-1).getScore();

                    viewModel.pageState.requestMoreHomeList(firstId,score,viewModel, AuditFragment.this);
                }
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    viewModel.pageState.requestHomeList(viewModel, AuditFragment.this);
                }
            };
        }

        public OnRefreshListener createRefreshListener(){
            return new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    viewModel.pageState.requestHomeList(viewModel, AuditFragment.this);
                }
            };
        }

        public void onEmptyClick(){
        }
    }

}
