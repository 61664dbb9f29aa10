/*
 * Data-binding adapters for the profile, visitor, main, chat and boost screens. Generated binding
 * code calls each static method with a view and a bound value, and the method pushes that value
 * into the view, wires listeners or starts animations. The profile page pairs a pull-to-zoom
 * banner (a touch listener that stretches it, and an animator that shrinks it back) with a report
 * popup whose block choice posts a form request answered by BlockUserObserver. Several adapters
 * cast a view's context or parent to one class, so they only work in the matching layouts. Shared
 * state is written through AppConstants flags, PreferenceHelper and the application's
 * SharedViewModel.
 */
package app.binding;

import app.flipper.FlipperViews;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.adapter.TabPagerAdapter;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.widget.flycotab.SlidingTabLayout;
import com.torletor.hiyo.library.widget.flycotab.SlidingTabLayoutSelect;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.model.DatasBean;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.ui.chats.adapter.SeeMeListAdapter;
import com.torletor.hiyo.ui.chats.fragment.RecentChatsFragment;
import com.torletor.hiyo.ui.home.fragment.HomeFragment;
import com.torletor.hiyo.ui.home.fragment.NearByFragment;
import com.torletor.hiyo.ui.mine.adapter.BannerAdapter;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.torletor.hiyo.widget.BoostView;
import com.torletor.hiyo.widget.CircleProgressView;
import com.torletor.hiyo.widget.CustomScrollViewPager;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.LovePopView;
import com.torletor.hiyo.widget.LoveView;
import com.torletor.hiyo.widget.easynavigation.view.EasyNavigationBar;
import com.torletor.hiyo.widget.popup.ReportDropPop;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapter.FlowLabelAdapter;
import app.adapter.TagFlowAdapter;
import app.api.ApiClient;
import app.chat.ChatIntentBuilder;
import app.config2.AppConstants;

import loading.LoadingHelper;
import util.SpanBuilder;

import util.PreferenceHelper;
import util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;

/**
 * Every member is static. Per-view state lives only in locals captured by the listeners these
 * methods install.
 */
public class UserHomeBindingAdapters {


    /**
     * Public entry to the release animation. bindScrollChange calls it on ACTION_UP to shrink the
     * banner from its stretched height back to zoomViewInitHeight.
     */
    public static void restoreBannerHeight(Banner zoomBanner, final int zoomViewInitHeight) {
        animateBannerHeight(zoomBanner, zoomViewInitHeight);
    }



