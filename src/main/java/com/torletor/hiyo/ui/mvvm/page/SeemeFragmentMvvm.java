/*
 * Shows paged records grouped by calendar day, newest day first, and lets the user open one day's
 * records or tap a bottom purchase button. The first page is requested through viewModel.pageState
 * with an empty cursor, on first visibility or on pull-to-refresh. Its result arrives on the
 * refresh LiveData and replaces viewModel.datas, updates the counters and the host's badge, and
 * sets up the bottom button. Later pages are requested from the msgId of the last shown record and
 * arrive on the load-more LiveData, whose groups are appended to the same list. viewModel.datas is
 * the shared state that the list binding, the item click and the load-more cursor all read.
 */
package com.torletor.hiyo.ui.mvvm.page;

import callback.ClickCallback;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvvm.base.BaseFragment;
import com.torletor.hiyo.model.DatasBean;
import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.ui.chats.activity.SeeMeDataActivity;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.state.SeemeViewModel;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;

import com.kunminx.architecture.ui.page.DataBindingConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import util.PreferenceHelper;

public class SeemeFragmentMvvm extends BaseFragment {
    private SeemeViewModel viewModel;
    private SharedViewModel sharedViewModel;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // viewModel is bound here, so initViewModel must already have assigned it.
        return new DataBindingConfig(R.layout.fragment_see_me_mvvm, BR.vm, viewModel)
                .addBindingParam(BR.click, new SeeMeActionHandlers());
    }
    @Override
    public void onFirstVisible() {
        // The first page is requested lazily, only once the fragment is first shown.
        viewModel.pageState.loadFirstPage("", viewModel, getActivity());
    }

    @Override
    public void initViewModel() {
        // Both observers below use this fragment as lifecycle owner, so results that arrive after
        // it is destroyed are not delivered.
        viewModel = getViewModel(SeemeViewModel.class);
        sharedViewModel = getAppViewModel(SharedViewModel.class);
        setTransparentStatusBar();
        viewModel.pageState.getRefreshData()
                .observe(this, new Observer<SeeMeChatsBean>() {
                    @Override
                    public void onChanged(SeeMeChatsBean baseResult) {
                        // The raw page is stored first so that onBottomButtonClick can read its
                        // action type, and then the grouped list is rebuilt.
                        viewModel.seeMeChats.setValue(baseResult);
                        viewModel.refreshing.setValue(true);
                        populateState(baseResult);
                    }
                });
        viewModel.pageState.getLoadMoreData().observe(this, new androidx.lifecycle.Observer<SeeMeChatsBean>() {
            @Override
            public void onChanged(SeeMeChatsBean chatsBean) {
                // Load-more results also replace seeMeChats, so the bottom button then follows the
                // latest page; their groups are appended to the list rather than replacing it.
                viewModel.loadingMore.setValue(true);
                setChatsBean(chatsBean);
            }
        });
        // Hands the click callback to each list item binding under extra id 7, so tapping a group
        // reaches itemClickListener.
        viewModel.itemBinding.bindExtra(7, itemClickListener);
    }

    private void setChatsBean(SeeMeChatsBean chatsBean){
        viewModel.seeMeChats.setValue(chatsBean);
        groupDetailsByDate(chatsBean);
    }

    /**
     * Appends one DatasBean per distinct date to viewModel.datas without clearing it, so groups
     * from earlier pages remain, and a date already shown gets a second group with the same date
     * string. These groups carry only the date and the records, without the page-level fields that
     * populateState copies. Null data or an empty detail list leaves the list unchanged.
     */
    private void groupDetailsByDate(SeeMeChatsBean data){
        if (data != null) {
            List<SeeMeChatsBean.DetailsBean> allDetails = data.getDetails();
            if (allDetails != null && allDetails.size() > 0) {
                //按日期对details进行分组
                HashMap<String, List<SeeMeChatsBean.DetailsBean>> map = new HashMap<>();

                for (SeeMeChatsBean.DetailsBean detail : allDetails) {
                    // Records are bucketed by the day string TimeUtil derives from their update
                    // time and keep their incoming order within a bucket.
                    String timeDate = TimeUtil.timeToDateString(detail.getUpdateTimeMilis());
                    List<SeeMeChatsBean.DetailsBean> details = map.get(timeDate);
                    if (details == null) {
                        details = new ArrayList<SeeMeChatsBean.DetailsBean>();
                        details.add(detail);
                        map.put(timeDate, details);
                    } else {
                        details.add(detail);
                    }
                }
                // HashMap key order is unspecified, so groups are added in arbitrary order and
                // only the sort below orders them.
                for (String str : map.keySet()) {
                    Log.e("data", "data==  " + str + "detail== " + map.get(str));
                    DatasBean bean = new DatasBean();
                    bean.setData(str);
                    bean.setDetails(map.get(str));
                    viewModel.datas.add(bean);
                }
                if (viewModel.datas.size() >= 2) {//圧加进去的data日期进行降序排列，最新的数据在最上面
                    Collections.sort(viewModel.datas, new Comparator<DatasBean>() {
                        @Override
                        public int compare(DatasBean left, DatasBean right) {
                            return right.getData().compareTo(left.getData());
                        }
                    });
                }
            }
        }
    }

    /**
     * Applies a first-page result. allNum becomes pageIndex and the remaining trial count becomes
     * pageCount; the trial count is also saved under key_visit_times. It then rebuilds
     * viewModel.datas from scratch. Null data changes nothing, not even the existing list.
     */
    private void populateState(SeeMeChatsBean data) {
        if (data != null) {
            viewModel.pageIndex.setValue(data.getAllNum());
            PreferenceHelper.getInstance().putInt("key_visit_times", data.getVisitedTrialLeftTimes() );
            viewModel.pageCount.setValue(data.getVisitedTrialLeftTimes());
            // When isCheckClearNum is false the host's badge shows allNum, otherwise it is hidden;
            // either happens only while the host is a MainActivity.
            if(!data.isCheckClearNum()){
                if(getActivity() instanceof MainActivity){
                    ((MainActivity) getActivity()).updateLikeBadge(data.getAllNum());
                }
            } else {
                if(getActivity() instanceof MainActivity){
                    ((MainActivity) getActivity()).hideLikeBadge();
                }
            }
            String bottomText = data.getBottomBtnName();
            if(TextUtils.isEmpty(bottomText) || MyApplication.isOnlineAudit()){
                viewModel.showFlag.setValue(false);
            }else {
                viewModel.showFlag.setValue(true);
                viewModel.titleText.setValue(bottomText);
            }

            // Cleared first so that a refresh replaces the groups that load-more appended; an
            // empty detail list therefore leaves the list empty.
            viewModel.datas.clear();
            List<SeeMeChatsBean.DetailsBean> allDetails = data.getDetails();
            if (allDetails != null && allDetails.size() > 0) {
                //按日期对details进行分组
                HashMap<String, List<SeeMeChatsBean.DetailsBean>> map = new HashMap<>();

                for (SeeMeChatsBean.DetailsBean detail : allDetails) {
                    String timeDate = TimeUtil.timeToDateString(detail.getUpdateTimeMilis());
                    List<SeeMeChatsBean.DetailsBean> details = map.get(timeDate);
                    if (details == null) {
                        details = new ArrayList<SeeMeChatsBean.DetailsBean>();
                        details.add(detail);
                        map.put(timeDate, details);
                    } else {
                        details.add(detail);
                    }
                }
                for (String str : map.keySet()) {
                    Log.e("data", "data==  " + str + "detail== " + map.get(str));
                    DatasBean bean = new DatasBean();
                    bean.setData(str);
                    bean.setDetails(map.get(str));
                    // Each group gets a copy of the page-level fields, so the detail screen opened
                    // from it has them without the page object.
                    bean.setActionType(data.getActionType());
                    bean.setAllNum(data.getAllNum());
                    bean.setVisitedTrialLeftTimes(data.getVisitedTrialLeftTimes());
                    bean.setBottomBtnName(data.getBottomBtnName());
                    bean.setBottomActionType(data.getBottomActionType());
                    viewModel.datas.add(bean);
                }
                if (viewModel.datas.size() >= 2) {//圧加进去的data日期进行降序排列，最新的数据在最上面
                    Collections.sort(viewModel.datas, new Comparator<DatasBean>() {
                        @Override
                        public int compare(DatasBean left, DatasBean right) {
                            return right.getData().compareTo(left.getData());
                        }
                    });
                }
            }
        }
    }

    /**
     * The item must be a DatasBean or the cast throws; a null item is ignored. Because the bean is
     * put into the intent, DatasBean must be Serializable or Parcelable.
     */
    public ClickCallback itemClickListener = new ClickCallback() {
        @Override
        public void onClick(Object item) {
            DatasBean bean = (DatasBean)item;
            if(bean != null){
              Intent intent = new Intent(getActivity(), SeeMeDataActivity.class);
              intent.putExtra("datasBean", bean);
               startActivity(intent);
            }
        }
    };

    /**
     * Draws the layout under a transparent status bar. From Android M the flags are set again and
     * replace the first set: LAYOUT_STABLE is dropped and LIGHT_STATUS_BAR is added, which gives
     * dark status bar icons.
     */
    private void setTransparentStatusBar() {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public class SeeMeActionHandlers{

        /**
         * Reads the last stored page. Action type 3 builds the VIP popup from VipForm entry 11 and
         * type 2 builds the visit popup from VisitForm entry 9. Any other type, or no page yet,
         * does nothing.
         */
        public void onBottomButtonClick(){
            SeeMeChatsBean chatsBean = viewModel.seeMeChats.getValue();
            if(chatsBean!=null) {
                if(chatsBean.getBottomActionType() == 3){
                    String[] array = getResources().getStringArray(R.array.VipForm);
                    BuyVipPopupWindow  popupWindow = new BuyVipPopupWindow(getActivity(), "VISITED", array[11]);
                }else if(chatsBean.getBottomActionType() == 2){
                    String[] array = getResources().getStringArray(R.array.VisitForm);
                    BuyVisitPGPopup  popup = new BuyVisitPGPopup(getActivity(), array[9], null);
                }

            }
        }

        public OnRefreshLoadMoreListener createLoadMoreListener(){
          return  new OnRefreshLoadMoreListener() {
              @Override
              public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                  viewModel.pageState.loadFirstPage("", viewModel, getActivity());
              }

              @Override
              public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                  // 以最后一组中最后一条的msgId作为下一页的起点
                  if (viewModel.datas.isEmpty()) {
                      // With no groups there is no cursor, so the load-more spinner is stopped and
                      // no request is sent.
                      refreshLayout.finishLoadMore();
                      return;
                  }
                  // Every group holds at least one record, because a group is only created while
                  // adding one, so size-1 is valid. E.g. groups of 3 and 2 records give size 2,
                  // and start is the msgId of the second record in the last group.
                  int size = viewModel.datas.get(viewModel.datas.size()-1).getDetails().size();
                  long start = viewModel.datas.get(viewModel.datas.size()-1).getDetails().get(size-1).getMsgId();
                  viewModel.pageState.loadNextPage(start+"", viewModel, getActivity());
              }
          };
        }


        public OnRefreshListener createRefreshListener(){
            // Reloads from the first page with an empty cursor.
            return  new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    viewModel.pageState.loadFirstPage("", viewModel, getActivity());
                }
            };
        }

    }
}
