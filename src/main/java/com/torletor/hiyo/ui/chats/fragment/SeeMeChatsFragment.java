/*
 * Shows a paged two-column grid of SeeMeChatsBean detail entries, with a count header, a trial
 * banner and buttons that open purchase popups. Loads are asked of seeMePresenter: dismissActivity
 * on start, pull-to-refresh, visibility, a network signal or an empty-view tap, and openDialog
 * with the last entry's msgId for more. onChatsUpdated replaces the list and onChatsLoaded appends
 * to it, and both keep the response in seeMeChats, whose trial count and action types decide what
 * a tap on an entry not yet marked visited does. The trial count is mirrored to preferences under
 * key_visit_times and to AppConstants.visitTrialUnavailable.
 */
package com.torletor.hiyo.ui.chats.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import event.EventBusUtil;
import event.LoatheListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvp.BaseLazyFragment;
import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.model.SeeMeSurplusBean;
import com.torletor.hiyo.ui.chats.adapter.SeeMeListAdapter;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.widget.AutoLoadRecyclerView;

import app.chat.ChatIntentBuilder;

import app.config2.AppConstants;

import app.contract3.ContactContracts;

import app.presenter4.SeeMePresenter;

import com.torletor.hiyo.ui.vip.popup.SeeMeSurplusPop;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import loading.LoadingHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import util.PreferenceHelper;

public class SeeMeChatsFragment extends BaseLazyFragment<SeeMePresenter> implements ContactContracts.SeeMeView, View.OnClickListener, LoatheListener
{
    @BindView(R.id.rlv_fg_see_me)
    public AutoLoadRecyclerView rlvLooked;
    @BindView(R.id.refresh_fg_see_me)
    public SmartRefreshLayout refreshLayout;
    /**
     * Created once in initRecyclerView; every handler here reads entries from it, so it must exist
     * before initListener runs.
     */
    private SeeMeListAdapter listAdapter;
    private ImageView emptyImage;
    /**
     * Inflated once against the RecyclerView's parent and attached to the adapter only when a
     * response leaves the list empty.
     */
    private View emptyView;
    private final boolean initialized = true;

    private int getDefaultValue() {
        return 0;
    }

    private void initEmptyView() {
        // Built once and reused; onCountChanged, onRefresh and onChatsUpdated attach it through
        // setEmptyView only when the list has no data.
        emptyView = getEmptyView((ViewGroup) rlvLooked.getParent());
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        ((TextView) emptyView.findViewById(R.id.tv_empty_dir)).setText(R.string.no_body_see_you);
        emptyView.setOnClickListener(this::onEmptyViewClick);
    }

    //点击当emptyview的回调
    private void onEmptyViewClick(View view) {
        // The same request used on start and pull-to-refresh, with the loading indicator shown
        // first.
        LoadingHelper.show(getActivity());
        seeMePresenter.dismissActivity(getActivity());
    }

