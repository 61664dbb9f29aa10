/*
 * Shows a popup in which the signed-in user picks a gift from a paged grid, either from the
 * purchasable gift list or from the backpack, and sends it to targetAccountId. Both constructors
 * build two pager pages, each with its own adapter and page-dot row. They start the gift request
 * only when a target id is given, and always start the bag request; both replies are applied on
 * the main thread. Tapping an item marks it checked, and a second tap or the send button goes to
 * sendGift. In direct-send mode sendGift opens the chat page with the gift; otherwise
 * sendSelectedGift posts a request and passes the reply to handleGiftSendResult or
 * handleBagSendResult. State shared across these paths includes bagData, the showBuyCoinPopup flag
 * and the coin balance kept as a String tag on tvPopGiftRemain.
 */
package com.torletor.hiyo.ui.vip.popup;

import app.api.ApiClient;
import app.chat.ChatIntentBuilder;
import app.flipper.FlipperViews;
import io.reactivex.android.schedulers.AndroidSchedulers;

import callback.GiftSelectCallback;

import observer.ResultObserver;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.adapter.MyViewPagerAdapter;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.library.widget.flycotab.SlidingTabLayout;
import com.torletor.hiyo.model.BagPopBean;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.GiftNoticeBean;
import com.torletor.hiyo.model.GiftPopBean;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.model.ProductCoinBean;
import com.torletor.hiyo.model.SaveBean;
import com.torletor.hiyo.ui.vip.adapter.GiftAdapter;
import com.torletor.hiyo.widget.MyRecyclerView;
import com.torletor.hiyo.widget.pagerecycler.PagerGridLayoutManager;
import com.torletor.hiyo.widget.pagerecycler.PagerGridSnapHelper;

import collection.MapBuilder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;


import collection.MapBuilder;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.DensityUtils2;
import util.GsonHelper;
import loading.LoadingHelper;
import utils.NumberUtils;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * Gift选择Popup
 * 包含礼物列表和背包列表两个Tab
 */
public class GiftPopupNew extends BasePopupWindow implements PagerGridLayoutManager.PageChangeListener {

    // UI组件
    @BindView(R.id.vp_pop_gift)
    public ViewPager vpPopGift;
    @BindView(R.id.stl_pop_gift_top)
    public SlidingTabLayout stlPopGiftTop;
    @BindView(R.id.tv_pop_gift_remain)
    public TextView tvPopGiftRemain;
    @BindView(R.id.tv_pop_gift_deposit)
    public TextView tvPopGiftDeposit;
    @BindView(R.id.tv_pop_gift_send)
    public TextView tvPopGiftSend;
    @BindView(R.id.pbar_pop_gift_loading)
    public ProgressBar progressBar;
    @BindView(R.id.flipper_pop_gift_notices)
    public ViewFlipper flipperNotices;
    @BindView(R.id.ll_pop_gift_indicator_container)
    public LinearLayout llIndicatorRoot;
    @BindView(R.id.ll_pop_gift_indicator_container2)
    public LinearLayout llIndicatorRoot2;
    @BindView(R.id.ctl_pop_gift_content_root)
    public ConstraintLayout ctlPopGiftContentRoot;
    @BindView(R.id.tv_pop_bag_empty_dir)
    public TextView tvEmptyDir;

    // 数据
    private final String[] tabTitles = {Utils.getApp().getString(R.string.gift), Utils.getApp().getString(R.string.backpack)};
    /**
     * Read only in handleGiftSendResult, together with cachedGifts, to decide whether cachedGifts
     * is pushed into the gift adapter after a successful send.
     */
    private boolean isGiftsLoaded;
    /**
     * Last bag response stored by loadBagData; the direct-send backpack branch of sendGift checks
     * it to tell whether there is anything to send.
     */
    private BagPopBean bagData;
    private List<GiftVoBean> cachedGifts;

    // UI组件
    private List<View> pageViews;
    private MyViewPagerAdapter pagerAdapter;
    private GiftAdapter giftAdapter;
    private GiftAdapter bagAdapter;
    private PagerGridLayoutManager giftLayoutManager;
    private PagerGridLayoutManager bagLayoutManager;