    /**
     * Pull-to-zoom for the profile banner. While the scroll view sits at its top, dragging down
     * stretches the banner with the drag, and lifting the finger animates it back. The view's
     * context must be a UserHomeOtherMvvmActivity, because events this listener does not consume
     * are passed to that activity's onTouchEvent.
     */
    @BindingAdapter("setScrollChange")
    public static void bindScrollChange(NestedScrollView scrollView, OtherUserBean data) {
        // One-element arrays let the anonymous listener change these values between touch events,
        // which captured plain locals could not do.
        boolean[] isMoving = {false};
        Banner zoomBanner = scrollView.findViewById(R.id.iv_act_home_banner);
        int h1 = zoomBanner.getLayoutParams().height;
        // A non-positive layout height is a size constant such as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2), not pixels, so 375dp converted to pixels is used as the base height
        // instead.
        if (h1 <= 0) {
            h1 = DensityUtils.dip2px(scrollView.getContext(), 375f);
        } else {
            h1 = zoomBanner.getLayoutParams().height;
        }

        int zoomViewInitHeight = h1;
        float[] mPuppyFirstY = {0};
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams params = zoomBanner.getLayoutParams();
                switch (event.getAction()) {

                    // There is no ACTION_DOWN case: the start Y is taken on the first move of a
                    // gesture, and isMoving then keeps it fixed until ACTION_UP, so later moves in
                    // the same gesture measure from that point.
                    case MotionEvent.ACTION_MOVE:
                        if (!isMoving[0]) { // 记录按下时的纵坐标和缩放图片的高
                            // 如果Scrollview没有滑到顶部，不缩放图片，将事件交给外层处理
                            if (scrollView.getScrollY() == 0){
                                mPuppyFirstY[0] = event.getY(); //如果图片已经缩放到初始高度，重新记录图片起始高度
                            } else {
                                return ((UserHomeOtherMvvmActivity) scrollView.getContext()).onTouchEvent(event);
                            }
                        }
                        // Only 60% of the finger travel is applied. A 100px drag down gives
                        // distance 60 and a banner 60px taller than its base. An upward drag gives
                        // a negative distance, breaks out of the switch and goes to the activity.
                        int distance = (int) ((event.getY() - mPuppyFirstY[0]) * 0.6); // 滚动距离乘以一个系数
                        if (distance >= 0){
                            isMoving[0] = true; // 正在放大的情况下，当图片的top不在初始位置时，置true
                            // 当前的缩放高 = 缩放图片初始高度 + 变化量
                            params.height = zoomViewInitHeight + distance;

                            Log.d("TAG", "params.height == " + params.height
                                    + ", zoomViewInitHeight == " + zoomViewInitHeight
                                    + ", distance == " + distance);
                            // 设置控件的高度
                            zoomBanner.setLayoutParams(params);
                            return true; // 自己消费事件， return true
                        }
                        break;
                    // Release always animates back to the base height and re-arms the start-Y
                    // capture, whether or not a zoom happened in this gesture.
                    case MotionEvent.ACTION_UP:
                        isMoving[0] = false;
                        restoreBannerHeight(zoomBanner, zoomViewInitHeight);
                        break;
                }
                // Events that did not stretch the banner (cancel, upward drags, release) reach the
                // activity's onTouchEvent, and its return value becomes this listener's.
                return ((UserHomeOtherMvvmActivity) scrollView.getContext()).onTouchEvent(event);
            }
        });
    }






    /**
     * Runs a 200ms animator over a 0-to-1 fraction and linearly interpolates the banner's layout
     * height from its current value to targetHeight. For example, going from 600 to 500, fraction
     * 0.5 sets 550. The same LayoutParams object is changed and re-applied on every frame, so the
     * layout updates each time.
     */
    private static void animateBannerHeight(Banner zoomBanner, int targetHeight) {
        // 图片恢复原始高度的动画
        ViewGroup.LayoutParams params = zoomBanner.getLayoutParams();
        final float startH = zoomBanner.getLayoutParams().height;
        final float endH = targetHeight;
        ValueAnimator imageHeightAnimator = ObjectAnimator.ofFloat(0, 1)
                .setDuration(200);
        imageHeightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                params.height = (int) (startH - (startH - endH) * fraction);
                zoomBanner.setLayoutParams(params);
            }
        });
        imageHeightAnimator.start();
    }




    /**
     * The weight, height and integrity adapters append a fixed unit or label to the raw number: 70
     * shows as 70kg, 180 as 180cm and 80 as 80%完成.
     */
    @SuppressLint("SetTextI18n")
    @BindingAdapter("setWeight")
    public static void bindWeight(TextView textView, int weight) {
        textView.setText(weight + "kg");
    }

    @SuppressLint("SetTextI18n")
    @BindingAdapter("setHeight")
    public static void bindHeight(TextView textView, int height) {
        textView.setText(height + "cm");
    }

    @SuppressLint("SetTextI18n")
    @BindingAdapter("setIntegrity")
    public static void bindIntegrity(TextView textView, int file) {
        textView.setText(file + "%完成");
    }

    /**
     * The view is visible only for the exact string FAIL; null or any other value hides it.
     */
    @BindingAdapter("setAvatarState")
    public static void bindAvatarState(TextView textView, String file) {

        textView.setVisibility("FAIL".equals(file) ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the photo banner and keeps the thumbnail list in step with it by toggling the selected
     * flag on the AvatarDto items. That list is rv_act_home_banner, looked up in the same
     * ConstraintLayout parent. A null or empty list returns before any adapter is set, leaving the
     * banner as it was.
     */
    @BindingAdapter("setBanner")
    public static void bindBanner(Banner banner, List<OtherUserBean.AvatarDto> file) {
        ConstraintLayout parent = (ConstraintLayout) banner.getParent();
        RecyclerView rv = parent.findViewById(R.id.rv_act_home_banner);
        if (file == null || file.size() == 0) {
            return;
        }
        BannerAdapter adapter = new BannerAdapter(file, banner.getContext()) {

        };

        banner.setAdapter(adapter);
        banner.isAutoLoop(false);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every flag is cleared before the new page is marked, so exactly one item stays
                // selected. The thumbnail list must already have an adapter, or requireNonNull
                // throws.
                for (int i = 0; i < file.size(); i++) {
                    file.get(i).setSelected(false);
                }
                file.get(position).setSelected(true);
                Objects.requireNonNull(rv.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first photo starts selected. Index 0 exists because an empty list returned earlier.
        file.get(0).setSelected(true);
    }

    /**
     * Other users' tag objects go through TagFlowAdapter. The plain string tags below use a
     * non-selectable FlowLabelAdapter, with 4 passed as its third argument.
     */
    @BindingAdapter("setOtherLab")
    public static void bindOtherTags(CustomTagFlowLayout tab, List<OtherUserBean.TagsBean> file) {
        tab.setAdapter(new TagFlowAdapter(tab.getContext(), file));
    }

    @BindingAdapter("setTags")
    public static void bindTags(CustomTagFlowLayout tab, List<String> file) {
        BaseTagAdapter<String> adapter = new FlowLabelAdapter(tab.getContext(), file, 4);
        adapter.setSelectable(false);
        tab.setAdapter(adapter);

    }


    /**
     * 显示举报弹窗
     **/
    private static void showReportPopup(ImageView v, String accountId, UserHomeOtherMvvmActivity activity, View view) {

        // The popup is built on the icon's own context, which must be an Activity. Choosing block
        // in it calls blockUser with whatever id the popup passes to its listener.
        ReportDropPop pop = new ReportDropPop((Activity) v.getContext());
        pop.setTargetId(accountId);
        pop.showAsDropDown(v);

        pop.setListener(loatheAccountId -> blockUser(v, activity, loatheAccountId));
    }

    /**
     * Posts a block request for accountId and leaves the reply to BlockUserObserver, which
     * dismisses the loading indicator shown here. A null or empty id does nothing, not even
     * showing the indicator. The stored login accountId and sessionId are added only when
     * non-empty, so the form may carry loatheAccountId alone.
     */
    private static void blockUser(ImageView v, UserHomeOtherMvvmActivity activity, String accountId) {

        if (!TextUtils.isEmpty(accountId)) {
            LoadingHelper.show(v.getContext());
            HashMap<String, String> bean = new HashMap<>();
            String mAccountId =  PreferenceHelper.getInstance().getString("key_login_accountId");
            String mSessionId =  PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(mAccountId)){
                bean.put("accountId", mAccountId);
            }
            if (!StringUtils.isEmpty(mSessionId)){
                bean.put("sessionId", mSessionId);
            }
            bean.put("loatheAccountId", accountId);
            RequestBody formBody = ApiClient.toFormBody(bean);
            // The request runs on the RxJava io scheduler and the reply is observed on the Android
            // main thread, where the observer touches views and finishes the activity.
            ApiClient.getInstance().loatheUser(
                            formBody)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BlockUserObserver(accountId, activity));
        }

    }

    /**
     * Casts the view's context to UserHomeOtherMvvmActivity at bind time, so this adapter throws
     * ClassCastException in any other host. Each click opens a new report popup below the icon.
     */
    @BindingAdapter("report")
    public static void setReportClick(ImageView textView, String accountId) {
        UserHomeOtherMvvmActivity i = (UserHomeOtherMvvmActivity) textView.getContext();
        textView.setOnClickListener(v -> {
            showReportPopup(textView, accountId, i, v);
        });
    }

    /**
     * progress sets the value directly; showAnimation below asks the same view to animate to
     * curProgress instead.
     */
    @BindingAdapter(requireAll = false, value = "progress")
    public static void bindProgress(CircleProgressView progressBar, int progress) {
        progressBar.setProgress(progress);
    }

    @BindingAdapter(requireAll = false, value = "showAnimation")
    public static void bindShowAnimation(CircleProgressView progressBar, int curProgress) {
        progressBar.showProgressAnimation(curProgress);
    }


    @BindingAdapter(requireAll = false, value = "setNumText")
    public static void bindNumText(TextView tv, String num) {
        // A null or empty num shows as is; any other num must be a decimal integer string,
        // otherwise parseInt throws. For example, "150" shows "99+" and "42" stays "42".
        tv.setText(!TextUtils.isEmpty(num) && Integer.parseInt(num) > 99 ? "99+" : num);
    }


    /**
     * like行为
     */
    @BindingAdapter("setLike")
    public static void bindlike(ImageView textView, boolean like) {
        // false shows the unselected heart icon and true the selected one.
        textView.setImageResource(!like ? R.mipmap.icon_heart_unselete_other : R.mipmap.icon_heart_other);
    }


    /**
     * Builds two colored segments: the formatted count plus a space, then the word likes. For
     * example, 1500 renders as 1.5k likes.
     */
    @SuppressLint("SetTextI18n")
    @BindingAdapter("setLikeNum")
    public static void bindLikeNum(TextView textView, String likNum) {
        String s = formatCount(likNum) + " ";
        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.appendColor(s, textView.getContext().getResources().getColor(R.color.black33));
        spanBuilder.appendColor("likes", textView.getContext().getResources().getColor(R.color.black99));

        textView.setText(spanBuilder.build());
    }

    /**
     * 格式化大数字
     *
     * @param s fomat之前的数字
     * @return fomat之后的数字
     */
    public static String formatCount(String s) {
        // Null or empty input yields 0. So does any input with a non-digit character, such as a
        // minus sign or decimal point.
        if (StringUtils.isEmpty(s)) {
            return "0";
        }
        try {
            StringBuffer sb = new StringBuffer();
            if (!isNumeric(s)) {
                return "0";
            }
            // 千
            BigDecimal l2 = new BigDecimal("1000");
            // 万
            BigDecimal l3 = new BigDecimal("10000");
            // 亿
            BigDecimal l4 = new BigDecimal("100000000");
            BigDecimal l = new BigDecimal(s);
            String base = "";
            String unit = "";
            // compareTo returns -1, 0 or 1, so these tests pick a band. Below 1000 prints the
            // number itself. 1000 to 9999 divides by 1000 with unit k. 10000 up to below 100000000
            // divides by 10000 with unit w. Larger values divide by 100000000 with unit 亿.
            if (l.compareTo(l2) == -1) { // 小于1000直接显示数字
                sb.append(l.toString());
            } else if ((l.compareTo(l2) == 0) || (l.compareTo(l2) == 1) && (l.compareTo(l3) == -1)) {
                unit = "k";
                // Dividing by a power of ten always gives an exact decimal, so divide without a
                // MathContext does not throw here; 1500 gives 1.5 exactly.
                base = l.divide(l2).toString();
            } else if ((l.compareTo(l3) == 0) && (l.compareTo(l3) == 1) || (l.compareTo(l4) == -1)) {
                unit = "w";
                base = l.divide(l3).toString();
            } else if ((l.compareTo(l4) == 0) || (l.compareTo(l4) == 1)) {
                unit = "亿";
                base = l.divide(l4).toString();
            }

            if (!"".equals(base)) {
                // 保留1位小数，小数为0时去掉
                int i = base.indexOf(".");
                if (i == -1) {
                    sb.append(base);
                } else if (!base.substring(i + 1, i + 2).equals("0")) {
                    sb.append(base.substring(0, i + 2));
                } else {
                    sb.append(base.substring(0, i));
                }
                sb.append(unit);
            }
            if (sb.length() == 0) {
                return "0";
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }

    }

    /**
     * Returns true when every char passes Character.isDigit. An empty string also returns true,
     * but formatCount rejects empty input before calling this.
     */
    public static boolean isNumeric(String s) {
        int i = s.length();
        while (--i >= 0) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }



    /**
     * Only a positive count sets text, as " (5)" for 5. Zero or a negative number leaves whatever
     * text the view already had.
     */
    @BindingAdapter("setVisitCount")
    public static void bindVisitCount(TextView tvNum, int number) {
        if (number > 0) {
            tvNum.setText(" (" + number + ")");
        }
    }

    /**
     * Shows the view only for more than three entries. One to three entries hide it, and a null or
     * empty list leaves its visibility unchanged.
     */
    @BindingAdapter("seeMeAllvisible")
    public static void bindSeeMeAllVisible(View textView, List<SeeMeChatsBean.DetailsBean> files) {

        if (files != null && files.size() > 0) {

            textView.setVisibility(files.size() > 3 ? View.VISIBLE : View.GONE);
        }
    }



    /**
     * true starts the breathanim resource on the icon; false clears any running animation.
     */
    @BindingAdapter("setAnmi")
    public static void bindBreathAnimation(ImageView textView, boolean start) {
        if (start) {

            Animation anim = AnimationUtils.loadAnimation(textView.getContext(), R.anim.breathanim);
            textView.startAnimation(anim);
        } else {
            textView.clearAnimation();
        }
    }


    /**
     * Heads the visitor group with the date of its first entry: 今天 when that is today, otherwise
     * the day text followed by the month text at 70% size in grey. A null or empty list leaves the
     * text unchanged.
     */
    @BindingAdapter("setSeeMeData")
    public static void bindSeeMeData(TextView textView, List<SeeMeChatsBean.DetailsBean> files) {

        if (files != null && files.size() > 0) {
            long first = files.get(0).getUpdateTimeMilis();
            boolean is = TimeUtil.isToday(first);
            String day = TimeUtil.timeToDayString(first);
            String month = TimeUtil.timeToDayMonthString(first);

            CharSequence cs = "";
            if (is) {
                cs = "今天";
            } else {

                SpanBuilder sb = new SpanBuilder();
                sb.append(day);
                sb.appendScaled(month, Color.parseColor("#999999"), 0.7f);
                cs = sb.build();
            }


            textView.setText(cs);
        }
    }


    /**
     * Builds a horizontal visitor strip on every bind, with a new layout manager and a new
     * SeeMeListAdapter holding details. Both click handlers check isCheckVisited and
     * MyApplication.isOnlineAudit(). When either allows it, the user is opened; otherwise a
     * purchase popup may be chosen from data.getActionType().
     */
    @BindingAdapter(requireAll = false, value = {"setDetailAdapter", "setData"})
    public static void bindSeeMeDetails(RecyclerView recyclerView, List<SeeMeChatsBean.DetailsBean> details, DatasBean data) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        SeeMeListAdapter listAdapter = new SeeMeListAdapter(null);


        listAdapter.setNewData(details);

        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks react only on the avatar view. The entry is read from the details
                // list passed in, not from the adapter.
                SeeMeChatsBean.DetailsBean bean = details.get(position);
                if (view.getId() == R.id.iv_item_see_me_chat && bean != null) {
                    if (!bean.isCheckVisited() && !MyApplication.isOnlineAudit()) {
                        String[] visitForm = recyclerView.getContext().getResources().getStringArray(R.array.VisitForm);

                        // Action type 3 opens the VIP popup. Every other type opens the visit
                        // package popup with the ninth VisitForm entry, so that array needs at
                        // least nine items.
                        int actionType = data.getActionType();
                        if (actionType == 3) {
                            new BuyVipPopupWindow((Activity) recyclerView.getContext(), "VISITED", "VIP_VISITED_PAGE_CARD");
                        } else if (actionType == 2) {
                            new BuyVisitPGPopup((Activity) recyclerView.getContext(), visitForm[8], null);
                        } else {
                            new BuyVisitPGPopup((Activity) recyclerView.getContext(), visitForm[8], null);
                        }
                    } else {
                        //去聊天
                        new ChatIntentBuilder(recyclerView.getContext(), bean.getAccountId())
                                .withFrom("visited")
                                .open();
                    }
                }
            }
        });



        // Row clicks read the item from the adapter. A visited entry, or any entry during online
        // audit, opens that user's page with 4 as the third argument.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            SeeMeChatsBean.DetailsBean detailsBean = listAdapter.getItem(position);
            if (detailsBean != null) {


                if (detailsBean.isCheckVisited() || MyApplication.isOnlineAudit()) {
                    String accountId = detailsBean.getAccountId();
                    UserHomeOtherMvvmActivity.openPage(recyclerView.getContext(), accountId, 4);
                } else {
                    if (data != null) {
                        // A popup appears only once the free trials are used up (left times 0 or
                        // below), and only for action types 3 and 2. With trials left, another
                        // action type, or a null data, the click does nothing.
                        if (data.getVisitedTrialLeftTimes() <= 0) {
                            //没有机会了
                            int actionType = data.getActionType();
                            if (actionType == 3) {
                                //弹出VIP
                                String[] visitForm = recyclerView.getContext().getResources().getStringArray(R.array.VipForm);
                                // Uses the eleventh VipForm entry as the popup source, so that
                                // array needs at least eleven items.
                                new BuyVipPopupWindow((Activity) recyclerView.getContext(), "VISITED", visitForm[10]);
                            } else if (actionType == 2) {
                                //弹出PG商店
                                String[] visitForm = recyclerView.getContext().getResources().getStringArray(R.array.VisitForm);
                                new BuyVisitPGPopup((Activity) recyclerView.getContext(), visitForm[8], null);
                            }
                        }
                    }

                }


            }
        });


    }


    /**
     * Sets up the main page's recommend and nearby tabs on the fragment's child FragmentManager.
     * Both branches add both fragments. When the stored key_is_show_positive flag is false, the
     * only difference is that the second tab title is hidden, so the nearby page stays in the
     * adapter. The tab strip is found from the pager's root view, and the pager opens on the first
     * tab.
     */
    @BindingAdapter({"initFragmentAndAdapter", "nearbyFargment", "homeFragment"})
    public static void bindFragmentsAndAdapter(CustomScrollViewPager myViewPager, MainFragmentMvvm fg, NearByFragment nearByFragment, HomeFragment mHomeFragment) {

        SlidingTabLayoutSelect tabLayout = myViewPager.getRootView().findViewById(R.id.stl_fg_main_top);
        boolean nearby = PreferenceHelper.getInstance().getBoolean("key_is_show_positive", false);


        ArrayList<Fragment> mFragments = new ArrayList<>();
        if (nearby) {
            //显示nearby 界面
            String[] mTitles = {myViewPager.getContext().getString(R.string.recommend), myViewPager.getContext().getString(R.string.nearby)};
            mFragments.add(mHomeFragment);
            mFragments.add(nearByFragment);

            // With two pages, an offscreen limit of one keeps the other fragment alive while
            // either is shown.
            myViewPager.setOffscreenPageLimit(1);
            myViewPager.setAdapter(new TabPagerAdapter(fg.getChildFragmentManager(), mFragments, mTitles));
            tabLayout.setViewPager(myViewPager, mTitles);
            tabLayout.setTextsize(24);

        } else {

            String[] mTitles = {myViewPager.getContext().getString(R.string.recommend), myViewPager.getContext().getString(R.string.nearby)};
            mFragments.add(mHomeFragment);
            mFragments.add(nearByFragment);

            myViewPager.setOffscreenPageLimit(1);
            myViewPager.setAdapter(new TabPagerAdapter(fg.getChildFragmentManager(), mFragments, mTitles));
            tabLayout.setViewPager(myViewPager, mTitles);
            tabLayout.setTextsize(24);
            tabLayout.getTitleView(1).setVisibility(View.GONE);
        }
        // Alpha 00 makes the tab indicator fully transparent.
        tabLayout.setIndicatorColor(Color.parseColor("#00000000"));
        myViewPager.setCurrentItem(0, false);

        tabLayout.setCurrentTab(0);

    }


    /**
     * Sets up the chat pager with a single RecentChatsFragment, which reports badges back through
     * fg. The tab strip must be a sibling inside the pager's LinearLayout parent, or the cast
     * fails.
     */
    @BindingAdapter("initViewPager")
    public static void bindChatViewPager(ViewPager myViewPager, ChatFragmentMvvm fg) {

        ArrayList<Fragment> mFragments = new ArrayList<>();
        LinearLayout parent = (LinearLayout) myViewPager.getParent();
        SlidingTabLayout tabLayout = parent.findViewById(R.id.stl_chat_top);
        String[] mTitles = {Utils.getApp().getString(R.string.recent_contacts)};


        RecentChatsFragment recentChatsFragment = new RecentChatsFragment();
        recentChatsFragment.setBadgeCallback(fg);

        mFragments.add(recentChatsFragment);
        myViewPager.setOffscreenPageLimit(1);
        myViewPager.setAdapter(new TabPagerAdapter(fg.getChildFragmentManager(), mFragments, mTitles));
        myViewPager.setCurrentItem(0, false);
        tabLayout.setViewPager(myViewPager);

        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On page selection, the recent chats fragment is marked visible if it is
                // attached. Then the see-me popup is requested with the pager's context, and
                // AppConstants.chatTabUnread is cleared.
                if (recentChatsFragment != null) {
                    if (recentChatsFragment.isAdded()) {
                        recentChatsFragment.setUserVisibleHint(true);
                    }
                }
                MyApplication.showSeeMePopup(myViewPager.getContext());
                AppConstants.chatTabUnread = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        tabLayout.setCurrentTab(0);

    }


    /**
     * The three finish adapters act only when the flag is true and the layout is in the matching
     * Loading or Refreshing state. A true value arriving after the layout has left that state is
     * ignored.
     */
    @BindingAdapter(requireAll = false, value = "loadMoreNoDate")
    public static void finishLoadMoreWithNoData(SmartRefreshLayout refreshlayout, boolean isTrue) {
        if (isTrue && refreshlayout.getState() == RefreshState.Loading) {
            refreshlayout.finishLoadMoreWithNoMoreData();
        }

    }

    @BindingAdapter(requireAll = false, value = "finishLoadMore")
    public static void bindFinishLoadMore(SmartRefreshLayout refreshlayout, boolean isfinish) {
        if (isfinish && refreshlayout.getState() == RefreshState.Loading) {
            refreshlayout.finishLoadMore();
        }

    }

    @BindingAdapter(requireAll = false, value = "finishRefresh")
    public static void bindFinishRefresh(SmartRefreshLayout refreshlayout, boolean isfinish) {
        if (isfinish && refreshlayout.getState() == RefreshState.Refreshing) {
            refreshlayout.finishRefresh();
        }

    }

    @BindingAdapter(requireAll = false, value = "tabSelectedListener")
    public static void bindTabSelectedListener(EasyNavigationBar easyNavigationBar, EasyNavigationBar.TabSelectListener listener) {
        easyNavigationBar.setTabSelectListener(listener);
    }

    @BindingAdapter(requireAll = false, value = "refreshLisenter")
    public static void bindRefreshListener(SmartRefreshLayout refreshLayout, OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }


    @BindingAdapter(requireAll = false, value = "refreshLoadMoreLisenter")
    public static void setRefreshLoadMoreListener(SmartRefreshLayout refreshLayout, OnRefreshLoadMoreListener listener) {
        refreshLayout.setOnRefreshLoadMoreListener(listener);
    }


    /**
     * Shows the free-trial banner when leftTimes is positive, with the <# ... #> part styled by
     * the given span through applyMarkupStyles. Otherwise the banner hides.
     * AppConstants.visitTrialDisabled becomes true only for -1; 0, other negatives and any
     * positive count set it to false.
     */
    @BindingAdapter("visitedTrialLeftTimes")
    public static void bindVisitedTrialLeftTimes(RelativeLayout layout, int leftTimes) {
        TextView tvCount = layout.findViewById(R.id.tv_fg_see_me_count);
        if (leftTimes > 0) {
            AppConstants.visitTrialDisabled = false;
            layout.setVisibility(View.VISIBLE);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#73B23C"));
            tvCount.setText(MyApplication.applyMarkupStyles("你有 <#" + leftTimes
                    + "次免费适用#>  点击头像解锁喜欢你的人", span));
        } else {
            if (leftTimes == -1) {
                AppConstants.visitTrialDisabled = true;
            } else {
                AppConstants.visitTrialDisabled = false;
            }
            layout.setVisibility(View.GONE);
        }
    }



    /**
     * Switches page only when position is below the pager's current child view count. With no
     * child views attached, nothing happens.
     */
    @BindingAdapter("currentPositon")
    public static void bindCurrentPosition(CustomScrollViewPager pager, int position) {
        int count = pager.getChildCount();
        if (count != 0 && position < count) {
            pager.setCurrentItem(position);

        }


    }

    /**
     * Starts the rotating exposure messages, whose children come from
     * FlipperViews.showSuperExposure. The flipper changes every 3000ms and starts on its own; each
     * message slides up from below while fading in, and leaves by sliding up while fading out. A
     * null bean leaves the flipper untouched.
     */
    @BindingAdapter("filpperStart")
    public static void bindFlipperStart(ViewFlipper viewFlipper, SemBean semBean) {

        if (semBean != null) {

            viewFlipper.setFlipInterval(3000);
            viewFlipper.setAutoStart(true);

            viewFlipper.setInAnimation(createFlipAnimation(true));
            viewFlipper.setOutAnimation(createFlipAnimation(false));

            FlipperViews.showSuperExposure(viewFlipper.getContext(), viewFlipper, semBean.getSuperRecMsgs());


        }

    }


    /**
     * true builds the entry animation: a 1000ms slide from twice the view's own height below into
     * place, with alpha 0 to 1. false builds the exit: a 500ms slide up by 1.2 times its height,
     * with alpha 1 to 0. The set passes its duration to both children and shares one interpolator
     * between them.
     */
    private static Animation createFlipAnimation(boolean fromTop){

        TranslateAnimation inAnim = null;
        AlphaAnimation alphaAnim = null;
        AnimationSet animSet = new AnimationSet(true);
        animSet.setDuration(fromTop ? 1000 : 500);
        if (fromTop){
            inAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_SELF, 2,
                    Animation.RELATIVE_TO_SELF, 0);
            inAnim.setFillEnabled(true);//启用fillBefore属性
            inAnim.setFillAfter(true);//让动画在结束后保持当前的状态
            inAnim.setFillBefore(true);

            alphaAnim= new AlphaAnimation(0.0f, 1.0f);
        }else {
            inAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1.2f);
            inAnim.setFillEnabled(true);//启用fillBefore属性
            inAnim.setFillAfter(true);//让动画在结束后保持当前的状态
            inAnim.setFillBefore(true);

            alphaAnim= new AlphaAnimation(1.0f, 0.0f);
        }


        animSet.addAnimation(inAnim);
        animSet.addAnimation(alphaAnim);
        return animSet;

    }

    /**
     * Drives the boost card from boostFilter.getBoostStatus(). -2 hides it, -1 and 0 show the
     * unused state, and a positive value is treated as seconds left and shows the running state
     * with a countdown ring. A null bean or filter hides the card. A status below -2 leaves the
     * views as they were, yet the click handler for getBoostGotoUrl is still installed.
     */
    @BindingAdapter("boost")
    public static void bindBoost(ConstraintLayout boost, SemBean semBean) {

        SharedViewModel mSharedModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);


        if (semBean != null && semBean.getBoostFilter() != null) {
            //0-1800
            SemBean.BoostFilterBean boostFilter = semBean.getBoostFilter();
            // Five ARGB colors handed to the ring view as its progress colors.
            int[] colors = {0xffab6af7, 0xffa96af8, 0xff8c5df4, 0xff684ef0, 0xffac6bf8};
            ImageView ivBoostUseing = boost.findViewById(R.id.iv_like_you_boost);
            TextView tvLikeYouUnuse = boost.findViewById(R.id.tv_like_you_unuse);
            TextView tvLikeYouUserIng = boost.findViewById(R.id.tv_like_you_useing);
            BoostView ivBoostUseingRv = boost.findViewById(R.id.iv_like_you_boost_useing);
            LovePopView lvLikeYouBoostUseing = boost.findViewById(R.id.lv_like_you_boost_useing);
            //隐藏
            if (boostFilter.getBoostStatus() == -2) {
                boost.setVisibility(View.GONE);
                lvLikeYouBoostUseing.stopAnimating();
            } else if (boostFilter.getBoostStatus() == -1 || boostFilter.getBoostStatus() == 0) {
                //未使用
                lvLikeYouBoostUseing.stopAnimating();
                boost.setVisibility(View.VISIBLE);
                tvLikeYouUnuse.setVisibility(View.VISIBLE);
                ivBoostUseing.setVisibility(View.VISIBLE);

                tvLikeYouUserIng.setVisibility(View.GONE);
                ivBoostUseingRv.setVisibility(View.GONE);
                lvLikeYouBoostUseing.setVisibility(View.GONE);
            } else if (boostFilter.getBoostStatus() > 0) {

                // getBoostPercentNum must parse as a float, or NumberFormatException escapes the
                // binding. The parsed value is saved under the preference key RANDOM.
                float boostPercent = Float.parseFloat(semBean.getBoostFilter().getBoostPercentNum());
                PreferenceHelper.getInstance().putFloat("RANDOM", boostPercent);
                final boolean[] isFirst = {true};
                boost.setVisibility(View.VISIBLE);
                tvLikeYouUnuse.setVisibility(View.GONE);
                ivBoostUseing.setVisibility(View.GONE);

                tvLikeYouUserIng.setVisibility(View.VISIBLE);
                ivBoostUseingRv.setVisibility(View.VISIBLE);
                lvLikeYouBoostUseing.setVisibility(View.VISIBLE);
                float seconds = semBean.getBoostFilter().getTotalSeconds();

                // A zero total falls back to 1800 seconds.
                if (seconds == 0 || seconds == 0.0f) {
                    seconds = 1800f;
                }

                int curSec = boostFilter.getBoostStatus();
                //刻度
                float total = seconds;//这里更具每次推荐服务返回的数据
                float cur = curSec;

                //进度
                float progress1 = (total - cur);


                //总时间倒计时
                int totalSecMill = curSec * 1000;

                // Percentage already elapsed. With total 1800 and 600 seconds left, progress1 is
                // 1200 and position is 66, because the int cast truncates 66.7. The ring then
                // animates from 66 to 100 over 600000ms, which is the time left.
                int position = (int) (progress1 / total * 100);

                ivBoostUseingRv.setProgress(position);
                ivBoostUseingRv.setProgressColor(colors);
                ivBoostUseingRv.animateFromTo(position, 100, totalSecMill);
                ivBoostUseingRv.setOnChangeListener(new BoostView.ProgressChangeListener() {
                    @Override
                    public void onProgressChanged(float currentProgress, float rate) {

                        // isFirst makes the falling hearts start on the first progress callback
                        // only.
                        if (isFirst[0]) {
                            lvLikeYouBoostUseing.startDownHearts();
                            isFirst[0] = false;
                        }

                        Log.e("ivBoostUseing", "progress==" + currentProgress);
                        // Reaching exactly 100 raises the shared view model's show-dialog event.
                        if (currentProgress == 100) {
                            //boost过期
                            mSharedModel.setShowDialogEvent(true);
                        }
                    }
                });
            }

            boost.setOnClickListener(v -> {
                WebSchemeHandler.handleSkipUrl(boost.getContext(), boostFilter.getBoostGotoUrl(), false);
            });
        } else {
            boost.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the chat bomb control from getBombStatus(). -1 and 100 show the icon. 0 to 99, and
     * values above 100, show the progress group with N% and a spinning ring. Values below -1
     * change nothing. A null bean leaves the views untouched.
     */
    @BindingAdapter("bombState")
    public static void bindBombState(TitleBar bomb, ChatPageBean bean) {

        if (bean != null) {
            int bombStatus = bean.getBombStatus();//-1 为可引爆 100为爆炸中 其他为进度
            ImageView iv = bomb.findViewById(R.id.iv_chat_card_message_boom);
            ConstraintLayout proGroup = bomb.findViewById(R.id.ct_chat_card_message_boom);
            TextView tvProgress = bomb.findViewById(R.id.tv_chat_message_boom_progress);
            ImageView bomCircle = bomb.findViewById(R.id.iv_chat_messasge_boom_cirle);

            if (bombStatus == -1) {
                //显示引爆
                iv.setVisibility(View.VISIBLE);
                proGroup.setVisibility(View.GONE);

                iv.setOnClickListener(v -> {
                    openBombLink(bomb, bean, v);
                });
            } else if (bombStatus == 100) {
                //显示引爆中
                iv.setVisibility(View.VISIBLE);
                proGroup.setVisibility(View.GONE);
                iv.setOnClickListener(v -> {
                    openBombProgressLink(bomb, bean, v);
                });
            } else if (bombStatus >= 0) {
                //显示引爆进度
                iv.setVisibility(View.GONE);
                proGroup.setVisibility(View.VISIBLE);

                tvProgress.setText(bombStatus + "%");
                // An endless linear turn around the ring's centre, 1500ms per turn, with a 10ms
                // start offset.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(1500);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setStartOffset(10);
                bomCircle.setAnimation(rotateAnimation);

                proGroup.setOnClickListener(v -> {
                    openBombGroupLink(bomb, bean, v);
                });
            }


        }

    }


    /**
     * Each of the three click handlers passes the same getBombGotoUrl to WebSchemeHandler with
     * false as the third argument.
     */
    private static void openBombLink(TitleBar bomb, ChatPageBean bean, View v) {

        WebSchemeHandler.handleSkipUrl(bomb.getContext(), bean.getBombGotoUrl(), false);


    }

    private static void openBombProgressLink(TitleBar bomb, ChatPageBean bean, View v) {

        WebSchemeHandler.handleSkipUrl(bomb.getContext(), bean.getBombGotoUrl(), false);

    }

    private static void openBombGroupLink(TitleBar bomb, ChatPageBean bean, View v) {

        WebSchemeHandler.handleSkipUrl(bomb.getContext(), bean.getBombGotoUrl(), false);

    }


    /**
     * Cubic Bezier path from startView's top-left to an end point near the heart (type 1) or near
     * the right edge of container. The view shrinks along the way: type 1 to 25% and 30% alpha,
     * others to 35% at full alpha.
     */
    private static Animator createLoveAnimator(ImageView targetView, int type, ImageView startView, CircleImageView love,
                                               Context context, ConstraintLayout container) {
        // Four points feed the cubic Bezier: index 0 is the start, 1 and 2 are the controls given
        // to the evaluator, and 3 is the end.
        PointF[] mPoints = new PointF[4];

        for (int i = 0; i < mPoints.length; i++) {
            mPoints[i] = new PointF();
        }
        mPoints[0].x = startView.getLeft();
        mPoints[0].y = startView.getTop();

        mPoints[3].x = type == 1 ? love.getRight() - context.getResources().getDimensionPixelOffset(R.dimen.dp_8) : container.getWidth() - (context.getResources().getDimensionPixelOffset(R.dimen.dp_16));
        mPoints[3].y = type == 1 ? 0 : -10;

        // halfSpan is computed by integer division before it becomes a float. With a container
        // width of 1000, a startView left of 100 and dp_10 resolving to 30px, offsetRight is 130,
        // halfSpan is 435 and controlX is 535.
        int offsetRight = context.getResources().getDimensionPixelOffset(R.dimen.dp_10) + startView.getLeft();
        float halfSpan = (container.getWidth() - offsetRight) / 2;
        float controlX = startView.getLeft() + halfSpan;



        // Type 1 puts both controls 6px right of the heart's right edge, at 70% and 30% of the
        // container height. Other types put both controls at controlX and 35% of the height.
        mPoints[1].x = type == 1 ? love.getRight() + 6 : controlX;
        mPoints[1].y = type == 1 ? container.getHeight() * 0.7f : container.getHeight() * 0.35f;

        mPoints[2].x = type == 1 ? love.getRight() + 6 : controlX;
        mPoints[2].y = type == 1 ? container.getHeight() * 0.3f : container.getHeight() * 0.35f;
        // 属性动画，BezierEvaluator 贝塞尔估值器，从起点沿曲线移动到终点
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new LoveView.BezierEvaluator(mPoints[1], mPoints[2]), mPoints[0], mPoints[3]);

        valueAnimator.addUpdateListener(animation -> {
            // 得到动画执行完成度
            float animatorFraction = animation.getAnimatedFraction();
            PointF pointF = (PointF) animation.getAnimatedValue();

            // Each frame places the view's top-left corner at the current Bezier point before
            // alpha and scale are applied.
            targetView.setX(pointF.x);
            targetView.setY(pointF.y);
            if (type == 1) {
                targetView.setAlpha(1 - 0.7f * animatorFraction);
            } else {
                targetView.setAlpha(1f);
            }
            if (type == 1) {
                targetView.setScaleX(1 - animatorFraction * 0.75f);
                targetView.setScaleY(1 - animatorFraction * 0.75f);
            } else {
                targetView.setScaleX(1 - animatorFraction * 0.65f);
                targetView.setScaleY(1 - animatorFraction * 0.65f);
            }
        });
        valueAnimator.setTarget(targetView);

        // 动画时长1.8s
        valueAnimator.setDuration(1800);
        valueAnimator.setInterpolator(new LinearInterpolator());
        return valueAnimator;
    }


}
