/*
 * A popup that slides in from the right and lists the user's bag of gifts on the pages of a
 * ViewPager2, with one dot indicator per page, and sends a gift to toAccountId when one is tapped.
 * It starts from the gift list passed in, or loads one from the server when none is given. Tapping
 * a gift posts a send request; on a success code the listener receives the gift and the bag is
 * reloaded silently, which rebuilds pages and dots through showGifts. canSend lets only one send
 * run at a time, and dismissing clears the listener.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import collection.MapBuilder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.adapter.GridPageAdapter;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.BagPopBean;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.ui.vip.adapter.GiftAdapter;

import util.PreferenceHelper;
import util.StringUtils;

import java.util.HashMap;
import java.util.List;

import callback.GiftSelectCallback;

import observer.ResultObserver;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import io.reactivex.schedulers.Schedulers;

import util.DensityUtils2;
import loading.LoadingHelper;

public class BagPopup extends BasePopupWindow {
    /**
     * Receives each successfully sent gift; it is cleared on dismiss so a late response cannot
     * reach it.
     */
    private GiftSelectCallback<GiftVoBean> selectListener;
    @BindView(R.id.tv_pop_bag_title)
    public TextView tvTitle;
    @BindView(R.id.iv_pop_bag_back_close)
    public ImageView ivClose;
    @BindView(R.id.tv_pop_bag_empty_dir)
    public TextView tvEmptyDir;
    @BindView(R.id.pbar_pop_bag)
    public ProgressBar progressBar;
    @BindView(R.id.viewpager2_pop_bag)
    public ViewPager2 viewPager2;
    @BindView(R.id.ll_pop_bag_indicator_container)
    public LinearLayout llIndicatorRoot;
    @BindView(R.id.ctl_pop_bag_container)
    public ConstraintLayout ctlContainer;
    /**
     * Recipient of every send; when it is empty, sendGift does nothing.
     */
    private String toAccountId;
    /**
     * ViewPager2 adapter set up with span count 4 and row count 2; its item count is the number of
     * pages.
     */
    private GridPageAdapter<GiftVoBean, GiftAdapter> gridAdapter;
    // Blocks further sends while a send request is running.
    private boolean canSend = true;

    public BagPopup(Context context, String toAccountId, int topMargin, List<GiftVoBean> datas) {
        super(context);
        // Tapping outside closes the popup only when the app is in debug mode.
        setOutSideDismiss(MyApplication.isDebugMode());
        this.toAccountId = toAccountId;
        // Views bound in onCreateContentView are used straight after super, so they must already
        // be bound when the base constructor returns.
        tvEmptyDir.setVisibility(View.INVISIBLE);
        setBackgroundColor(Color.TRANSPARENT);
        adjustHeight(context, topMargin);
        setupPager();
        // With no preloaded list, the bag is fetched with the spinner and errors shown; a
        // preloaded list is shown at once with no request.
        if (datas == null || datas.isEmpty()) {
            loadGifts(false);
        } else {
            showGifts(datas, true);
        }
    }

    private void setupPager() {
        gridAdapter = new GridPageAdapter<GiftVoBean, GiftAdapter>(GiftAdapter.class, null) {
            // A tapped gift on any page is sent straight away; sendGift drops the tap while
            // another send is running.
            @Override
            public void onPageItemClick(int position, int pageIndex, GiftVoBean data) {
                sendGift(data);
            }
        };
        gridAdapter.setSpanCount(4);
        gridAdapter.setRowCount(2);
        viewPager2.setAdapter(gridAdapter);
        viewPager2.setOffscreenPageLimit(1);
        // Keeps the dot indicators in step with swipes as well as with taps on the dots.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Smoothly scrolls to the tapped dot's page; onPageSelected then moves the highlight.
     */
    private void selectPage(int page, View view) {
        viewPager2.setCurrentItem(page, true);
    }

    private void showGifts(List<GiftVoBean> datas, boolean initial) {
        // A null initial list is ignored, while a null or empty refresh result shows the empty
        // message and clears pages and dots.
        if (datas == null && initial) return;
        if (datas == null || datas.isEmpty()) {
            tvEmptyDir.setVisibility(View.VISIBLE);
            llIndicatorRoot.removeAllViews();
            gridAdapter.setNewData(null);
            return;
        }
        // The current page is kept across refreshes: it is taken modulo the old page count, then
        // reset to 0 when it lies past the new count. Example: on page 2 of 3, a refresh that
        // leaves 2 pages sends the pager back to page 0; one that keeps 3 pages stays on page 2.
        int oldItemCount = gridAdapter.getItemCount();
        int oldCurrentItem = 0;
        if (oldItemCount > 0) {
            oldCurrentItem = viewPager2.getCurrentItem() % oldItemCount;
        } else {
            oldCurrentItem = viewPager2.getCurrentItem();
        }

        tvEmptyDir.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        gridAdapter.setItemsPaged(datas);
        llIndicatorRoot.removeAllViews();

        int newItemCount = gridAdapter.getItemCount();
        int newCurrentItem = Math.max(oldCurrentItem, 0);
        if (newCurrentItem >= newItemCount) {
            newCurrentItem = 0;
        }
        // The old dots are already removed, so any onPageSelected fired by this call finds no
        // children and changes nothing; the new dots take their selected state from newCurrentItem
        // directly.
        viewPager2.setCurrentItem(newCurrentItem, false);

        // Without an Activity there are no resources to size the dots, so the pages are shown
        // without indicators.
        Activity activity = getContext();
        if (activity == null) return;
        int indicatorSize = activity.getResources().getDimensionPixelSize(R.dimen.dp_8);
        int indicatorHalfMargin = DensityUtils2.dp2px(activity, 4.0);
        // One 8dp dot per page with 4dp side and bottom margins; each dot's click scrolls to its
        // own page, held in the final copy page.
        for (int i = 0; i < newItemCount; i++) {
            ImageView imageView = new ImageView(viewPager2.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            params.leftMargin = indicatorHalfMargin;
            params.rightMargin = indicatorHalfMargin;
            params.bottomMargin = indicatorHalfMargin;
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.gift_indicator_selector);
            imageView.setSelected(newCurrentItem == i);
            final int page = i;
            imageView.setOnClickListener(view -> selectPage(page, view));
            llIndicatorRoot.addView(imageView);
        }
    }

    private void adjustHeight(Context context, int topMargin) {
        // The container is stretched to topMargin only when that exceeds 120dp; smaller values
        // keep the layout's own height.
        if (topMargin > context.getResources().getDimensionPixelSize(R.dimen.dp_120)) {
            ViewGroup.LayoutParams containerParams = ctlContainer.getLayoutParams();
            containerParams.height = topMargin;
            ctlContainer.setLayoutParams(containerParams);
        }
    }

    private void sendGift(GiftVoBean bean) {
        // A send is dropped while another one is running, for a null gift, or when there is no
        // recipient.
        if (!canSend || bean == null || TextUtils.isEmpty(toAccountId)) return;
        HashMap map = MapBuilder.of("giftId", bean.getId());
        map.put("toAccountId", toAccountId);
        // Set before the request so taps during it are ignored; both onNext and onError set it
        // back, so a failure does not lock sending.
        canSend = false;
        LoadingHelper.show(getContext());
        // The login account and session ids from preferences are added only when non-empty, and
        // the whole map is posted as a form body.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(map);
        // The request runs on the io scheduler and its callbacks run on the main thread, since
        // they touch the loading dialog and views.
        ApiClient.getInstance().giveGiftBag(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        LoadingHelper.dismiss();
                        onGiftSent(resultResponse.code, resultResponse.msg, bean);
                        canSend = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                        canSend = true;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onGiftSent(Integer code, String msg, GiftVoBean item) {
        // A response that arrives after the popup has closed is dropped, apart from the loading
        // and canSend reset done by the caller.
        if (isShowing()) {
            // Code 100 is the success code here, as in loadGifts; the listener gets the sent gift
            // as a one-element array, then the bag reloads silently so the pages match the server.
            if (code == 100) {
                GiftSelectCallback<GiftVoBean> listener = selectListener;
                if (listener != null) {
                    listener.onGiftSelected(new GiftVoBean[]{item});
                }
                loadGifts(true);
            } else {
                ExceptionUtils.serviceException(code, msg);
            }
        }
    }

    private void updateIndicator(int currentItem) {
        int childCount = llIndicatorRoot.getChildCount();
        // Taking the page index modulo the dot count, with zero guarded, maps it onto a dot; with
        // no dots the loop does nothing.
        int currentIndex = currentItem % (childCount > 0 ? childCount : 1);
        for (int i = 0; i < childCount; i++) {
            View child = llIndicatorRoot.getChildAt(i);
            child.setSelected(i == currentIndex);
            child.requestLayout();
        }
    }

    public void setSelectListener(GiftSelectCallback<GiftVoBean> listener) {
        this.selectListener = listener;
    }

    @Override
    public void dismiss(boolean allowAnimate) {
        super.dismiss(allowAnimate);
        // Clearing the listener after dismissal stops any later callback to the caller.
        selectListener = null;
    }

    @OnClick(R.id.iv_pop_bag_back_close)
    public void dismissThis(View view) {
        dismiss(true);
    }

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.pop_bag_layout);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Slides out to the right by one popup width while fading to 0.8 alpha, linearly over
        // 300ms.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.8f);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Mirror of the dismiss animation: enters from one width to the right and fades from 0.8
        // to full alpha.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1f);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    // When notify is true this is a silent refresh: no spinner, errors are not shown and the popup stays open.
    private void loadGifts(boolean notify) {
        if (!notify) {
            progressBar.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().getBagPop(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<BagPopBean>>() {
                    @Override
                    public void onNext(ResultResponse<BagPopBean> response) {
                        // The spinner is hidden on every response, success or not.
                        progressBar.setVisibility(View.GONE);
                        if (response.code == 100) {
                            BagPopBean bagPopBean = response.data;
                            // On a silent refresh a missing body shows the empty state; on the
                            // first load it closes the popup instead.
                            if (notify) {
                                showGifts(bagPopBean == null ? null : bagPopBean.getGifts(), false);
                            } else {
                                if (bagPopBean != null) {
                                    showGifts(bagPopBean.getGifts(), false);
                                } else {
                                    BagPopup.this.dismiss(true);
                                }
                            }
                        } else {
                            // Service errors on a silent refresh are ignored, and the current
                            // pages stay.
                            if (!notify) {
                                ExceptionUtils.serviceException(response.code, response.msg);
                                BagPopup.this.dismiss(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        // Network or parse failures close the popup only on the first load.
                        if (!notify) {
                            ExceptionUtils.handleException(e);
                            BagPopup.this.dismiss(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public GiftSelectCallback<GiftVoBean> getSelectListener() {
        return selectListener;
    }
}