    // 上下文和状态
    private AppCompatActivity activity;
    private String targetAccountId;
    /**
     * One-shot flag consumed by applyGiftPop on a non-silent load. The gift reply arrives
     * asynchronously, so setting it right after construction still takes effect.
     */
    private boolean showBuyCoinPopup;
    /**
     * Reset to false by applyGiftPop on a non-silent load when no buy-coin popup is shown; nothing
     * else in this class reads it.
     */
    private boolean pendingBagRefresh;
    /**
     * Told about the chosen gift after a successful send and after each direct-send choice.
     */
    private GiftSelectCallback<GiftVoBean> sendListener;
    private boolean isDirectSend = false;  // 是否为topic页面直接发送模式
    /**
     * Passed to ChatIntentBuilder.withTopicGift, together with the chosen gift, whenever the chat
     * page is opened.
     */
    private DynamicBean dynamicBean; // topic页面的动态信息

    /**
     * Plain mode: isDirectSend stays false, so sendGift always goes through sendSelectedGift and
     * the server send calls.
     */
    public GiftPopupNew(AppCompatActivity activity, String targetAccountId) {
        super(activity);
        this.activity = activity;
        this.targetAccountId = targetAccountId;
        
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setClipChildren(false);
        // Fully transparent ARGB colour, so only the inflated content layout is visible behind the
        // popup.
        setBackgroundColor(Color.parseColor("#00000000"));
        
        // initViews uses the views bound in onCreateContentView, and loadGifts and loadBagData
        // write into the adapters it creates, so the views must be set up before either load
        // starts.
        initViews();
        setupFlipper(activity);

        // Without a target account the gift tab stays empty; the bag is fetched either way.
        if (!TextUtils.isEmpty(targetAccountId)) {
            loadGifts(false);
        }

        loadBagData(false);
    }

