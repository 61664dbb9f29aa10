/*
 * Runs the home swipe screen. A location fix from LocationClient, or stored coordinates, becomes a
 * request map that mainPresenter.loadHomeData sends. The answer arrives in onHomeDataLoaded, which
 * either replaces or appends the cards in CardStackAdapter. Each swipe reported by the card stack
 * updates the browse counter and pages onward with lastAccountId/lastScore when the top reaches
 * the last card. For restricted users each swipe also reports the viewed card through
 * getOtherViewDto, and that response's code can force an animated swipe or open purchase popups.
 * Many methods share the visibility of csvContent, emptyRoot, searchAnimView and ctlReLocRoot.
 */
package com.torletor.hiyo.ui.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import event.EventBusUtil;
import event.EventReceiver;
import event.LoatheListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.model.HighLight;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvp.BaseLazyFragment;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.ActivatePopBean;
import com.torletor.hiyo.model.ChatBoxBean;
import com.torletor.hiyo.model.HomeBean;
import com.torletor.hiyo.model.HomeDataBean;
import com.torletor.hiyo.model.NoticeBean;
import com.torletor.hiyo.model.OtherViewDtoBean;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.model.UserLockBean;
import com.torletor.hiyo.model.VideoMatchInfoVo;
import com.torletor.hiyo.ui.home.adapter.CardStackAdapter;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.widget.DiffuseView;
import com.torletor.hiyo.widget.RotaryBall;
import com.torletor.hiyo.widget.popup.BoxSendPop;
import com.torletor.hiyo.widget.popup.NoGpsPop;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.Duration;
import com.yuyakaido.android.cardstackview.StackFrom;
import com.yuyakaido.android.cardstackview.SwipeableMethod;
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting;

import de.hdodenhof.circleimageview.CircleImageView;

import app.contract2.HomeContract;

import app.presenter.MainPresenter;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import app.config2.AppConstants;
import app.api.ApiClient;
import loading.LoadingHelper;
import utils.LocationUtils;
import utils.NumberUtils;
import util.PermissionUtils;
import util.PreferenceHelper;
import util.StringUtils;
import manager.ActivityStack;
import app.chat.ChatIntentBuilder;
import toast.ToastUtils;
import location.LocationCache;

/**
 * Home card screen. It obtains a location, sends a filter map through mainPresenter.loadHomeData and
 * shows the returned cards in a horizontal swipe stack. It switches between four states: the card
 * stack, the search animation, the empty/error panel (emptyRoot) and the relocation panel
 * (ctlReLocRoot). Logged-out users can swipe at most maxBrowseCount cards before being sent to
 * login.
 */