    //列表子项点击
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Visited entries open the profile directly. For the others the outcome depends on
        // seeMeChats: with trials left the entry goes to attachView with the tapped view,
        // otherwise actionType 3 opens the VIP popup, 2 opens the visit popup and any other type
        // does nothing. Before the first response sets seeMeChats, nothing happens.
        SeeMeChatsBean.DetailsBean bean = listAdapter.getItem(position);
        if (bean == null) return;
        if (bean.isCheckVisited()) {
            String userId = bean.getAccountId();
            UserHomeOtherMvvmActivity.openPage(getActivity(), userId, 4);
        } else {
            if (seeMeChats != null) {
                if (seeMeChats.getVisitedTrialLeftTimes() > 0) {
                    seeMePresenter.attachView(bean.getAccountId(), view);
                } else {
                    if (seeMeChats.getActionType() == 3) {
                        String[] vips = getResources().getStringArray(R.array.VipForm);
                        buyVipPopup = new BuyVipPopupWindow(getActivity(), "VISITED", vips[10]);
                    } else if (seeMeChats.getActionType() == 2) {
                        String[] vips = getResources().getStringArray(R.array.VisitForm);
                        new BuyVisitPGPopup(getActivity(), vips[8], null);
                    }
                }
            }
        }
    }


    /**
     * Observer of sharedViewModel's network state; only a true value triggers a reload.
     */
    private void onRefreshSignal(Boolean reload) {
        if (reload) {
            LoadingHelper.show(getActivity());
            seeMePresenter.dismissActivity(getActivity());
        }
    }

    //刷新列表
    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages by the msgId of the last loaded entry turned into a String, e.g. msgId 42
                // gives "42"; with no entries an empty string is passed.
                String lastMsgId = listAdapter.getData().isEmpty() ? "" : ("" + listAdapter.getData().get(listAdapter.getData().size() - 1).getMsgId());
                seeMePresenter.openDialog(lastMsgId, getActivity());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LoadingHelper.show(getActivity());
                seeMePresenter.dismissActivity(getActivity());
            }
        });
    }

    //初始化列表
    private void initRecyclerView() {
        // Starts with no data; setNewData and addData fill it later.
        listAdapter = new SeeMeListAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rlvLooked.setLayoutManager(gridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_2);
        rlvLooked.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Positions 0 and 1 form the first row of the two-column grid, so they get no top
                // inset. Every later item gets spacing above, and all items get spacing below and
                // on both sides, so rows sit two spacings apart, e.g. 4 px spacing gives an 8 px
                // gap.
                int pos = parent.getChildAdapterPosition(view);
                outRect.top = (pos == 0 || pos == 1) ? 0 : spacing;
                outRect.bottom = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
            }
        });
        rlvLooked.setAdapter(listAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_see_me_chats;
    }

    @Override
    public void initView(View view) {
        // Presenter, adapter and empty view are created before the first request and before any
        // listener uses them.
        seeMePresenter = new SeeMePresenter(this);
        initRecyclerView();
        initEmptyView();
        // sharedViewModel is observed in initListener, so it must be set here first.
        sharedViewModel = (SharedViewModel) getViewModel(SharedViewModel.class);

        LoadingHelper.show(getActivity());
        // Initial load; onVisible repeats the same request without the loading indicator.
        seeMePresenter.dismissActivity(getActivity());
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Uses listAdapter and sharedViewModel created in initView. Registering with EventBusUtil lets
     * onLoathe receive events until onDestroyView unregisters.
     */
    @Override
    public void initListener() {
        EventBusUtil.register(this);
        initRefreshLayout();

        // 列表内View的点击事件
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the chat icon reacts. Visited entries open a chat tagged "visited"; the
                // others follow the trial rules of onItemClick, except that type 3 passes a fixed
                // source string and every type other than 3 opens the visit popup.
                SeeMeChatsBean.DetailsBean bean = listAdapter.getItem(position);
                if (view.getId() == R.id.iv_item_see_me_chat) {
                    if (bean != null) {
                        if (bean.isCheckVisited()) {
                            new ChatIntentBuilder(getActivity(), bean.getAccountId())
                                    .withFrom("visited")
                                    .open();
                        } else {
                            if (seeMeChats != null) {
                                if (seeMeChats.getVisitedTrialLeftTimes() > 0) {
                                    seeMePresenter.attachView(bean.getAccountId(), view);
                                } else {
                                    String[] vips = getActivity().getResources().getStringArray(R.array.VisitForm);
                                    if (seeMeChats.getActionType() == 3) {
                                        new BuyVipPopupWindow(getActivity(), "VISITED", "VIP_VISITED_PAGE_CARD");
                                    } else if (seeMeChats.getActionType() == 2) {
                                        new BuyVisitPGPopup(getActivity(), vips[8], null);
                                    } else {
                                        new BuyVisitPGPopup(getActivity(), vips[8], null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        listAdapter.setOnItemClickListener(this::onItemClick);
        // Observed with the fragment as lifecycle owner, so signals arrive only while it is
        // started.
        sharedViewModel.getNetworkState().observe(this, this::onRefreshSignal);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onClick(View v) {
    }

    private SeeMeSurplusPop surplusTips;

    /**
     * Unlocks one entry locally: the first seeMeChats detail with accountId is marked visited, the
     * trial count drops by one, is shown and stored under key_visit_times, e.g. 3 left becomes 2.
     * Each adapter entry with that accountId then gets a card flip on itemView.
     */
    @Override
    public void onSurplusClick(String accountId, SeeMeSurplusBean surplus, View itemView) {
        int i = 0;
        while (i < seeMeChats.getDetails().size()) {
            if (seeMeChats.getDetails().get(i).getAccountId().equals(accountId)) {
                seeMeChats.getDetails().get(i).setCheckVisited(true);
                seeMeChats.setVisitedTrialLeftTimes(seeMeChats.getVisitedTrialLeftTimes() - 1);
                tv_surplus.setText(seeMeChats.getVisitedTrialLeftTimes() + "");
                PreferenceHelper.getInstance().put("key_visit_times", seeMeChats.getVisitedTrialLeftTimes());
                // Stops at the first match so the count drops only once even if accountId repeats.
                break;
            }
            i++;
        }
        List<SeeMeChatsBean.DetailsBean> list = listAdapter.getData();
        for (int i2 = 0; i2 < list.size(); i2++) {
            if (list.get(i2).getAccountId().equals(accountId)) {
                AnimatorSet left = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.rotate_in_anim);
                AnimatorSet right = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.rotate_out_anim);
                // A large camera distance keeps the 3D rotation from distorting; it scales with
                // screen density, e.g. density 3 gives 48000.
                float scale = getResources().getDisplayMetrics().density * 16000;
                itemView.setCameraDistance(scale);
                left.setTarget(itemView);
                right.setTarget(itemView);
                // Both halves of the flip run on the same view together; only the out animation's
                // end starts the follow-up.
                right.start();
                left.start();

                right.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After the flip the list is requested again and the trial banner hidden,
                        // before the delayed navigation.
                        LoadingHelper.show(getActivity());
                        seeMePresenter.dismissActivity(getActivity());
                        rlFgSeeMe.setVisibility(View.GONE);
                        // Open the profile or the chat one second after the card has flipped
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                FragmentActivity activity = getActivity();
                                // A second later the fragment may already be detached, so a null
                                // activity ends the task.
                                if (activity == null) return;
                                // surplus actionType 1 opens the profile; any other type, or no
                                // surplus, opens the chat.
                                if (surplus != null && surplus.getActionType() == 1) {
                                    UserHomeOtherMvvmActivity.openPage(activity, accountId, 4);
                                } else {
                                    new ChatIntentBuilder(activity, accountId)
                                            .withFrom("visited")
                                            .open();
                                }
                            }
                        };
                        new Timer().schedule(timerTask, 1000);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });
            }
        }
    }


    /**
     * Repeats the request each time the fragment becomes visible, without the loading indicator
     * used elsewhere.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        seeMePresenter.dismissActivity(getActivity());
    }

    private SharedViewModel sharedViewModel;

    /**
     * Closes whichever of refresh or load-more is in progress and shows the empty view when the
     * adapter holds no entries.
     */
    @Override
    public void onCountChanged(int count, String message) {
        if (listAdapter.getData().isEmpty()){
            emptyImage.setImageResource(R.mipmap.ic_data_nothing);
            listAdapter.setEmptyView(emptyView);
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }

    }

    public void refreshData() {
        // Callable from outside; the null check covers calls made before initView created the
        // presenter.
        if (seeMePresenter!=null){
            LoadingHelper.show(getActivity());
            seeMePresenter.dismissActivity(getActivity());
        }
    }

    public void reset() {
    }

    /**
     * Bottom buy button reads bottomActionType, not actionType: 3 opens the VIP popup, 2 the visit
     * popup, and any other value or no response yet does nothing.
     */
    @OnClick(R.id.tv_see_me_buy)
    public void clickSeeMe() {
        if (seeMeChats != null) {
            if (seeMeChats.getBottomActionType() == 3) {
                String[] vips = getResources().getStringArray(R.array.VipForm);
                buyVipPopup = new BuyVipPopupWindow(getActivity(), "VISITED", vips[11]);
            } else if (seeMeChats.getBottomActionType() == 2) {
                String[] vips = getResources().getStringArray(R.array.VisitForm);
                new BuyVisitPGPopup(getActivity(), vips[9], null);
            }
        }
    }

    /**
     * Latest response from onChatsLoaded or onChatsUpdated, replaced by each, even with a null or
     * empty page; click handlers read trial count and action types from it.
     */
    public SeeMeChatsBean seeMeChats;
    private BuyVipPopupWindow buyVipPopup;
    private ContactContracts.ActivityView seeMePresenter;


    @BindView(R.id.ll_surplus)
    public ConstraintLayout ll_surplus;

    @BindView(R.id.tv_surplus)
    public TextView tv_surplus;


    @OnClick(R.id.ll_surplus)
    public void clickSurplus(View v) {
        if (v.getId() == R.id.ll_surplus) {
            if (seeMeChats != null) {
                // Acts only when no trials are left; type 3 opens the VIP popup and every other
                // type the visit popup.
                if (seeMeChats.getVisitedTrialLeftTimes() <= 0) {
                    String[] vips = getActivity().getResources().getStringArray(R.array.VisitForm);
                    if (seeMeChats.getActionType() == 3) {
                        new BuyVipPopupWindow(getActivity(), "VISITED", "VIP_VISITED_PAGE_CARD");
                    } else if (seeMeChats.getActionType() == 2) {
                        new BuyVisitPGPopup(getActivity(), vips[10], null);
                    } else {
                        new BuyVisitPGPopup(getActivity(), vips[10], null);
                    }
                }
            }
        }
    }

    /**
     * Removes only the first entry whose accountId matches; TextUtils.equals also copes with null
     * ids.
     */
    @Override
    public void onLoathe(String accountId) {
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            if (TextUtils.equals(listAdapter.getData().get(i).getAccountId(), accountId)) {
                listAdapter.remove(i);
                break;
            }
        }
    }

    @BindView(R.id.tv_fg_see_me_des)
    public TextView tvDes;

    @BindView(R.id.rl_fg_see_me)
    public RelativeLayout rlFgSeeMe;
    @BindView(R.id.tv_see_me_buy)
    public TextView tvSeeMe;
    @BindView(R.id.tv_fg_see_me_count)
    public TextView tvCount;
    @BindView(R.id.tv_fg_see_me_title)
    public TextView tvTitle;
    @BindView(R.id.tv_fg_see_me_content)
    public TextView tvContent;

    /**
     * Same closing of refresh or load-more as onCountChanged, then the empty view when nothing is
     * loaded.
     */
    @Override
    public void onRefresh() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (listAdapter.getData().isEmpty()) {
            NetworkUtil.isNetAvailable(getActivity());
            emptyImage.setImageResource(R.mipmap.ic_data_nothing);
            listAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Appends a further page. With a count of 0 or more the flag is cleared, the count shown, and
     * the bottom button shown only at exactly 0 with a non-empty name. At -1 the buttons are left
     * as they are; below -1 the flag is cleared and the button shown whenever a name exists.
     */
    @Override
    public void onChatsLoaded(SeeMeChatsBean chats) {
        seeMeChats = chats;
        if (chats != null && chats.getDetails() != null && !chats.getDetails().isEmpty()) {
            PreferenceHelper.getInstance().put("key_visit_times", chats.getVisitedTrialLeftTimes());
            if (chats.getVisitedTrialLeftTimes() >= 0) {
                AppConstants.visitTrialUnavailable = false;
                tv_surplus.setText(chats.getVisitedTrialLeftTimes() + "");
                if (chats.getVisitedTrialLeftTimes() == 0 && !TextUtils.isEmpty(chats.getBottomBtnName())) {
                    tvSeeMe.setText(chats.getBottomBtnName());
                    tvSeeMe.setVisibility(View.VISIBLE);
                } else {
                    tvSeeMe.setVisibility(View.GONE);
                }
                ll_surplus.setVisibility(View.GONE);
            } else if (chats.getVisitedTrialLeftTimes() == -1) {
                // The shared flag is only set when the server reports -1 trial visits
                AppConstants.visitTrialUnavailable = true;
            } else {
                AppConstants.visitTrialUnavailable = false;
                if (TextUtils.isEmpty(chats.getBottomBtnName())) {
                    tvSeeMe.setVisibility(View.GONE);
                } else {
                    tvSeeMe.setText(chats.getBottomBtnName());
                    tvSeeMe.setVisibility(View.VISIBLE);
                }
                ll_surplus.setVisibility(View.GONE);
            }
            refreshLayout.finishLoadMore();
            listAdapter.addData(chats.getDetails());
        } else {
            // An empty or missing page marks that no more data is available, stopping further
            // load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
            AppConstants.visitTrialUnavailable = false;
        }
    }

    /**
     * Replaces the whole list. The header shows "Likes" when allNum is 0, else e.g. "12 Likes" for
     * 12; when the host is MainActivity its like badge is hidden if checkClearNum is set,
     * otherwise set to allNum.
     */
    @Override
    public void onChatsUpdated(SeeMeChatsBean chats) {
        seeMeChats = chats;
        // Runs before the checks so the pull spinner also closes for empty responses.
        refreshLayout.finishRefresh();
        if (chats != null && chats.getDetails() != null && !chats.getDetails().isEmpty()) {
            if (chats.getAllNum() == 0) {
                tvCount.setText("Likes");
            } else {
                tvCount.setText(chats.getAllNum() + " Likes");
            }
            if (chats.isCheckClearNum()) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).hideLikeBadge();
                }
            } else {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).updateLikeBadge(chats.getAllNum());
                }
            }
            // Follows the first entry's visited state; the trial checks below override it for
            // counts above 0 and for -1.
            if (chats.getDetails().get(0).isCheckVisited()) {
                tvDes.setVisibility(View.GONE);
            } else {
                tvDes.setVisibility(View.VISIBLE);
            }

            PreferenceHelper.getInstance().put("key_visit_times", chats.getVisitedTrialLeftTimes());
            if (chats.getVisitedTrialLeftTimes() > 0) {
                tvDes.setVisibility(View.GONE);
                AppConstants.visitTrialUnavailable = false;
                rlFgSeeMe.setVisibility(View.VISIBLE);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFDC01"));
                // The count is wrapped in <[ and ]> markers and handed with the span to
                // applyMarkupStyles, e.g. 3 gives "You have got <[3 ]>free trial".
                String content = new StringBuilder("You have got <[")
                        .append(chats.getVisitedTrialLeftTimes() + "")
                        .append(" ]>free trial")
                        .toString();
                tvTitle.setText(MyApplication.applyMarkupStyles(content, span));
                tvContent.setText("Choose one card to see people who already liked");
            } else {
                if (chats.getVisitedTrialLeftTimes() == -1) {
                    tvDes.setVisibility(View.VISIBLE);
                    AppConstants.visitTrialUnavailable = true;
                } else {
                    // A count of 0 or below -1 clears the flag and hides the surplus box; the
                    // banner is hidden in both cases.
                    AppConstants.visitTrialUnavailable = false;
                    ll_surplus.setVisibility(View.GONE);
                }
                rlFgSeeMe.setVisibility(View.GONE);
            }
            // Unlike onChatsLoaded, the bottom button here depends only on whether a name is
            // present.
            if (!TextUtils.isEmpty(chats.getBottomBtnName())) {
                tvSeeMe.setText(chats.getBottomBtnName());
                tvSeeMe.setVisibility(View.VISIBLE);
            } else {
                tvSeeMe.setVisibility(View.GONE);
            }
            listAdapter.setNewData(chats.getDetails());
        } else {
            // No entries: flag cleared, empty view attached, banner and description hidden and the
            // count reset.
            AppConstants.visitTrialUnavailable = false;
            emptyImage.setImageResource(R.mipmap.ic_data_nothing);
            listAdapter.setEmptyView(emptyView);
            rlFgSeeMe.setVisibility(View.GONE);
            tvDes.setVisibility(View.GONE);
            tvCount.setText("Likes");
        }
    }

}