    /**
     * Direct-send mode. The two extra fields are stored before the loads start, but they are only
     * read later, when a gift is sent.
     */
    public GiftPopupNew(AppCompatActivity activity, String targetAccountId, boolean isDirectSend, DynamicBean dynamicBean) {
        super(activity);
        this.activity = activity;
        this.targetAccountId = targetAccountId;
        this.isDirectSend = isDirectSend;
        this.dynamicBean = dynamicBean;

        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));

        initViews();
        setupFlipper(activity);

        if (!TextUtils.isEmpty(targetAccountId)) {
            loadGifts(false);
        }

        loadBagData(false);
    }
    /**
     * 显示礼物通知/跑马灯
     */
    private void showNotices() {
        // Notices come from a SaveBean cached as JSON under "load_file_bean"; there is no network
        // call here.
        String cachedSaveBeanJson = PreferenceHelper.getInstance().getString("load_file_bean");
        SaveBean bean = GsonHelper.getInstance().fromJson(cachedSaveBeanJson, SaveBean.class);
        // A missing cache entry, a missing notice list or an empty notice list all stop the
        // flipper and clear its children, so stale notices do not keep cycling.
        if (bean == null || bean.getGiftNotices() == null || bean.getGiftNotices().size() == 0){
            //无礼物通知内容，停止显示
            flipperNotices.stopFlipping();
            flipperNotices.removeAllViews();
            return;
        }

        List<GiftNoticeBean> giftNoticesList = bean.getGiftNotices();
        // Shuffles in place the list parsed just now, so each call can show the notices in a
        // different order.
        Collections.shuffle(giftNoticesList);//打乱集合
        //显示礼物通知
        FlipperViews.showGiftNotice(getContext(), flipperNotices, giftNoticesList);
    }

    //region ==================== 公共方法 ====================

    public void setNeedBuyCoin(boolean needBuyCoin) {
        this.showBuyCoinPopup = needBuyCoin;
    }
    
    public void setSendListener(GiftSelectCallback<GiftVoBean> sendListener) {
        this.sendListener = sendListener;
    }

    public GiftSelectCallback<GiftVoBean> getSendListener() {
        return sendListener;
    }

    @Override
    public void dismiss(boolean toParent) {
        // The flipper is stopped after the parent dismissal so it does not keep cycling while the
        // popup is hidden.
        super.dismiss(toParent);
        flipperNotices.stopFlipping();
    }
    //endregion

    //region ==================== 数据加载 ====================

    private void loadBagData(boolean isSilent) {
        // A non-silent load shows the spinner and treats failure as fatal by dismissing the popup.
        // A silent load, as used after a bag send, only updates the list and swallows errors.
        if (!isSilent) {
            progressBar.setVisibility(View.VISIBLE);
        }
        
        // Only the stored login accountId and sessionId are sent; either one is left out when it
        // is empty.
        HashMap<String, String> paraMaps = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paraMaps.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paraMaps.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(paraMaps);

        ApiClient.getInstance().getBagPop(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver<ResultResponse<BagPopBean>>() {
                @Override
                public void onNext(ResultResponse<BagPopBean> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.code == 100) {
                        bagData = response.data;
                        // On a silent refresh a null body still reaches setBagList as null, which
                        // clears the backpack list and its tab dot.
                        if (isSilent) {
                            List<GiftVoBean> gifts = bagData == null ? null : bagData.getGifts();
                            setBagList(gifts, false);
                        } else if (bagData != null) {
                            setBagList(bagData.getGifts(), false);
                        } else {
                            // On a first load, a success code with no data is handled like an
                            // error and closes the popup.
                            dismiss(true);
                        }
                    } else if (!isSilent) {
                        ExceptionUtils.serviceException(response.code, response.msg);
                        dismiss(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    progressBar.setVisibility(View.GONE);
                    if (!isSilent) {
                        ExceptionUtils.handleException(e);
                        dismiss(true);
                    }
                }

                @Override
                public void onComplete() {}
            });
    }

    /**
     * Same silent and non-silent split as loadBagData, but the spinner becomes INVISIBLE rather
     * than GONE. Failures close the popup only when it is showing and the gift list is still
     * empty.
     */
    private void loadGifts(boolean isSilent) {
        if (!isSilent) {
            progressBar.setVisibility(View.VISIBLE);
        }
        
        HashMap<String, String> paraMaps = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        
        if (!StringUtils.isEmpty(accountId)) {
            paraMaps.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paraMaps.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(paraMaps);

        ApiClient.getInstance().getGiftPop(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver<ResultResponse<GiftPopBean>>() {
                @Override
                public void onNext(ResultResponse<GiftPopBean> response) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (response.code == 100) {
                        // With null data but a non-empty adapter, applyGiftPop returns at once, so
                        // the list already shown is kept.
                        if (response.data != null || !giftAdapter.getData().isEmpty()) {
                            applyGiftPop(response.data, isSilent);
                        }else if (isShowing()){
                            dismiss();
                        }
                    } else {
                        ExceptionUtils.serviceException(response.code, response.msg);
                        // Errors are reported even on silent reloads; the popup closes only if
                        // there is nothing to show.
                        if (isShowing() && giftAdapter.getData().isEmpty()) {
                            dismiss();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A silent reload hides the network error message, but it may still close an
                    // empty popup.
                    if (!isSilent) {
                        ExceptionUtils.handleException(e);
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    if (isShowing() && giftAdapter.getData().isEmpty()) {
                        dismiss();
                    }
                }

                @Override
                public void onComplete() {}
            });
    }

    private void applyGiftPop(GiftPopBean giftPopBean, boolean isSilent) {
        // Returns without touching any view when the popup is not showing, for example when the
        // reply arrives after a dismissal.
        if (giftPopBean == null || !isShowing()) return;
        
        // The numeric balance becomes a String; the tag below keeps this raw value so
        // handleGiftSendResult can do arithmetic on it.
        String remainingCoins = giftPopBean.getLeftCoins() + "";
        String chargeBtnName = giftPopBean.getChargeBtnName();
        
        // A server-supplied button label replaces the default deposit text only when it is
        // non-empty.
        if (TextUtils.isEmpty(chargeBtnName)) {
            tvPopGiftDeposit.setText(R.string.goto_deposit);
        } else {
            tvPopGiftDeposit.setText(chargeBtnName);
        }

        if (tvPopGiftRemain.getContext() == null) {
            return;
        }

        tvPopGiftRemain.setText(remainingCoins);
        tvPopGiftRemain.setTag(R.id.gift_pop_remain_id, remainingCoins);

        // 设置礼物列表数据
        giftAdapter.setNewData(giftPopBean.getGifts());
        // The new list can change the page count, so the dots are rebuilt right after the data is
        // replaced.
        buildGiftIndicators();

        // 显示礼物通知（跑马灯）
        showNotices();
        if (!isSilent) {
            // Chains the buy-coin popup once; dismissing it triggers a silent reload so the
            // balance shown is refreshed, and the flag is cleared so later loads do not show it
            // again.
            if (showBuyCoinPopup) {
                showBuyCoinPopup = false;
                BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
                buyCoinByBCPopup.showPopupWindow();
                buyCoinByBCPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        loadGifts(true);
                    }
                });
            } else if (pendingBagRefresh) {
                pendingBagRefresh = false;
            }
        }
    }

    /**
     * skipEmpty only matters for a null list; callers here pass false, so null and empty lists
     * both clear the backpack.
     */
    private void setBagList(List<GiftVoBean> giftList, boolean skipEmpty) {
        if (giftList == null && skipEmpty) {
            return;
        }
        if (giftList != null && !giftList.isEmpty()) {
            // Index 1 is the backpack tab; its dot is shown only while the bag holds items.
            stlPopGiftTop.showDot(1);
            progressBar.setVisibility(View.GONE);
            // Hides the spinner as soon as bag items are shown, whether or not the gift request
            // has finished.
            bagAdapter.setNewData(giftList);
        } else {
            // Passing null gives the adapter an empty list, which the tab listener later reads as
            // size 0 to show the empty label.
            bagAdapter.setNewData(null);
            stlPopGiftTop.hideDot(1);
        }
        buildBagIndicators();
    }
    //endregion

    //region ==================== UI交互 ====================

    private void buildGiftIndicators() {
        // Builds one dot per page, with the current page's dot selected, and only when there is
        // more than one page. For example, pageCount 3 with current page 1 gives three dots with
        // the middle one selected; pageCount 1 leaves the row empty.
        llIndicatorRoot.removeAllViews();
        Context ctx = llIndicatorRoot.getContext();
        int pageCount = giftLayoutManager.getPageCount();
        int currentPage = giftLayoutManager.getCurrentPageIndex();
        
        if (ctx != null && pageCount > 1) {
            int size = ctx.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int margin = DensityUtils2.dp2px(ctx, 4.0);
            
            for (int i = 0; i < pageCount; i++) {
                // Dots are created with the activity as context, and each click handler does
                // nothing, so the dots only show position.
                ImageView iv = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
                layoutParams.bottomMargin = margin;
                iv.setLayoutParams(layoutParams);
                iv.setBackgroundResource(R.drawable.gift_indicator_selector);
                iv.setSelected(currentPage == i);
                iv.setOnClickListener(this::onGiftIndicatorClick);
                llIndicatorRoot.addView(iv);
            }
        }
    }

    /**
     * Unlike the gift row, this row gets dots even for a single page or none; in those cases the
     * container is hidden. For example, pageCount 1 adds one selected dot and sets the row
     * INVISIBLE, while pageCount 0 adds one dot through the else branch and also hides the row.
     */
    private void buildBagIndicators() {
        llIndicatorRoot2.removeAllViews();
        Context ctx = llIndicatorRoot2.getContext();
        int pageCount = bagLayoutManager.getPageCount();
        int currentPage = bagLayoutManager.getCurrentPageIndex();
        
        if (ctx != null && pageCount > 0) {
            int size = ctx.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int margin = DensityUtils2.dp2px(ctx, 4.0);
            
            for (int i = 0; i < pageCount; i++) {
                ImageView iv = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
                layoutParams.bottomMargin = margin;
                iv.setLayoutParams(layoutParams);
                iv.setBackgroundResource(R.drawable.gift_indicator_selector);
                iv.setSelected(currentPage == i);
                iv.setOnClickListener(this::onBagIndicatorClick);
                llIndicatorRoot2.addView(iv);
                // Checked inside the loop, but it can only hold on the single pass made when
                // pageCount is 1.
                if (pageCount == 1) {
                    llIndicatorRoot2.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Builds a single placeholder dot with no click handler, so the row keeps its height
            // even when the bag is empty.
            int size = ctx.getResources().getDimensionPixelSize(R.dimen.dp_8);
            int margin = DensityUtils2.dp2px(ctx, 4.0);
            ImageView iv = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.bottomMargin = margin;
            iv.setLayoutParams(layoutParams);
            iv.setBackgroundResource(R.drawable.gift_indicator_selector);
            iv.setSelected(currentPage == 0);
            llIndicatorRoot2.addView(iv);
            if (pageCount == 0) {
                llIndicatorRoot2.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    /**
     * Ignored if the popup has already closed, so no views or toasts are touched after dismissal.
     */
    private void handleGiftSendResult(Integer code, String msg, GiftVoBean giftBean) {
        if (!isShowing()) {
            return;
        }

        if (code == 100) {
            // Stores under "key_is_gift_sended" that at least one gift has been sent.
            PreferenceHelper.getInstance().putBoolean("key_is_gift_sended", true);

            // 乐观更新余额
            if (tvPopGiftRemain.getTag(R.id.gift_pop_remain_id) instanceof String) {
                int price = NumberUtils.parseInt(giftBean.getCoinAmount(), 0);
                int currentBalance = NumberUtils.parseInt((String) tvPopGiftRemain.getTag(R.id.gift_pop_remain_id), 0);
                int newBalance = currentBalance - price;
                if (newBalance >= 0 && currentBalance > 0) {
                    String newBalanceStr = String.valueOf(newBalance);
                    tvPopGiftRemain.setText(newBalanceStr);
                    tvPopGiftRemain.setTag(R.id.gift_pop_remain_id, newBalanceStr);
                }
            }

            // 刷新礼物列表（如果尚未加载）
            if (!isGiftsLoaded && cachedGifts != null) {
                giftAdapter.setNewData(cachedGifts);
                buildGiftIndicators();
            }

            // 直接发送模式：带上礼物和动态信息打开下一页面，并关闭弹窗
            if (isDirectSend) {
                new ChatIntentBuilder(activity, targetAccountId)
                        .withTopicGift(giftBean, dynamicBean, false)
                        .open();
                dismiss();
            }

            // The listener is called after the balance and list updates above.
            if (sendListener != null) {
                sendListener.onGiftSelected(giftBean);
            }
        } else if (code == 112) {
            toast.ToastUtils.show("Not Enough Coins");
            if (getContext() != null) {
                BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
                buyCoinByBCPopup.setTitle(msg);
                buyCoinByBCPopup.showPopupWindow();
                buyCoinByBCPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        loadGifts(true);
                    }
                });
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    /**
     * Bag sends change no balance. On success the bag is reloaded silently so that used items drop
     * out; on failure only the error is reported.
     */
    private void handleBagSendResult(Integer code, String msg, GiftVoBean giftBean) {
        if (!isShowing()) {
            return;
        }

        if (code == 100) {
            // Uses the same "key_is_gift_sended" flag as the gift path.
            PreferenceHelper.getInstance().putBoolean("key_is_gift_sended", true);

            // 直接发送模式：带上礼物和动态信息打开下一页面，并关闭弹窗
            if (isDirectSend) {
                new ChatIntentBuilder(activity, targetAccountId)
                        .withTopicGift(giftBean, dynamicBean, false)
                        .open();
                dismiss();
            }

            if (sendListener != null) {
                sendListener.onGiftSelected(giftBean);
            }
            
            // 重新加载背包数据
            loadBagData(true);
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    private void setupFlipper(Context ctx) {
        // Each notice stays on screen for 3500 ms before the next one slides in from the bottom.
        flipperNotices.setFlipInterval(3500);
        flipperNotices.setInAnimation(ctx, R.anim.push_bottom_in);
    }

    /**
     * Builds two pages from the same layout. Page 0 is the gift grid and page 1 the backpack,
     * matching tabTitles and every getCurrentItem check. Each page has its own adapter, paged
     * layout manager and snap helper, so the two grids scroll on their own.
     */
    private void initViews() {
        pageViews = new ArrayList<>();
        giftAdapter = new GiftAdapter(null);
        bagAdapter = new GiftAdapter(null);
        
        LayoutInflater inflater = LayoutInflater.from(activity);
        View giftPageRoot = inflater.inflate(R.layout.viewpager_content_layout, null);
        View bagPageRoot = inflater.inflate(R.layout.viewpager_content_layout, null);
        
        pageViews.add(giftPageRoot);
        pageViews.add(bagPageRoot);
        
        MyRecyclerView giftRecyclerView = giftPageRoot.findViewById(R.id.rlv_viewpager_content);
        MyRecyclerView bagRecyclerView = bagPageRoot.findViewById(R.id.rlv_viewpager_content);
        
        // Both grids use the same 2 and 4 paging settings, so a given number of items splits into
        // the same number of pages on either tab.
        giftLayoutManager = new PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL);
        bagLayoutManager = new PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL);
        // This popup is the gift grid's page listener, so onPageChanged at the bottom rebuilds the
        // gift dots; the bag grid uses the anonymous listener below.
        giftLayoutManager.setPageChangeListener(this);
        giftRecyclerView.setLayoutManager(giftLayoutManager);
        
        bagLayoutManager.setPageChangeListener(new PagerGridLayoutManager.PageChangeListener() {
            @Override
            public void onPageChanged(int totalPage) {
                buildBagIndicators();
            }

            @Override
            public void onPageUnselected(int totalPage) {}
        });
        bagRecyclerView.setLayoutManager(bagLayoutManager);

        // Snaps each grid to whole pages; without it, a swipe could stop between two pages.
        PagerGridSnapHelper snapHelper = new PagerGridSnapHelper();
        snapHelper.attachToRecyclerView(giftRecyclerView);
        new PagerGridSnapHelper().attachToRecyclerView(bagRecyclerView);

        pagerAdapter = new MyViewPagerAdapter(pageViews);
        vpPopGift.setAdapter(pagerAdapter);
        // The tabs follow the pager, and tab index 1 is the one that setBagList marks with a dot.
        stlPopGiftTop.setViewPager(vpPopGift, tabTitles);

        giftRecyclerView.setAdapter(giftAdapter);
        bagRecyclerView.setAdapter(bagAdapter);

        vpPopGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // The gift tab shows its own dot row and hides the bag row; the empty label
                // reflects whichever list is now on screen.
                if (position == 0) {
                    llIndicatorRoot.setVisibility(View.VISIBLE);
                    llIndicatorRoot2.setVisibility(View.INVISIBLE);
                    if (giftAdapter.getData().size() == 0) {
                        tvEmptyDir.setVisibility(View.VISIBLE);
                    }else {
                        tvEmptyDir.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // The bag dots are rebuilt when the tab is entered, since the bag may have
                    // been reloaded in the background.
                    buildBagIndicators();
                    llIndicatorRoot.setVisibility(View.GONE);
                    // Stores false under "key_is_bag_first_show" once the backpack tab has been
                    // opened.
                    PreferenceHelper.getInstance().putBoolean("key_is_bag_first_show", false);
                    if (bagAdapter.getData().size() == 0) {
                        tvEmptyDir.setVisibility(View.VISIBLE);
                    }else {
                        tvEmptyDir.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        giftAdapter.setOnItemClickListener(this::onGiftItemClick);
        bagAdapter.setOnItemClickListener(this::onBagItemClick);
    }

    /**
     * Both tabs share selectGift; the cast assumes the adapter holds GiftVoBean items, which holds
     * for both adapters built in initViews.
     */
    private void onGiftItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
        selectGift((GiftVoBean) adapter.getData().get(position), adapter, position);
    }

    private void onBagItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
        selectGift((GiftVoBean) adapter.getData().get(position), adapter, position);
    }

    // 指示器点击不做处理
    private void onGiftIndicatorClick(View v) {}

    // 指示器点击不做处理
    private void onBagIndicatorClick(View v) {}
    //endregion

    //region ==================== 礼物选择 ====================

    private void selectGift(GiftVoBean bean, BaseQuickAdapter<?,?> adapter, int position) {
        // The checked state is a String, and only the exact value "true" counts as checked.
        // Tapping an already checked item sends it; any other tap checks that item and unchecks
        // all others. For example, tapping item 2 twice first checks it and then sends it.
        if ("true".equals(bean.getChecked())) {
            sendGift();
        } else {
            for (int i = 0; i < adapter.getData().size(); i++) {
                GiftVoBean beanItem = (GiftVoBean) adapter.getData().get(i);
                if (position == i) {
                    beanItem.setChecked("true");
                } else {
                    beanItem.setChecked("false");
                }
            }
            // Refreshes the whole list because the previously checked item may be anywhere in the
            // data.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs from the send button and from a second tap on a checked item.
     */
    @OnClick(R.id.tv_pop_gift_send)
    public void sendGift() {
        // Direct-send mode closes the popup at the end once a gift is chosen, whatever the request
        // outcome.
        if (isDirectSend) {
            // On the gift tab in direct-send mode the product-coin request is made; on success the
            // chat page opens with the gift, and errors are reported.
            if (vpPopGift.getCurrentItem() == 0) {
                int selectGiftPos = giftAdapter.getSelectedPosition();
                // -1 means no item is selected; a toast is shown and nothing is sent.
                if (selectGiftPos == -1) {
                    ToastUtils.showShort(R.string.please_choose_gift);
                    return;
                }
                GiftVoBean bean = giftAdapter.getData().get(selectGiftPos);
                // The loading dialog stays until onNext or onError below closes it.
                LoadingHelper.show(getContext());

                HashMap<String, String> paraMaps = new HashMap<>();
                String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
                String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    paraMaps.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    paraMaps.put("sessionId", sessionId);
                }
                RequestBody body = ApiClient.toFormBody(paraMaps);
                // Only the reply code is used: 100 opens the chat page, and any other code is
                // reported as a service error.
                ApiClient.getInstance().getProductCoin(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<ProductCoinBean>>() {
                        @Override
                        public void onNext(ResultResponse<ProductCoinBean> response) {
                            LoadingHelper.dismiss();
                            if (response.code != 100) {
                                ExceptionUtils.serviceException(response.code, response.msg);
                            } else {
                                new ChatIntentBuilder(activity, targetAccountId)
                                        .withFrom("topic")
                                        .withTopicGift(bean, dynamicBean, false)
                                        .open();
                                if (sendListener != null) {
                                    sendListener.onGiftSelected(bean);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingHelper.dismiss();
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {}
                    });
            } else {
                // The backpack branch sends no request. It needs non-empty bag data from
                // loadBagData; otherwise it shows the empty-backpack toast.
                if (bagData != null && bagData.getGifts() != null && bagData.getGifts().size() != 0) {
                    int selectGiftPos = bagAdapter.getSelectedPosition();
                    if (selectGiftPos == -1) {
                        ToastUtils.showShort(R.string.please_choose_gift);
                        return;
                    }
                    GiftVoBean bean = bagAdapter.getData().get(selectGiftPos);
                    // Passes true to withTopicGift here, where the gift tab passes false, and tags
                    // the source as "TopicSendGiftBag" instead of "topic".
                    new ChatIntentBuilder(activity, targetAccountId)
                            .withTopicGift(bean, dynamicBean,true)
                            .withFrom("TopicSendGiftBag")
                            .open();

                    if (sendListener != null) {
                        sendListener.onGiftSelected(bean);
                    }
                }else {
                    toast.ToastUtils.show(activity.getString(R.string.your_backpack_is_empty));
                }
            }
            dismiss();
        } else {
            sendSelectedGift();
        }
    }

    /**
     * Chooses the request by the visible tab. The gift tab posts checkFlag with productId,
     * consumeType, coinAmount and targetAccountId; the backpack tab posts giveGiftBag with giftId
     * and toAccountId. Both add the login ids when they are present.
     */
    private void sendSelectedGift() {
        Observable<ResultResponse<Boolean>> observable;
        
        if (vpPopGift.getCurrentItem() == 0) {
            int selectGiftPos = giftAdapter.getSelectedPosition();
            if (giftAdapter.getSelectedPosition() == -1) {
                ToastUtils.showShort(R.string.please_choose_gift);
                return;
            }
            GiftVoBean bean = giftAdapter.getData().get(selectGiftPos);

            // consumeType is the seventh entry of the CoinUseType string array resource; the
            // lookup fails if that array has fewer than seven entries.
            String useType = Utils.getApp().getResources().getStringArray(R.array.CoinUseType)[6];
            String productId = bean.getId();
            String coinAmount = bean.getCoinAmount();

            // MapBuilder.of returns a raw HashMap that the extra keys are added to, so every value
            // reaches toFormBody as a String.
            HashMap paraMaps = MapBuilder.of("productId", productId, "consumeType", useType);
            paraMaps.put("coinAmount", coinAmount);
            paraMaps.put("targetAccountId", targetAccountId);
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                paraMaps.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                paraMaps.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(paraMaps);
            LoadingHelper.show(getContext());
            observable = ApiClient.getInstance().checkFlag(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

            // The reply code goes to handleGiftSendResult; network failures are only reported, and
            // the selection and balance stay unchanged.
            observable.subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                @Override
                public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                    LoadingHelper.dismiss();
                    handleGiftSendResult(booleanResultResponse.code, booleanResultResponse.msg, bean);
                }

                @Override
                public void onError(Throwable e) {
                    LoadingHelper.dismiss();
                    ExceptionUtils.handleException(e);
                }

                @Override
                public void onComplete() {}
            });
        } else {
            // Checks the bag selection before reading it, with the same -1 convention as the gift
            // tab.
            if (bagAdapter.getSelectedPosition() == -1) {
                ToastUtils.showShort(activity.getString(R.string.please_choose_gift));
                return;
            }
            
            int selectGiftPos = bagAdapter.getSelectedPosition();
            GiftVoBean bean = bagAdapter.getData().get(selectGiftPos);
            
            HashMap paraMaps = MapBuilder.of("giftId", bean.getId());
            paraMaps.put("toAccountId", targetAccountId);
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                paraMaps.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                paraMaps.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(paraMaps);
            LoadingHelper.show(getContext());
            Observable observable2 = ApiClient.getInstance().giveGiftBag(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

            // ResultResponse is used raw because only its code and msg are read.
            observable2.subscribe(new ResultObserver<ResultResponse>() {
                @Override
                public void onNext(ResultResponse resultResponse) {
                    LoadingHelper.dismiss();
                    handleBagSendResult(resultResponse.code, resultResponse.msg, bean);
                }

                @Override
                public void onError(Throwable e) {
                    LoadingHelper.dismiss();
                    ExceptionUtils.handleException(e);
                }

                @Override
                public void onComplete() {}
            });
        }
    }
    //endregion


    @Override
    public void onPageChanged(int totalPage) {
        // Called by the gift layout manager when the page changes, so the selected dot follows the
        // grid.
        buildGiftIndicators();
    }

    @Override
    public void onPageUnselected(int totalPage) {}

    @Override
    public View onCreateContentView() {
        // Inflates the popup layout and binds the ButterKnife fields; every view used by initViews
        // and the loaders comes from this binding.
        View viewRoot = createPopupById(R.layout.pop_gift_layout_new);
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @OnClick(R.id.tv_pop_gift_deposit)
    public void doDepositCoins(View v) {
        // Opens the buy-coin popup from the deposit button; dismissing it reloads the gifts
        // silently so the balance shown is refreshed.
        if (getContext() != null) {
            BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getContext());
            buyCoinByBCPopup.updateTitle(null,true);
            buyCoinByBCPopup.showPopupWindow();
            buyCoinByBCPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    loadGifts(true);
                }
            });
        }
    }

    /**
     * 选择指定索引的Tab
     * @param index Tab索引 (0=礼物, 1=背包)
     */
    public void selectTab(int index) {
        // Index 0 is the gift tab and 1 the backpack tab. The empty label is hidden after the
        // switch, so it stays hidden unless the page listener later shows it again.
        vpPopGift.setCurrentItem(index);
        tvEmptyDir.setVisibility(View.INVISIBLE);
    }
}