public class HomeFragment extends BaseLazyFragment<MainPresenter> implements CardStackListener, HomeContract.HomeCallback,
        EventReceiver, LoatheListener {
    /**
     * Ripple animation that showSearchAnim starts and that showEmptyState and hideEmptyState stop.
     */
    @BindView(R.id.wave_home_serch)
    public DiffuseView waveView;
    /**
     * Search-animation area inside ctlEmptyContainer; showEmptyState hides it through a
     * ConstraintSet on its id, while other methods set its visibility directly.
     */
    @BindView(R.id.search_item_card_error)
    public ConstraintLayout searchAnimView;

    @BindView(R.id.csv_fg_home_content)
    public CardStackView csvContent;

    /**
     * Rotating ball shown with ctWide when the server answers code 240; onHomeDataLoaded pauses it
     * again on code 100.
     */
    @BindView(R.id.rb_fg_home_wide)
    public RotaryBall rotaryBall;
    @BindView(R.id.ct_fg_home_wide)
    public ConstraintLayout ctWide;

    /**
     * Shared panel for the searching, empty and error states. onCardAppeared shows it behind the
     * last card, and onCardSwiped reads its visibility together with ivEmptyImg to tell whether an
     * error message is already on screen.
     */
    @BindView(R.id.fl_item_card_error_root)
    public View emptyRoot;
    @BindView(R.id.ctl_item_card_container)
    public ConstraintLayout ctlEmptyContainer;
    @BindView(R.id.iv_item_card_error_icon)
    public ImageView ivEmptyImg;
    @BindView(R.id.iv_item_card_error_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_item_card_error_desc)
    public TextView tvEmptyTxt;
    @BindView(R.id.tv_item_card_error_btn)
    public TextView tvEmptyBtn;
    @BindView(R.id.tv_reloca_btn)
    public TextView tvReloaBtn;
    /**
     * Relocation panel shown when location permission or location services are missing, or on
     * server code 111; tapping it runs doRequestLocationPermiss.
     */
    @BindView(R.id.ctl_request_location_root)
    public ConstraintLayout ctlReLocRoot;

    // 默认最多能切多少个？
    private int maxBrowseCount = 9;
    // 已滑动的卡片个数
    private int hadBrowsedCount;
    /**
     * Paging cursor taken from the last card of the latest logged-in page and passed back as
     * lastId and score; requestHomeList clears both when either argument is empty.
     */
    private String lastAccountId, lastScore;
    /**
     * Makes onHomeDataLoaded append with addData instead of replacing with setNewData; only
     * onCardSwiped sets it true, just before it requests the next page.
     */
    private boolean loadMore = false;
    /**
     * Remaining-view count from the server's leftNum, starting at 1. loadOtherViewInfo sends
     * viewAccountIds only while it is at least 0, handleCardSwipeResult forces a swipe when it is
     * below 0, and onCardSwiped reloads when it is above 1.
     */
    private int leftCount = 1;
    private CardScrollListener scrollListener;
    /**
     * Top position expected once the disappearing card is gone, written by onCardDisappeared and
     * compared by CardScrollListener when scrolling goes idle.
     */
    private int swipedPosition;
    /**
     * Set by onCardDisappeared and cleared by CardScrollListener at the next idle state, so each
     * disappearance is checked once.
     */
    private boolean pendingRefresh;
    /**
     * Captured once in initView and sent as the string "true" or "false" in the vpnSwitch field of
     * every request that carries coordinates.
     */
    public boolean vpnEnabled;

    private CardStackLayoutManager layoutManager;
    private CardStackAdapter adapter;
    private List<String> viewedAccountIds;
    /**
     * Set by resetState; loadCards sends the initial view report once for a logged-in user and
     * then clears it.
     */
    private boolean firstLoad;

    /**
     * Replaced on every startLocation call after the previous client is stopped; also stopped
     * after the first valid fix and in onDestroyView.
     */
    public LocationClient locationClient = null;
    /**
     * The same listener instance is registered with every new client, so awaitingLocation carries
     * across restarts of location.
     */
    public HomeLocationListener locationListener = new HomeLocationListener();
    /**
     * True until a card request has been sent, and set again by the retry button. While it is
     * true, the location listener sends a
     * request with the first valid fix. After that, valid fixes only stop the client.
     */
    private boolean awaitingLocation = true;
    private SharedViewModel sharedViewModel;
    /**
     * Assigned a MainPresenter in initView with this fragment passed in, which implements
     * HomeContract.HomeCallback.
     */
    private HomeContract.HomeView mainPresenter;
    private boolean userVisible;
    private BuyVipPopupWindow vipPopup;
    /**
     * Kept so that onDestroyView can cancel a chat-box request still in flight and dismiss its
     * loading dialog.
     */
    private io.reactivex.disposables.Disposable chatBoxDisposable;
    /**
     * Drag state of the top card, refreshed in onCardDragging and onCardSwiped; showCardGuide does
     * nothing while it is true.
     */
    public boolean isDragging;
    /**
     * Image on the most recently appeared card, used by showCardGuide as the highlight anchor; it
     * stays null until a card appears.
     */
    public ImageView highView;

    /**
     * Picks the waiting display from the stack position, then requests. With 10 cards, an empty
     * adapter or a top position of 10 (all swiped) hides the stack behind the search animation. A
     * top of 9 (last card showing) runs the animation behind the visible card, and any other top
     * leaves the display alone. Logged-out users only get the animation and send nothing.
     */
    private void loadCards(String lastId, String score) {
        int position = layoutManager.getTopPosition();
        int itemCount = layoutManager.getItemCount();
        if (adapter.getData().isEmpty() || position == itemCount) {
            showSearchAnim(true);
        } else if (position == itemCount - 1) {
            showSearchAnim(false);
        }
        if (MyApplication.isLoggedIn()) {
            requestHomeList(lastId, score);
        }
        // Runs after the card request so that a logged-in user's first load also sends the initial
        // view report, with position -1 and no direction, exactly once.
        if (MyApplication.isLoggedIn() && firstLoad) {
            loadOtherViewInfo(null, -1);
            firstLoad = false;
        }
    }

    /**
     * Builds the card request and sends it through mainPresenter.loadHomeData. Coordinates come from
     * LocationCache if it has a location, otherwise from the strings stored in MyApplication.
     * vpnSwitch is added only together with coordinates. Any path that sends the request clears
     * awaitingLocation.
     */
    private void requestHomeList(String lastId, String score) {
        HashMap<String, String> map = new HashMap<>();
        // A missing cursor part means a first page, so the stored cursor is cleared and the map
        // gets no lastId or score.
        if (TextUtils.isEmpty(lastId) || TextUtils.isEmpty(score)) {
            lastAccountId = null;
            lastScore = null;
        } else {
            // A cursor value equal to the invalid-coordinate marker is not put in the map; for
            // unrestricted users the map built so far, still empty, is sent at once.
            if (TextUtils.equals(lastId, "4.9E-324") || TextUtils.equals(score, "4.9E-324")) {
                Log.e("Homefragment", "百度经纬度错误");
                if (!MyApplication.isAuditRestricted()) {
                    mainPresenter.loadHomeData(map);
                    awaitingLocation = false;
                }
            } else {
                map.put("lastId", lastId);
                map.put("score", score);
            }
        }
        // "4.9E-324" (Double.MIN_VALUE) marks an invalid coordinate
        if (LocationCache.getInstance().hasLocation() == false) {
            // With no cached fix and no stored longitude, restricted users get the retry panel and
            // nothing is sent; other users fall through and send a request without coordinates.
            if (TextUtils.isEmpty(MyApplication.getLongitude())) {
                if (MyApplication.isAuditRestricted()) {
                    Log.e("Homefragment", "地址暂时为空");
                    // Retry panel: icon and button visible, search animation hidden. The button's
                    // click handler, onEmptyButtonClick, restarts location.
                    emptyRoot.setVisibility(View.VISIBLE);
                    ctlReLocRoot.setVisibility(View.GONE);
                    ivEmptyImg.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setText("Try Again");
                    tvEmptyTxt.setText(getString(R.string.unable_to_get_location));
                    searchAnimView.setVisibility(View.INVISIBLE);
                    return;
                }
            } else {
                // Stored string coordinates equal to the marker show the same retry panel for
                // every user, with no restriction check, and send nothing.
                if (TextUtils.equals(MyApplication.getLongitude(), "4.9E-324") ||
                        TextUtils.equals(MyApplication.getLatitude(), "4.9E-324")) {
                    Log.e("Homefragment", "地址暂时为空");
                    emptyRoot.setVisibility(View.VISIBLE);
                    ctlReLocRoot.setVisibility(View.GONE);
                    ivEmptyImg.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setText("Try Again");
                    tvEmptyTxt.setText(getString(R.string.unable_to_get_location));
                    searchAnimView.setVisibility(View.INVISIBLE);
                    return;
                }
                map.put("longitude", MyApplication.getLongitude());
                map.put("latitude", MyApplication.getLatitude());
                Log.e("Homefragment", "带地址去请求数据");
                if (vpnEnabled) {
                    map.put("vpnSwitch", "true");
                } else {
                    map.put("vpnSwitch", "false");
                }
            }
        } else {
            // Cached doubles are compared through String.valueOf because Double.MIN_VALUE prints
            // as "4.9E-324", so only that exact value matches.
            double longitude = LocationCache.getInstance().getLongitude();
            double latitude = LocationCache.getInstance().getLatitude();
            if (TextUtils.equals(String.valueOf(longitude), "4.9E-324") ||
                    TextUtils.equals(String.valueOf(latitude), "4.9E-324")) {
                Log.e("Homefragment", "百度经纬度错误");
                // A restricted user with a marker in the cache sends nothing; other users fall
                // through and send without coordinates.
                if (MyApplication.isAuditRestricted()) {
                    return;
                }
            } else {
                map.put("longitude", String.valueOf(longitude));
                map.put("latitude", String.valueOf(latitude));
                Log.e("Homefragment", "带地址去请求数据");
                if (vpnEnabled == false) {
                    map.put("vpnSwitch", "false");
                } else {
                    map.put("vpnSwitch", "true");
                }
            }
        }
        // Reached by every path that did not return early; clearing awaitingLocation afterwards
        // keeps later fixes from sending another first request.
        mainPresenter.loadHomeData(map);
        awaitingLocation = false;
    }

    private void initAdapter() {
        adapter = new CardStackAdapter(null);
    }

    /**
     * Stack is laid out with no offset direction and can be swiped only horizontally, both by hand
     * and programmatically through csvContent.swipe() in animateSwipe. The Slow setting built here is
     * the default swipe animation. animateSwipe later replaces it with a Fast one, which then
     * stays in effect.
     */
    private void initCardStack() {
        // Passing this fragment as the listener routes onCardSwiped, onCardAppeared,
        // onCardDisappeared, onCardDragging and onCardRewound here.
        layoutManager = new CardStackLayoutManager(getActivity(), this);
        layoutManager.setStackFrom(StackFrom.None);
        // Two cards are drawn, and a scale interval of 1.0 keeps the card behind at full size
        // rather than shrinking it.
        layoutManager.setVisibleCount(2);
        layoutManager.setScaleInterval(1.0f);
        // A manual drag counts as a swipe once it passes 0.3 of the threshold distance, and cards
        // tilt by up to 50 degrees while dragged.
        layoutManager.setSwipeThreshold(0.3f);
        layoutManager.setMaxDegree(50.0f);
        layoutManager.setDirections(Direction.HORIZONTAL);
        layoutManager.setCanScrollHorizontal(true);
        layoutManager.setCanScrollVertical(false);
        // Allows both finger swipes and the programmatic csvContent.swipe() used by animateSwipe.
        layoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual);
        layoutManager.setOverlayInterpolator(new LinearInterpolator());
        SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                .setDuration(Duration.Slow.duration)
                .setInterpolator(new AccelerateInterpolator())
                .build();
        layoutManager.setSwipeAnimationSetting(setting);
        csvContent.setLayoutManager(layoutManager);
        scrollListener = new CardScrollListener();
        csvContent.addOnScrollListener(scrollListener);
        csvContent.setAdapter(adapter);
        // Change animations are turned off so that notifyItemChanged and notifyItemRangeChanged
        // rebind a card in place instead of cross-fading it.
        RecyclerView.ItemAnimator animator = csvContent.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Taps on child views inside a card go to onChildClick, which handles only the chat
        // button.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
    }

    private void initWindow() {
        setStatusBarTransparent();
    }

    /**
     * Stops any earlier client before replacing it, so two clients never feed fixes to the shared
     * listener at once; setAgreePrivacy is called before the client is constructed.
     */
    private void startLocation() {
        try {
            LocationClient.setAgreePrivacy(true);
            if (locationClient != null) {
                locationClient.stop();
            }
            locationClient = new LocationClient(getActivity());
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("BD09ll");
            // A scan span of 2000 ms asks for a fix every 2 seconds until the listener stops the
            // client after a valid fix.
            option.setScanSpan(2000);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(false);
            option.SetIgnoreCacheException(false);
            // Wi-Fi cache timeout of 5 * 60 * 1000 = 300000 ms, that is five minutes.
            option.setWifiCacheTimeOut(5 * 60 * 1000);
            option.setEnableSimulateGps(false);
            option.setIsNeedLocationPoiList(true);
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Called from initView before the views are set up; setting firstLoad to true lets the first
     * loadCards send the initial view report.
     */
    private void resetState() {
        loadMore = false;
        pendingRefresh = false;
        swipedPosition = 0;
        firstLoad = true;
        viewedAccountIds = new ArrayList<>();
        leftCount = 1;
    }

    /**
     * Unrestricted users start location whether or not permission was granted; restricted users
     * who deny it see the relocation panel. The anonymous handler in checkLocationPermission
     * applies the same rule.
     */
    private void onLocationPermissionResult(Boolean granted) throws Exception {
        if (granted || !MyApplication.isAuditRestricted()) {
            startLocation();
        } else {
            ctlReLocRoot.setVisibility(View.VISIBLE);
            emptyRoot.setVisibility(View.GONE);
        }
    }

    /**
     * For the chat button, unrestricted users open the chat directly, while restricted users first
     * query the chat box through showChatBox. Taps on a position with no item are ignored.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        HomeBean data = this.adapter.getItem(position);
        int id = view.getId();
        if (data != null) {
            String accountId = data.getAccountId();
            if (id == R.id.iv_fg_home_chats) {
                if (!MyApplication.isAuditRestricted()) {
                    new ChatIntentBuilder(getActivity(), accountId).withFrom("home").open();
                } else {
                    showChatBox(accountId);
                }
            }
        }
    }

    @OnClick(R.id.ctl_request_location_root)
    public void doRequestLocationPermiss(View view) {
        if (PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS)) {
            final Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (LocationUtils.isLocationEnabled(getActivity())) {
                    loadCards(null, null);
                    return;
                } else {
                    intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                if (LocationUtils.isLocationEnabled(getActivity())) {
                    loadCards(null, null);
                    return;
                } else {
                    intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        } else {
            final Intent intent;
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            final Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            intent.setData(uri);
            startActivityForResult(intent, 48);
        }
    }

    /**
     * Retry: setting awaitingLocation makes the next valid fix send a request, and clearing
     * loadMore makes its answer replace the cards instead of appending.
     */
    private void onEmptyButtonClick(View view) {
        Object tag = tvEmptyBtn.getTag();
        loadMore = false;
        awaitingLocation = true;
        startLocation();
    }

    /**
     * Fed from sharedViewModel.getUnreadCount in initListener; only the value 100 restarts
     * location.
     */
    private void onLocationCodeChanged(Integer integer) {
        if (integer == 100) {
            startLocation();
        }
    }

    /**
     * Returns early on an empty list or when the top position is past the end, before reading the
     * top card.
     */
    private void checkCurrentCard(Boolean value) {
        List<HomeBean> data = adapter.getData();
        if (data.size() == 0)
            return;
        if (layoutManager.getTopPosition() >= data.size())
            return;
        HomeBean bean = data.get(layoutManager.getTopPosition());
    }

    /**
     * Shows a guide page that circles highView each time the clear event fires, because alwaysShow
     * is true; it does nothing while dragging or before any card has appeared.
     */
    private void showCardGuide(Boolean show) {
        if (isDragging == true || highView == null) {
            return;
        }
        com.app.hubert.guide.NewbieGuide.with(this).setLabel("cardviewpop").alwaysShow(true).addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                .addHighLight(highView, HighLight.Shape.CIRCLE, 0, new app.guide.GuidePage(R.layout.guide_view_cardview_pop, 3, 0))).show();
    }

    /**
     * Permission result after request code 104: on a grant, hides the relocation panel and rebinds
     * the visible cards; on a denial, shows the panel instead of emptyRoot.
     */
    private void handleLocationResult(Boolean granted) throws Exception {
        if (granted) {
            ctlReLocRoot.setVisibility(View.GONE);
            refreshCardItems(true);
        } else {
            ctlReLocRoot.setVisibility(View.VISIBLE);
            emptyRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Swipes the top card by code only when at least one card is already gone (top > 0) and the
     * view is neither laying out nor animating. The Fast/Decelerate setting replaces the Slow one
     * for all later swipes. handleLoginRedirect runs whether or not the swipe happened, and only
     * code 1 leads to login.
     */
    private void animateSwipe(Direction direction, int code) {
        int currentPosition = layoutManager.getTopPosition();
        boolean notComputing = !csvContent.isComputingLayout();
        boolean notAnimating = !csvContent.isAnimating();
        if (currentPosition > 0 && notComputing && notAnimating) {
            SwipeAnimationSetting setting = new SwipeAnimationSetting.Builder()
                    .setDirection(direction)
                    .setDuration(Duration.Fast.duration)
                    .setInterpolator(new DecelerateInterpolator())
                    .build();
            layoutManager.setSwipeAnimationSetting(setting);
            csvContent.swipe();
        }
        handleLoginRedirect(code);
    }

    private void showClubPopup() {
        if (ClubPopupWindowNew.isClubPopupShowing() == false) {
            new ClubPopupWindowNew(getActivity());
        }
    }

    /**
     * Only restricted users report. A negative position sends the initial report: empty
     * viewAccountIds plus the stored login ids. Otherwise it reports item position - 1, the card
     * that just left the top; after card 0 is swiped the top is 1 and item 0 is sent. If that item
     * is missing, map stays null and nothing is sent. The response goes with the same direction to
     * handleCardSwipeResult, and errors are ignored.
     */
    private void loadOtherViewInfo(final Direction direction, int position) {
        if (!MyApplication.isAuditRestricted()) {
            return;
        }
        HashMap<String, String> map = null;
        if (position < 0) {
            map = new HashMap<>();
            map.put("viewAccountIds", "");
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (StringUtils.isEmpty(accountId) == false) {
                map.put("accountId", accountId);
            }
            if (StringUtils.isEmpty(sessionId) == false) {
                map.put("sessionId", sessionId);
            }
        } else {
            HomeBean bean = adapter.getItem(position - 1);
            if (bean != null) {
                String accountId = bean.getAccountId();
                map = new HashMap<>();
                if (leftCount >= 0) {
                    map.put("viewAccountIds", accountId);
                }
                String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
                String loginSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
                if (StringUtils.isEmpty(loginAccountId) == false) {
                    map.put("accountId", loginAccountId);
                }
                if (StringUtils.isEmpty(loginSessionId) == false) {
                    map.put("sessionId", loginSessionId);
                }
            }
        }
        RequestBody body = ApiClient.toFormBody(map);
        // The request goes out only when the map was built and holds at least one field.
        if (map != null && !map.isEmpty()) {
            ApiClient.getInstance().getOtherViewDto(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.observers.DefaultObserver<ResultResponse<OtherViewDtoBean>>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(ResultResponse<OtherViewDtoBean> response) {
                            Log.d("TAGG", "onCardSwiped.endNet=" + hadBrowsedCount);
                            handleCardSwipeResult(direction, response.code, response.msg, response.data);
                        }
                    });
        }
    }

    /**
     * A null direction, from the initial report, never swipes. Code 2 for a restricted user shows
     * the no-more-data state instead. Posting with delay 0 runs the swipe on a later turn of the
     * main loop, after the current callback and layout pass.
     */
    private void delayedSwipe(Direction direction, int code) {
        if (direction == null) {
            return;
        }
        if (code == 2) {
            if (MyApplication.shouldRestrictUser()) {
                showNoMoreData();
                return;
            }
        }
        csvContent.postDelayed(() -> animateSwipe(direction, code), 0);
    }

    /**
     * Acts only when every card has been swiped: with 5 cards, a top of 5 hides the stack and
     * shows no_more_data, while a top of 4 changes nothing.
     */
    private void showNoMoreData() {
        int position = layoutManager.getTopPosition();
        int itemCount = adapter.getItemCount();
        if (position == itemCount) {
            csvContent.setVisibility(View.INVISIBLE);
            showEmptyMessage(R.string.no_more_data);
        }
    }

    /**
     * On API 23 and up the second call replaces the flags with LAYOUT_FULLSCREEN alone, so
     * LAYOUT_STABLE is dropped there.
     */
    private void setStatusBarTransparent() {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * With closeIfNeeded, the club popup opens after 100 ms; otherwise it opens at once. Both
     * paths check isClubPopupShowing so popups are not stacked.
     */
    private void showActivatePopup(ActivatePopBean bean, boolean closeIfNeeded) {
        if (closeIfNeeded) {
            csvContent.postDelayed(() -> showClubPopup(), 100);
        } else {
            if (ClubPopupWindowNew.isClubPopupShowing() == false) {
                new ClubPopupWindowNew(getActivity());
            }
        }
    }

    private void showEmptyMessage(@StringRes int messageRes) {
        showEmptyState(getString(messageRes));
    }

    /**
     * Turns the shared panel into an error card: it stops the ripple, sets the failure icon and
     * sets the refresh button's text, color and background. It leaves csvContent alone, so callers
     * such as showNoMoreData hide the stack themselves.
     */
    private void showEmptyState(CharSequence message) {
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        tvEmptyTxt.setText(message);
        waveView.stop();
        ivEmptyImg.setImageResource(R.mipmap.ic_home_card_load_failed);
        tvEmptyBtn.setText(R.string.card_update);
        tvEmptyBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black33));
        tvEmptyBtn.setBackgroundResource(R.drawable.card_error_btn_back_shape);
        // Cloning first keeps the container's other constraints. The icon is centred over the
        // search area at 30% width and a 1:1 ratio, the text sits at vertical bias 0.48, and the
        // 3:1 button at 0.7.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ctlEmptyContainer);
        constraintSet.setVisibility(R.id.search_item_card_error, ConstraintSet.INVISIBLE);
        constraintSet.setVisibility(R.id.iv_item_card_error_icon, ConstraintSet.VISIBLE);
        constraintSet.setVisibility(R.id.tv_item_card_error_btn, ConstraintSet.VISIBLE);
        constraintSet.connect(R.id.iv_item_card_error_icon, ConstraintSet.START, R.id
                .search_item_card_error, ConstraintSet.START);
        constraintSet.connect(R.id.iv_item_card_error_icon, ConstraintSet.END, R.id
                .search_item_card_error, ConstraintSet.END);
        constraintSet.connect(R.id.iv_item_card_error_icon, ConstraintSet.TOP, R.id
                .search_item_card_error, ConstraintSet.TOP);
        constraintSet.connect(R.id.iv_item_card_error_icon, ConstraintSet.BOTTOM, R.id
                .search_item_card_error, ConstraintSet.BOTTOM);
        constraintSet.setVerticalBias(R.id.iv_item_card_error_icon, 0.5f);
        constraintSet.setHorizontalBias(R.id.iv_item_card_error_icon, 0.5f);
        constraintSet.constrainPercentWidth(R.id.iv_item_card_error_icon, 0.3f);
        constraintSet.setDimensionRatio(R.id.iv_item_card_error_icon, "1:1");
        constraintSet.setVerticalBias(R.id.tv_item_card_error_desc, 0.48f);
        constraintSet.setDimensionRatio(R.id.tv_item_card_error_btn, "3:1");
        constraintSet.setVerticalBias(R.id.tv_item_card_error_btn, 0.7f);
        constraintSet.applyTo(ctlEmptyContainer);
    }

    /**
     * Restores the plain card view after a successful load; emptyRoot goes INVISIBLE rather than
     * GONE, which onCardAppeared later tests against VISIBLE.
     */
    private void hideEmptyState() {
        csvContent.setVisibility(View.VISIBLE);
        emptyRoot.setVisibility(View.INVISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.INVISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyTxt.setText("");
        tvEmptyBtn.setVisibility(View.GONE);
        waveView.stop();
    }

    /**
     * Uses the top activity from ActivityStack rather than this fragment's host, and only if it is
     * a resumed BaseCustomActivity; that activity is finished after login is launched.
     */
    private void redirectToLogin() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof BaseCustomActivity && ((BaseCustomActivity) activity).isActivityResumed()) {
            activity.startActivity(new Intent(activity, SplashLoginActivity.class));
            activity.finish();
        }
    }

    /**
     * True hides the stack entirely; false keeps the remaining card visible while the search
     * animation runs behind it.
     */
    private void showSearchAnim(boolean hideCards) {
        if (hideCards) {
            csvContent.setVisibility(View.INVISIBLE);
        } else {
            csvContent.setVisibility(View.VISIBLE);
        }
        emptyRoot.setVisibility(View.VISIBLE);
        ctlReLocRoot.setVisibility(View.GONE);
        searchAnimView.setVisibility(View.VISIBLE);
        ivEmptyImg.setVisibility(View.INVISIBLE);
        tvEmptyBtn.setVisibility(View.GONE);
        tvEmptyTxt.setText("");
        waveView.start();
    }

    /**
     * Resets the browse counter and creates the adapter before initCardStack, which attaches it to
     * csvContent.
     */
    private void initViews() {
        hadBrowsedCount = 0;
        initAdapter();
        initCardStack();
    }

    /**
     * The failure message from onFailed becomes the adapter tag that getCurrentCardId returns, and
     * then the visible cards are rebound.
     */
    private void refreshAfterUpdate(String tag) {
        adapter.setAdapterTag(tag);
        refreshCardItems(false);
    }

    /**
     * Rebinds from the top position to the end of the stack: with 10 items and a top of 3, count
     * is 10 - 3 + 1 = 8, starting at position 3.
     */
    private void refreshCardItems(boolean refresh) {
        // Returns early when the fragment is not attached, since it is called from permission and
        // activity results that can arrive late.
        if (!isAdded()) {
            return;
        }
        int position = layoutManager.getTopPosition();
        if (position >= 0 && position < layoutManager.getItemCount()) {
            int count = layoutManager.getItemCount() - position + 1;
            adapter.notifyItemRangeChanged(position, count);
        }
        String clubKey = AppConstants.buildClubMemberKey();
        String clubFlag = PreferenceHelper.getInstance().getString(clubKey);
    }

    /**
     * Returns the tag last set by refreshAfterUpdate, or null before initViews has created the
     * adapter.
     */
    @Nullable
    public String getCurrentCardId() {
        if (adapter != null) {
            return adapter.getAdapterTag();
        } else {
            return null;
        }
    }

    @Override
    public void onSemLoaded(SemBean sem) {
    }

    @SuppressLint("CheckResult")
    private void checkLocationPermission() {
        if (PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS)) {
            Log.e("Homefragment", "有位置权限");
            if (LocationUtils.isLocationEnabled(getActivity()) || MyApplication.isLoggedIn() == false) {
                startLocation();
            } else {
                ctlReLocRoot.setVisibility(View.VISIBLE);
                emptyRoot.setVisibility(View.GONE);
            }
        } else {
            Log.e("Homefragment", "没有位置权限");
            if (PreferenceHelper.getInstance().getInt("key_show_nogps_type") == 2) {
                NoGpsPop pop = new NoGpsPop(getActivity());
                pop.showPopupWindow();
                pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The permission request is made only after the popup is dismissed, so it
                        // follows the popup's explanation instead of overlapping it.
                        new RxPermissions(HomeFragment.this)
                                .request(AppConstants.LOCATION_PERMISSIONS)
                                .subscribe(granted -> handlePermissionResult(granted));
                    }

                    private void handlePermissionResult(Boolean granted) throws Exception {
                        if (granted || !MyApplication.isAuditRestricted()) {
                            startLocation();
                        } else {
                            ctlReLocRoot.setVisibility(View.VISIBLE);
                            emptyRoot.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                new RxPermissions(this)
                        .request(AppConstants.LOCATION_PERMISSIONS)
                        .subscribe(granted -> onLocationPermissionResult(granted));
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void notifyCardUpdated(String accountId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(adapter.getData().get(i).getAccountId(), accountId)) {
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);//刷新指定position的item
                break;
            }
        }
    }

    /**
     * Shows a loading dialog, then posts the login ids, otherId and from=HOMECARD. Code 100 opens
     * BoxSendPop with the returned data, code 109 opens the chat directly, and any other code or
     * an error only dismisses the dialog.
     */
    private void showChatBox(String accountId) {
        LoadingHelper.show(getActivity());
        HashMap<String, String> map = new HashMap<>();
        String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (StringUtils.isEmpty(loginAccountId) == false) {
            map.put("accountId", loginAccountId);
        }
        if (StringUtils.isEmpty(sessionId) == false) {
            map.put("sessionId", sessionId);
        }
        if (StringUtils.isEmpty(accountId) == false) {
            map.put("otherId", accountId);
        }
        map.put("from", "HOMECARD");
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getChatBox(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ChatBoxBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        chatBoxDisposable = disposable;
                    }

                    @Override
                    public void onNext(ResultResponse<ChatBoxBean> response) {
                        LoadingHelper.dismiss();
                        Integer code = response.code;
                        if (code == 100) {
                            new BoxSendPop(getActivity(), accountId, response.data).showPopupWindow();
                        } else if (code == 109) {
                            new ChatIntentBuilder(getActivity(), accountId).withFrom("home").open();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Parses the message as a boolean with false as the default; true reads the stored video
     * status, and false with closeIfNeeded opens the club popup after a delay.
     */
    private void checkVideoStatus(String videoVerified, boolean closeIfNeeded) {
        boolean verified = NumberUtils.parseBoolean(videoVerified, false);
        if (verified) {
            readVideoVerifyStatus();
        } else {
            if (closeIfNeeded) {
                showActivatePopup(null, true);
            }
        }
    }

    private void readVideoVerifyStatus() {
        String[] codes = getResources().getStringArray(R.array.VideoVerifyStatus);
        String loginUserVideoStatus = PreferenceHelper.getInstance().getString("key_login_user_video_status");
        if (TextUtils.equals(codes[0], loginUserVideoStatus)) {
        } else if (TextUtils.equals(codes[3], loginUserVideoStatus)) {
        }
    }

    /**
     * Acts only for restricted users, an attached fragment and a MainActivity host. Code 100
     * forces a swipe only when leftCount < 0. Codes 113, 116 and -500 force one, with a toast for
     * 116 and -500. Code 103 adds an optional toast and a VIP popup built from the server's type
     * and from, or blanks. Codes 213 and 216 open a VIP popup kept in vipPopup. Any other code
     * goes to ExceptionUtils. Forced swipes use codes 3 or 4, never the login code 1.
     */
    private void handleCardSwipeResult(Direction direction, int code, String message, OtherViewDtoBean viewBean) {
        if (!MyApplication.isAuditRestricted()) {
            return;
        }
        if (isDetached()) {
            return;
        }
        if (getActivity() instanceof MainActivity) {
            if (viewBean != null) {
                // leftCount is updated whenever data is present, even if the host is not resumed
                // and the rest of the response is dropped.
                leftCount = NumberUtils.max(viewBean.getLeftNum(), 1);
                Log.e("cardSwip", "leftNum == " + viewBean.getLeftNum());
            }
            // Nothing is shown or swiped unless the host activity is resumed.
            if ((((MainActivity) getActivity()).isActivityResumed())) {
                if (code == 100) {
                    if (leftCount < 0) {
                        delayedSwipe(direction, 3);
                    }
                } else {
                    if (code == 113) {
                        delayedSwipe(direction, 4);
                        String type = getResources().getStringArray(R.array.CoinUseType)[3];
                    } else if (code == 116 || code == -500) {
                        delayedSwipe(direction, 4);
                        ToastUtils.show(message);
                    } else if (code == 103) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(message);
                        }
                        delayedSwipe(direction, 4);
                        if (viewBean != null) {
                            String type = viewBean.getType();
                            String from = viewBean.getFrom();
                            new BuyVipPopupWindow(getActivity(), type, from);
                        } else {
                            new BuyVipPopupWindow(getActivity(), "", "");
                        }
                    } else if (code == 213 || code == 216) {
                        delayedSwipe(direction, 4);
                        if (code == 216) {
                            ToastUtils.show(message);
                        }
                        // Fixed entries from the CoinUseType and VipForm resource arrays choose
                        // the popup's type and source.
                        String type = getResources().getStringArray(R.array.CoinUseType)[3];
                        String from = getResources().getStringArray(R.array.VipForm)[14];
                        vipPopup = new BuyVipPopupWindow(getActivity(), type, from);
                    } else {
                        if (code == 102) {
                            delayedSwipe(direction, 4);
                        }
                        delayedSwipe(direction, 4);
                        ExceptionUtils.serviceException(code, message, true);
                    }
                }
            }
        }
    }

    private void handleLoginRedirect(int code) {
        // Only code 1, sent by onCardSwiped at the logged-out browse limit, redirects to login.
        if (code == 1) {
            redirectToLogin();
        }
    }

    @Override
    public void onCodeFailed(int code, String message) {
        if (code == 100 && !TextUtils.isEmpty(message)) {
            PreferenceHelper.getInstance().putString(AppConstants.buildClubMemberKey(), String.valueOf(NumberUtils.parseBoolean(message, false)));
            checkVideoStatus(message, true);
        }
    }

    @Override
    public void onFailed(int code, String message) {
        refreshAfterUpdate(message);
    }

    @Override
    public void onVideoMatched(VideoMatchInfoVo result) {
    }

    @Override
    public void onNoticesLoaded(List<NoticeBean> result) {
    }

    @Override
    public void onHomeDataLoaded(int code, String message, HomeDataBean result) {
        if (code == 100) {
            // result is read without a null check on code 100.
            List<HomeBean> homeList = result.getHomeDtoList();
            boolean empty = homeList == null || homeList.isEmpty();

            rotaryBall.pause();
            ctWide.setVisibility(View.GONE);
            if (empty) {
                int messageRes;
                List<HomeBean> data = adapter.getData();
                if (data.isEmpty()) {
                    messageRes = R.string.empty_nothing;
                } else {
                    messageRes = R.string.no_more_data;
                }
                showEmptyMessage(messageRes);
            } else {
                hideEmptyState();
                if (MyApplication.isLoggedIn()) {
                    if (loadMore) {
                        adapter.addData(homeList);
                    } else {
                        adapter.setNewData(homeList);
                    }
                    // The cursor comes from the last card of this page: with 20 cards it is item
                    // 19. Logged-out loads always replace the cards and leave the cursor
                    // unchanged.
                    lastAccountId = homeList.get(homeList.size() - 1).getAccountId();
                    lastScore = homeList.get(homeList.size() - 1).getScore();
                } else {
                    adapter.setNewData(homeList);
                }
            }
        } else if (code == 240) {
            ctWide.setVisibility(View.VISIBLE);

            rotaryBall.resume();
            ctWide.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLocation();
                    sharedViewModel.setShowDialogEvent(true);
                }
            }, 2000);

        } else if (code == 111) {
            ctlReLocRoot.setVisibility(View.VISIBLE);
            emptyRoot.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(message)) {
                // Turns a literal backslash followed by n, as it arrives in the server text, into
                // a real line break.
                message = message.replace("\\n", "\n");
            }
            showEmptyState(message);
        }
    }

    @Override
    public void lazyLoad() {
        checkLocationPermission();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void initListener() {
        EventBusUtil.register(this);
        tvEmptyBtn.setOnClickListener(view -> onEmptyButtonClick(view));
        sharedViewModel.getUnreadCount().observe(this, integer -> onLocationCodeChanged(integer));
        sharedViewModel.getOnlineState().observe(this, value -> checkCurrentCard(value));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onLoadError(Throwable error) {
        int messageRes;
        if (ExceptionUtils.handleException(error, false).getCode() == ExceptionUtils.NETWORK_ERROR) {
            messageRes = R.string.net_error;
        } else {
            messageRes = R.string.server_error;
        }
        showEmptyMessage(messageRes);
    }

    @Override
    public void onSaveError(Throwable error) {

    }

    @Override
    public void initView(View view) {
        mainPresenter = new MainPresenter(this);
        resetState();
        initWindow();
        initViews();

        sharedViewModel = (SharedViewModel) getViewModel(SharedViewModel.class);
        String loginAvatar = MyApplication.getLoginHead();
        Glide.with(this)
                .load(loginAvatar)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(ivHead);
        vpnEnabled = MyApplication.isVpnActive();
        sharedViewModel.getClearEvent().observe(this, value -> showCardGuide(value));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public void onCardDisappeared(View view, int position) {
        Log.d("TAGG", "onCardDisappearedmHadBrowsedCount == " + hadBrowsedCount);
        swipedPosition = position + 1;
        pendingRefresh = true;
    }

    @Override
    public void onCardDragging(Direction direction, float ratio) {
        isDragging = this.layoutManager.getCardStackState().status.isDragging();
    }

    @Override
    public void onLoathe(String accountId) {
        List<HomeBean> data = adapter.getData();
        int currentIndex = layoutManager.getTopPosition();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getAccountId(), accountId) && i >= currentIndex) {
                data.remove(i);
                adapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public void onCardAppeared(View view, int position) {
        Log.d("TAGG", "onCardAppearedmHadBrowsedCount == " + hadBrowsedCount);
        List<HomeBean> data = adapter.getData();
        if (view != null)
            highView = view.findViewById(R.id.iv_fg_home_high);
        if ((data.size() > layoutManager.getTopPosition())) {
            HomeBean bean = data.get(layoutManager.getTopPosition());
        }
        if (layoutManager.getTopPosition() >= adapter.getItemCount() - 1) {
            if (emptyRoot.getVisibility() == View.VISIBLE) {
                return;
            }
            emptyRoot.setVisibility(View.VISIBLE);
        } else {
            if (emptyRoot.getVisibility() != View.VISIBLE) {
                return;
            }
            emptyRoot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCardSwiped(Direction direction) {
        isDragging = layoutManager.getCardStackState().status.isDragging();
        // Stops counting at Integer.MAX_VALUE so the counter cannot wrap to a negative value.
        if (hadBrowsedCount < Integer.MAX_VALUE) {
            hadBrowsedCount++;
        }
        int position = layoutManager.getTopPosition();
        int itemCount = adapter.getItemCount();
        Log.d("TAGG", "onCardSwiped.BrowsedCount=" + hadBrowsedCount);
        if (MyApplication.isLoggedIn()) {
            List<HomeBean> data = adapter.getData();
            if (data.size() > position) {
                HomeBean bean = data.get(position);
            }
            // Reports the card that just left the top, at position - 1.
            loadOtherViewInfo(direction, position);
            // Prefetch: with 20 cards, swiping card 18 makes the top 19, the last card, so the
            // next page is requested with the stored cursor and appended.
            if (position == itemCount - 1) {
                loadMore = true;
                loadCards(lastAccountId, lastScore);
            } else if (position == itemCount) {
                if (emptyRoot.getVisibility() == View.VISIBLE) {
                    if (ivEmptyImg.getVisibility() == View.VISIBLE) {
                        // An error panel with its icon is already showing, so the empty stack is
                        // hidden and the panel keeps a message and a visible retry button.
                        csvContent.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(tvEmptyTxt.getText().toString())) {
                            tvEmptyTxt.setText(R.string.empty_nothing);
                        }
                        tvEmptyBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (itemCount == 1 && leftCount > 1) {
                        loadCards(null, null);
                    }
                }
            }
        } else {
            if (hadBrowsedCount >= maxBrowseCount) {
                delayedSwipe(direction, 1);
            } else {
                showNoMoreData();
            }
            if (position >= itemCount) {
                showNoMoreData();
            }
        }
    }

    @Override
    public void onUserLocked(UserLockBean bean, String from, HomeBean homeBean) {
        if (null != bean) {
            if (bean.isUnLocked() || bean.isUserUnLocked()) {
                HashMap<String, String> map = new HashMap<>();
                double longitude = LocationCache.getInstance().getLongitude();
                double latitude = LocationCache.getInstance().getLatitude();
                map.put("longitude", String.valueOf(longitude));
                map.put("latitude", String.valueOf(latitude));
                if (vpnEnabled) {
                    map.put("vpnSwitch", "true");
                } else {
                    map.put("vpnSwitch", "false");
                }
                Log.e("HomeFragment", "带地址去请求数据");
                ApiClient apiClient = ApiClient.getInstance();
                String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
                String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
                if (StringUtils.isEmpty(accountId) == false) {
                    map.put("accountId", accountId);
                }
                if (StringUtils.isEmpty(sessionId) == false) {
                    map.put("sessionId", sessionId);
                }
                apiClient.getHomeData(ApiClient.toFormBody(map))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultResponse<HomeDataBean>>() {
                            @Override
                            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            }

                            @Override
                            public void onNext(ResultResponse<HomeDataBean> response) {
                                List<HomeBean> datas = response.data.getHomeDtoList();
                                // Index 0 puts the unlocked card at the front of the new data.
                                datas.add(0, homeBean);
                                adapter.setNewData(datas);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            if (!adapter.getData().isEmpty()) {
                if (PermissionUtils.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS)) {
                    refreshCardItems(true);
                } else {
                    ctlReLocRoot.setVisibility(View.VISIBLE);
                    new RxPermissions(this)
                            .request(AppConstants.LOCATION_PERMISSIONS)
                            .subscribe(granted -> handleLocationResult(granted));
                }
                return;
            }
            loadMore = false;
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            return;
        } else if (requestCode == 108) {
            int position = layoutManager.getTopPosition();
            HomeBean item = adapter.getItem(position);
            if (item != null) {
                mainPresenter.loadUserLock(item.getAccountId(), item);
            }
            return;
        } else if (requestCode != 48) {
            return;
        }
        checkLocationPermission();
    }

    @Override
    public void onCardCanceled() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainPresenter.unsubscribe();
        EventBusUtil.unregister(this);
        if (csvContent != null && scrollListener != null) {
            csvContent.removeOnScrollListener(scrollListener);
        }
        if (adapter.breathAnimatorSet != null) {
            adapter.breathAnimatorSet.cancel();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        if (chatBoxDisposable != null && !chatBoxDisposable.isDisposed()) {
            chatBoxDisposable.dispose();
            LoadingHelper.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCardRewound() {
        int count = hadBrowsedCount;
        if (count > 0) {
            count--;
        } else {
            count = 0;
        }
        hadBrowsedCount = count;
        Log.d("TAGG", "onCardRewound");
    }

    public class CardScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int position = layoutManager.getTopPosition();
                boolean notComputing = !csvContent.isComputingLayout();
                boolean notAnimating = !csvContent.isAnimating();
                boolean samePosition = position == swipedPosition;
                if (pendingRefresh) {
                    if (notComputing && notAnimating && samePosition && position > 0) {
                        int itemCount = layoutManager.getItemCount();
                    }
                    pendingRefresh = false;
                }
            }
        }
    }

    public class HomeLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            HashMap<String, String> map = new HashMap<>();
            if (location == null) {
                if (MyApplication.isAuditRestricted() || awaitingLocation == false) {
                    Log.e("Homefragment", "地址为空");
                    emptyRoot.setVisibility(View.VISIBLE);
                    ctlReLocRoot.setVisibility(View.GONE);
                    ivEmptyImg.setVisibility(View.VISIBLE);
                    tvEmptyBtn.setVisibility(View.VISIBLE);
                    // Hard-coded retry texts shown in the empty panel; the button click is handled
                    // by onEmptyButtonClick.
                    tvEmptyBtn.setText("请重试");
                    tvEmptyTxt.setText("无法获取位置信息，请重试");
                    searchAnimView.setVisibility(View.INVISIBLE);
                    return;
                }
                showSearchAnim(true);
                mainPresenter.loadHomeData(map);
            } else {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // The cache is written before the validity check, so LocationCache can hold the
                // marker; requestHomeList checks for this.
                LocationCache.getInstance().setLongitude(longitude);
                LocationCache.getInstance().setLatitude(latitude);
                if (TextUtils.equals(String.valueOf(longitude), "4.9E-324") ||
                        TextUtils.equals(String.valueOf(latitude), "4.9E-324")) {
                    Log.e("HomeFragment", "百度经纬度错误");
                    if (MyApplication.isAuditRestricted() || awaitingLocation == false) {
                        return;
                    }
                    mainPresenter.loadHomeData(map);
                } else {
                    if (awaitingLocation) {
                        map.put("longitude", String.valueOf(longitude));
                        map.put("latitude", String.valueOf(latitude));
                        Log.e("HomeFragment", "带地址去请求数据");
                        handleLocationSuccess(location, map);
                        awaitingLocation = false;
                    }
                    // Stopped only after a valid fix; null and marker fixes leave the client
                    // running so a later scan can succeed.
                    locationClient.stop();
                    return;
                }
            }
            // Reached only after a null or marker fix was sent without coordinates; the valid-fix
            // path returns earlier and clears the flag itself.
            awaitingLocation = false;
        }
    }

    private void handleLocationSuccess(BDLocation location, HashMap<String, String> map) {
        // Writes the cache again and shows the search animation over a hidden stack. The
        // coordinates are put again and vpnSwitch is added before the request goes through the
        // presenter; the caller clears awaitingLocation.
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        LocationCache.getInstance().setLongitude(longitude);
        LocationCache.getInstance().setLatitude(latitude);
        showSearchAnim(true);
        if (TextUtils.equals(String.valueOf(longitude), "4.9E-324") ||
                TextUtils.equals(String.valueOf(latitude), "4.9E-324")) {
            Log.e("HomeFragment", "百度经纬度错误");
            if (MyApplication.isAuditRestricted()) {
                return;
            }
        } else {
            map.put("longitude", String.valueOf(longitude));
            map.put("latitude", String.valueOf(latitude));
            if (vpnEnabled) {
                map.put("vpnSwitch", "true");
            } else {
                map.put("vpnSwitch", "false");
            }
            Log.e("HomeFragment", "带地址去请求数据");
        }
        mainPresenter.loadHomeData(map);
    }
}
