/*
 * Binds HomeBean profiles to card views in a list. Each card has a photo pager with a page
 * indicator and lock texts, tag chips, name and age, location, an online-status area, and buttons
 * for sign-in, verification and greeting. convert drives every bind and hands parts of the work to
 * private helpers. The nested MyViewPagerAdapter loads each avatar when its page appears, and
 * blurs locked ones. State spans cards through the one breathAnimatorSet field and the
 * key_first_tips preference, while the attach, detach and recycle callbacks start and stop each
 * holder's wave and greeting animation.
 */
package com.torletor.hiyo.ui.home.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.HomeBean;
import com.torletor.hiyo.model.SignPopBean;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.torletor.hiyo.widget.ClicklViewPager;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.WaveView;
import com.torletor.hiyo.widget.popup.RealVerifyPop;
import com.torletor.hiyo.widget.popup.SignPop;
import com.zhpan.indicator.IndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import image.ImageLoader;

import okhttp3.RequestBody;

import app.adapter.EditableTagAdapter;

import app.api.ApiClient;
import app.api.RequestParamFactory;

import loading.LoadingHelper;
import util.SpanBuilder;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * Holders are recycled across cards, so convert sets each card-dependent view in every branch
 * instead of relying on layout defaults.
 */
public class CardStackAdapter extends BaseQuickAdapter<HomeBean, BaseViewHolder> {
    /**
     * Label the caller can store, read back only through getAdapterTag.
     */
    private String adapterTag;


    public CardStackAdapter(@Nullable List<HomeBean> data) {
        super(R.layout.item_fg_home_card, data);
    }

    /**
     * Builds one centered, wrap-content LinearLayout per avatar, each holding a single CENTER_CROP
     * ImageView that fills it. The images stay empty here; MyViewPagerAdapter.instantiateItem
     * loads them into child 0 later. The list follows the order of avatars, so page i shows avatar
     * i, and an empty list gives no pages.
     */
    private ArrayList<LinearLayout> createAvatarLayouts(List<HomeBean.CardAvatarsBean> avatars, TextView tv_item_home_lock, TextView tv_item_home_lock_btn, HomeBean bean) {
        ArrayList<LinearLayout> imageList = new ArrayList<>();
        for (int i = 0; i < avatars.size(); i++) {
            LinearLayout ll = new LinearLayout(mContext);
            avatars.get(i).getLock();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            ll.setLayoutParams(params);
            ll.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            Log.e("width--height", "width = " + params.width + "---height = " + params.height);
            imageView.setLayoutParams(layoutParams);
            ll.addView(imageView);
            imageList.add(ll);

        }
        return imageList;
    }

    /**
     * Sets the online indicator, wave and recent-online views from activeType and returns
     * activeTime as the status text.
     */
    private CharSequence buildActiveStatusText(HomeBean bean, CircleImageView iv_item_home_indicator, WaveView wave_item_fg_home_online, CircleImageView wave_item_fg_home_recent_online) {
        String activeTime = bean.getActiveTime();
        int activeType = bean.getActiveType();
        SpanBuilder sb = new SpanBuilder();
        if (!TextUtils.isEmpty(activeTime)) {
            // Type 3 shows the solid online icon, starts the wave in green and binds the shared
            // breathing animation to this card's icon and wave.
            if (activeType == 3) {
                iv_item_home_indicator.setVisibility(View.VISIBLE);
                iv_item_home_indicator.setImageResource(R.mipmap.icon_online);
                wave_item_fg_home_recent_online.setVisibility(View.GONE);
                wave_item_fg_home_online.setVisibility(View.VISIBLE);
                wave_item_fg_home_online.setColor(ContextCompat.getColor(mContext, R.color.color_green_online));
                wave_item_fg_home_online.start();
                toggleBreathAnimation(iv_item_home_indicator, true, wave_item_fg_home_online);
            } else if (activeType == 2) {
                iv_item_home_indicator.setVisibility(View.INVISIBLE);
                wave_item_fg_home_recent_online.setVisibility(View.VISIBLE);
                wave_item_fg_home_online.stop();
                wave_item_fg_home_online.setVisibility(View.GONE);
                toggleBreathAnimation(iv_item_home_indicator, false, wave_item_fg_home_online);
            } else if (activeType == 1) {
                iv_item_home_indicator.setVisibility(View.INVISIBLE);
                wave_item_fg_home_recent_online.setBorderColor(mContext.getResources().getColor(R.color.gray_dark));
                wave_item_fg_home_recent_online.setVisibility(View.VISIBLE);
                wave_item_fg_home_online.stop();
                wave_item_fg_home_online.setVisibility(View.GONE);
                toggleBreathAnimation(iv_item_home_indicator, false, wave_item_fg_home_online);
            } else if (activeType == 0) {
                iv_item_home_indicator.setVisibility(View.GONE);
                wave_item_fg_home_recent_online.setVisibility(View.GONE);
                wave_item_fg_home_online.stop();
                wave_item_fg_home_online.setVisibility(View.GONE);
                toggleBreathAnimation(iv_item_home_indicator, false, wave_item_fg_home_online);
            }
            // The time text is appended for every activeType, including values outside 0 to 3, so
            // activeType 7 with a set activeTime still returns that text.
            sb.append(activeTime);
        } else {
            // With no activeTime the result is empty text, and the wave and breathing are stopped.
            iv_item_home_indicator.setVisibility(View.INVISIBLE);
            wave_item_fg_home_recent_online.setVisibility(View.GONE);
            wave_item_fg_home_online.stop();
            wave_item_fg_home_online.setVisibility(View.GONE);
            toggleBreathAnimation(iv_item_home_indicator, false, wave_item_fg_home_online);
        }
        return sb.build();
    }

    /**
     * One animator set for the whole adapter, not one per card. Starting the breathing for a card
     * cancels it on whichever card started it before, and a stop from any card stops it for all of
     * them.
     */
    public AnimatorSet breathAnimatorSet = new AnimatorSet();

    /**
     * The tapped view isn't used; whether a popup appears depends only on the server reply in
     * requestSignIn.
     */
    private void onSignClicked(View view) {
        requestSignIn();
    }

    /**
     * This listener is set only when the card has at least one avatar, so get(0) has an element.
     * The popup gets the first avatar's URL with the nickname and sex.
     */
    private void onRealVerifyClicked(HomeBean itemBean, View view) {
        new RealVerifyPop(mContext, itemBean.getNickName(), itemBean.getSex(), itemBean.getCardAvatars().get(0).getImageUrl()).showPopupWindow();
    }

    /**
     * Greeting tap. It clears key_first_tips so later binds of any card hide the guide, hides the
     * guide on this card at once, then forwards the click to the item-child listener with the
     * holder's current adapter position.
     */
    private void onFirstTipsClicked(ImageView iv_fg_home_tips, BaseViewHolder helper, View view) {
        PreferenceHelper.getInstance().putBoolean("key_first_tips", false);
        iv_fg_home_tips.setVisibility(View.GONE);
        if (getOnItemChildClickListener() != null)
            getOnItemChildClickListener().onItemChildClick(CardStackAdapter.this, view, helper.getAdapterPosition());
    }

    /**
     * Hides the whole status row when activeTime is empty. Otherwise it shows the row with the
     * text from buildActiveStatusText, which also sets the indicator, wave and recent-online
     * views.
     */
    private void bindActiveStatus(HomeBean itemBean,

                                  ConstraintLayout tv_item_fg_home_desc,
                                  TextView tv_item_fg_home_desc_content,
                                  CircleImageView iv_item_home_indicator,
                                  WaveView wave_item_fg_home_online,
                                  CircleImageView wave_item_fg_home_recent_online) {
        if (TextUtils.isEmpty(itemBean.getActiveTime())) {
            tv_item_fg_home_desc.setVisibility(View.GONE);
        } else {
            tv_item_fg_home_desc.setVisibility(View.VISIBLE);
            tv_item_fg_home_desc_content.setText(buildActiveStatusText(itemBean, iv_item_home_indicator, wave_item_fg_home_online, wave_item_fg_home_recent_online));
        }
    }

    /**
     * Requests the sign-in popup data on the io scheduler and handles the reply on the main
     * thread. accountId and sessionId from preferences are added only when non-empty, so without
     * them only the base params from RequestParamFactory are sent.
     */
    private void requestSignIn() {
        HashMap paramsMap = RequestParamFactory.createParams(mContext);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }

        RequestBody paramsBody = ApiClient.toFormBody(paramsMap);
        ApiClient.getInstance().getSignPop(paramsBody).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SignPopBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<SignPopBean> response) {
                        LoadingHelper.dismiss();
                        // Code 100 is the success case: the popup is built with the day count from
                        // data. Any other code goes to ExceptionUtils.serviceException with the
                        // server message.
                        if (response.code == 100) {
                            new SignPop(mContext, response.data.getDaysNum()).showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the call end here. The loading dialog is dismissed on both
                        // the reply path and the error path.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e, true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * With start true, the previous shared set is cancelled before a new one is built, so only one
     * breathing loop runs at a time. clearAnimation drops any view Animation on the icon before
     * the property animators start.
     */
    private void toggleBreathAnimation(ImageView img, boolean start, WaveView waveView) {
        if (start) {
            breathAnimatorSet.cancel();
            breathAnimatorSet = new AnimatorSet();
            img.clearAnimation();
            // Each cycle scales the icon 0.7 to 0.5 and back to 0.7, and fades both the icon and
            // the wave from alpha 1 to 0.2 and back to 1.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(img, "scaleX", new float[]{0.7f, 0.5f, 0.7f});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(img, "scaleY", new float[]{0.7f, 0.5f, 0.7f});
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(img, "alpha", new float[]{1f, 0.2f, 1f});
            ObjectAnimator waveAlphaAnimator = ObjectAnimator.ofFloat(waveView, "alpha", new float[]{1f, 0.2f, 1f});
            // With ValueAnimator.INFINITE the set never finishes on its own. Only end() or
            // cancel() in this method stops it.
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            waveAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // An AnimatorSet duration is applied to every child animator, so each cycle of all
            // four lasts 2000 ms at a linear rate.
            breathAnimatorSet.setDuration(2000L);
            breathAnimatorSet.setInterpolator(new LinearInterpolator());
            breathAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator, waveAlphaAnimator);
            breathAnimatorSet.start();
        } else {
            // end() sets the animated properties to their final values (scale 0.7, alpha 1) before
            // cancel(), so a stopped icon stays at 0.7 scale rather than mid-pulse. This acts on
            // whichever card's views the set was last started on.
            breathAnimatorSet.end();
            breathAnimatorSet.cancel();
        }
    }

    private void startRotateAnimation(ImageView img) {
        Animation animation = img.getAnimation();
        if (animation == null || animation.hasEnded()) {
            RotateAnimation rotate = new RotateAnimation(0, 359,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(5000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            img.startAnimation(rotate);
        }
    }

    /**
     * Runs on every bind of a holder. In order it resets the lock texts, sets the guide and sign
     * icons and the location, fills the photo pager or its empty state, then applies the styling,
     * name, status, badges and greeting button.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeBean itemBean) {
        CardView cardParent = helper.getView(R.id.card_item_fg_home_parent);
        ConstraintLayout mSuperContainer = helper.getView(R.id.ctl_item_fg_home_container);
        ConstraintLayout ctlActivity = helper.getView(R.id.cl_item_fg_home_activity);
        TextView tvActivity = helper.getView(R.id.tv_item_fg_home_activity);
        ClicklViewPager ivHead = helper.getView(R.id.iv_item_fg_home_head);
        IndicatorView indicatorView = helper.getView(R.id.indicatorView);
        ConstraintLayout ivSuperLike = helper.getView(R.id.iv_fg_home_card_quick_rec);//快捷评论
        TextView tvName = helper.getView(R.id.tv_item_fg_home_name);
        ConstraintLayout tvOnlineDesc = helper.getView(R.id.tv_item_fg_home_desc);//在线状态
        TextView tvOnlineDescContent = helper.getView(R.id.tv_item_fg_home_desc_content);
        CircleImageView ivOnlineIndicator = helper.getView(R.id.iv_item_home_indicator);
        ImageView ivChats = helper.getView(R.id.iv_fg_home_chats);//打招呼
        ImageView iv_fg_home_quick_anim_img = helper.getView(R.id.iv_fg_home_quick_anim_img);
        ImageView ivVipAuth = helper.getView(R.id.iv_item_fg_home_vip_auth);//vip标记
        ImageView iv_fg_home_chats_tips = helper.getView(R.id.iv_fg_home_chats_tips);//引导页帮助
        ImageView ivSuperLikeGuide = helper.getView(R.id.iv_fg_home_quick_super_recommend);
        ImageView iv_item_home_sign = helper.getView(R.id.iv_item_home_sign);// 签到
        WaveView wave_item_fg_home_online = helper.getView(R.id.wave_item_fg_home_online);//在线闪烁
        CustomTagFlowLayout fl_item_fg_home_personal_label = helper.getView(R.id.flow_item_fg_home_personal_label);
        ConstraintLayout rl_item_fg_home_name = helper.getView(R.id.rl_item_fg_home_name);
        ImageView iv_item_fg_home_video_auth = helper.getView(R.id.iv_item_fg_home_video_auth);//视频验证 认证标记
        QMUILinearLayout ll_item_fg_home = helper.getView(R.id.ll_item_fg_home);
        CircleImageView wave_item_fg_home_recent_online = helper.getView(R.id.wave_item_fg_home_recent_online);
        View view_grey_layer = helper.getView(R.id.view_grey_layer);
        TextView tv_item_home_lock = helper.getView(R.id.tv_item_home_lock);//解锁提示文案
        TextView tv_item_home_lock_btn = helper.getView(R.id.tv_item_home_lock_btn);//解锁文案

        // Reads true until the first greeting tap stores false.
        boolean isFistTips = PreferenceHelper.getInstance().getBoolean("key_first_tips", true);
        mSuperContainer.setVisibility(View.VISIBLE);
        // Lock texts start hidden on every bind; only the pager tap handlers below show them
        // again, for a page that has a lock.
        tv_item_home_lock.setVisibility(View.GONE);
        tv_item_home_lock_btn.setVisibility(View.GONE);

        // During online audit both the greeting guide and the sign icon are hidden.
        if (isFistTips && !MyApplication.isOnlineAudit()) {
            iv_fg_home_chats_tips.setVisibility(View.VISIBLE);
        } else {
            iv_fg_home_chats_tips.setVisibility(View.GONE);
        }
        if (MyApplication.isOnlineAudit()) {
            iv_item_home_sign.setVisibility(View.GONE);
        } else {
            iv_item_home_sign.setVisibility(View.VISIBLE);
        }
        iv_item_home_sign.setOnClickListener(v -> onSignClicked(v));
        // Corner radius 0 and a 40dp shadow at alpha 0.15.
        ll_item_fg_home.setRadiusAndShadow(0, QMUIDisplayHelper.dp2px(mContext, 40), 0.15f);
        String distanceMile = itemBean.getDistanceMile();//距离
        String city = itemBean.getCity();//城市
        // For example, city "A" and distance "B" give "A · B", one empty value shows only the
        // other, and both empty hides the row.
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(distanceMile)) {
            ctlActivity.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            ctlActivity.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(distanceMile)) {
                sb.append(city);
                sb.append(" · ");
                sb.append(distanceMile);
            } else if (!TextUtils.isEmpty(city) && TextUtils.isEmpty(distanceMile)) {
                sb.append(city);
            } else if (TextUtils.isEmpty(city) && !TextUtils.isEmpty(distanceMile)) {
                sb.append(distanceMile);
            }
            tvActivity.setText(sb.toString());
        }

        // A non-empty avatar list turns on the pager, indicator, tags and verification popup. The
        // else branch resets each of these, so a recycled holder keeps nothing from an earlier
        // card.
        if (itemBean.getCardAvatars() != null && itemBean.getCardAvatars().size() != 0) {
            indicatorView.setVisibility(View.VISIBLE);
            com.zhpan.indicator.option.IndicatorOptions options = new com.zhpan.indicator.option.IndicatorOptions();
            // Style and slide mode are passed as plain numbers. The slider is 4dp tall with 4dp
            // gaps, dp_10 wide when not checked and dp_size_20 when checked.
            options.setIndicatorStyle(4);
            options.setSliderGap(com.zhpan.indicator.utils.IndicatorUtils.dp2px(4.0F));
            options.setSlideMode(4);
            options.setSliderHeight(mContext.getResources().getDimension(R.dimen.dp_size_4));
            options.setSliderColor(Color.parseColor("#14000000"), Color.parseColor("#FFFFFF"));
            options.setSliderWidth(mContext.getResources().getDimension(R.dimen.dp_10), mContext.getResources().getDimension(R.dimen.dp_size_20));

            // The page size must match the pager's page count, which equals the avatar count
            // because createAvatarLayouts makes one layout per avatar.
            options.setPageSize(itemBean.getCardAvatars().size());
            indicatorView.setIndicatorOptions(options);
            indicatorView.setupWithViewPager(ivHead);

            /*卡片图片标签*/
            List<HomeBean.CardTagsBean> cardTags = itemBean.getCardTags();
            ArrayList<String> tagList = new ArrayList<>();
            tagList.clear();
            // A null tag list hides the flow layout, while an empty one leaves it visible with no
            // chips. The adapter is replaced in both cases, so old tags never carry over.
            if (cardTags != null) {
                for (int i = 0; i < cardTags.size(); i++) {
                    tagList.add(cardTags.get(i).getTagName());
                }
                fl_item_fg_home_personal_label.setVisibility(View.VISIBLE);
            } else {
                fl_item_fg_home_personal_label.setVisibility(View.GONE);
            }
            BaseTagAdapter<String> tagAdapter = new EditableTagAdapter(mContext, tagList, 4);
            tagAdapter.setSelectable(false);
            fl_item_fg_home_personal_label.setAdapter(tagAdapter);

            List<HomeBean.CardAvatarsBean> cardAvatars = itemBean.getCardAvatars();
            // Layouts and avatars share one order, so the page index in the handlers below is also
            // the index into cardAvatars.
            ArrayList<LinearLayout> imageList = createAvatarLayouts(cardAvatars, tv_item_home_lock, tv_item_home_lock_btn, itemBean);
            ivHead.setAdapter(new MyViewPagerAdapter(imageList, cardAvatars, itemBean));
            // Keeps one page loaded on each side. Pages farther away go through destroyItem and
            // are added again from the same layout when they come back.
            ivHead.setOffscreenPageLimit(1);
            ivHead.setPageMargin(DensityUtils.dip2px(mContext, 2));
            // Side taps step the page without animation and a bottom tap opens the profile. After
            // a side tap the lock texts follow the page now shown.
            ivHead.setOnImageClickLitener(new ClicklViewPager.OnViewPagerClickListener() {
                @Override
                public void onRightClick() {
                    // ViewPager clamps the index to the last page, so a right tap on the last page
                    // stays there and shows its lock state again. That is why the index is read
                    // back after the move.
                    ivHead.setCurrentItem(ivHead.getCurrentItem() + 1, false);
                    int currentItem = ivHead.getCurrentItem();
                    if (currentItem < cardAvatars.size()) {
                        if (cardAvatars.get(currentItem).getLock() != null) {
                            tv_item_home_lock.setVisibility(View.VISIBLE);
                            tv_item_home_lock_btn.setVisibility(View.VISIBLE);
                            tv_item_home_lock.setText(cardAvatars.get(currentItem).getLock().getText());
                            tv_item_home_lock_btn.setText(cardAvatars.get(currentItem).getLock().getBtnName());
                            // The lambda captures this tap's page index, so the button opens the
                            // gotoUrl of the page it was set for. The next tap that shows a lock
                            // replaces it.
                            tv_item_home_lock_btn.setOnClickListener(v -> {
                                WebSchemeHandler.handleSkipUrl(mContext, cardAvatars.get(currentItem).getLock().getGotoUrl(), false);
                            });
                        } else {
                            tv_item_home_lock.setVisibility(View.GONE);
                            tv_item_home_lock_btn.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onBottomClick() {
                    // Opens the other user's home page, passing 1 as given.
                    String targetAccountId = itemBean.getAccountId();
                    UserHomeOtherMvvmActivity.openPage(mContext, targetAccountId, 1);
                }

                @Override
                public void onLeftClick() {
                    // Same as onRightClick in the other direction. The ViewPager clamps the index
                    // at the first page.
                    ivHead.setCurrentItem(ivHead.getCurrentItem() - 1, false);
                    int currentItem = ivHead.getCurrentItem();
                    if (currentItem >= 0 && cardAvatars.get(currentItem).getLock() != null) {
                        tv_item_home_lock.setVisibility(View.VISIBLE);
                        tv_item_home_lock_btn.setVisibility(View.VISIBLE);
                        tv_item_home_lock.setText(cardAvatars.get(currentItem).getLock().getText());
                        tv_item_home_lock_btn.setText(cardAvatars.get(currentItem).getLock().getBtnName());
                        tv_item_home_lock_btn.setOnClickListener(v -> {
                            WebSchemeHandler.handleSkipUrl(mContext, cardAvatars.get(currentItem).getLock().getGotoUrl(), false);
                        });
                    } else {
                        tv_item_home_lock.setVisibility(View.GONE);
                        tv_item_home_lock_btn.setVisibility(View.GONE);
                    }


                }
            });
            // Opens the verification popup, which needs the first avatar that this branch
            // guarantees.
            iv_item_fg_home_video_auth.setOnClickListener(v -> onRealVerifyClicked(itemBean, v));
        } else {
            // With no avatars the pager is emptied, and only a bottom tap does anything: it opens
            // the profile as above.
            indicatorView.setVisibility(View.GONE);
            ivHead.setAdapter(null);
            ivHead.setOnImageClickLitener(new ClicklViewPager.OnViewPagerClickListener() {
                @Override
                public void onRightClick() {
                }

                @Override
                public void onBottomClick() {
                    UserHomeOtherMvvmActivity.openPage(mContext, itemBean.getAccountId(), 1);
                }

                @Override
                public void onLeftClick() {
                }
            });
            fl_item_fg_home_personal_label.setVisibility(View.GONE);
            // Cleared because onRealVerifyClicked reads the first avatar, which this card doesn't
            // have.
            iv_item_fg_home_video_auth.setOnClickListener(null);
        }
        // This styling is the same for every card, whatever data it holds.
        view_grey_layer.setVisibility(View.VISIBLE);
        cardParent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.background_grey));
        mSuperContainer.setPadding(0, 0, 0, 0);
        mSuperContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // INVISIBLE keeps the quick-comment view's space in the layout.
        ivSuperLike.setVisibility(View.INVISIBLE);
        // For example, nickName "Ann" with age 24 shows "Ann, 24".
        tvName.setText(itemBean.getNickName() + ", " + itemBean.getAge());
        bindActiveStatus(itemBean, tvOnlineDesc, tvOnlineDescContent, ivOnlineIndicator, wave_item_fg_home_online, wave_item_fg_home_recent_online);
        // A card counts as real-person verified when realPersonAuth equals the entry at index 2 of
        // VideoVerifyStatus, so that array needs at least three entries.
        String[] videoVerifyStatus = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);
        boolean isRealPersonAuth = TextUtils.equals(itemBean.getRealPersonAuth(), videoVerifyStatus[2]);
        if (itemBean.isVipStatus())
            ivVipAuth.setVisibility(View.VISIBLE);
        else
            ivVipAuth.setVisibility(View.GONE);
        if (isRealPersonAuth)
            iv_item_fg_home_video_auth.setVisibility(View.VISIBLE);
        else
            iv_item_fg_home_video_auth.setVisibility(View.GONE);

        ivChats.setImageResource(R.mipmap.icon_home_hi);
        // Passes this holder so the forwarded click carries the card's current position.
        ivChats.setOnClickListener(v -> onFirstTipsClicked(iv_fg_home_chats_tips, helper, v));
    }

    public String getAdapterTag() {
        return adapterTag;
    }

    public void setAdapterTag(String adapterTag) {
        this.adapterTag = adapterTag;
    }

    /**
     * Stops this holder's greeting animation and wave when it leaves the window;
     * onViewAttachedToWindow starts both again. The shared breathAnimatorSet is not touched here.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ImageView ivChat = holder.getView(R.id.iv_fg_home_chats);
        WaveView online = holder.getView(R.id.wave_item_fg_home_online);
        if (ivChat != null && ivChat.getAnimation() != null) {
            ivChat.clearAnimation();
        }
        if (online.isRunning()) {
            online.stop();
        }
    }


    /**
     * Does the same cleanup as the detach callback before the holder is reused for another card.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView ivChat = holder.getView(R.id.iv_fg_home_chats);
        WaveView online = holder.getView(R.id.wave_item_fg_home_online);
        if (ivChat != null && ivChat.getAnimation() != null) {
            ivChat.clearAnimation();
        }
        if (online != null) {
            online.stop();
        }
    }

    /**
     * Starts the wave in red_fd only when it is stopped, so a wave already running keeps its
     * color. The greeting icon's breathanim is loaded fresh on each attach and repeats without
     * end, replacing any earlier Animation on it.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        WaveView online = holder.getView(R.id.wave_item_fg_home_online);
        ImageView ivChat = holder.getView(R.id.iv_fg_home_chats);
        if (!online.isRunning()) {
            online.setColor(ContextCompat.getColor(mContext, R.color.red_fd));
            online.start();
        }
        Animation breathAnim = AnimationUtils.loadAnimation(mContext, R.anim.breathanim);
        breathAnim.setRepeatCount(Animation.INFINITE);
        ivChat.startAnimation(breathAnim);
    }


    /**
     * Serves the prebuilt layouts as pages and loads each page's image when the pager instantiates
     * it.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<LinearLayout> layouts;
        private List<HomeBean.CardAvatarsBean> avatars;
        private HomeBean bean;

        public MyViewPagerAdapter(List<LinearLayout> layouts, List<HomeBean.CardAvatarsBean> avatars, HomeBean bean) {
            this.layouts = layouts;
            this.avatars = avatars;
            this.bean = bean;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same layout instance is added again by instantiateItem when the page returns,
            // and a view can have only one parent, so it must be removed here.
            container.removeView((LinearLayout) object);
        }

        @NonNull
        @Override
        public LinearLayout instantiateItem(ViewGroup container, int position) {

            // Reuses the layout built for this position. The image is requested again each time
            // the page is instantiated, with full disk caching behind it.
            LinearLayout layout = layouts.get(position);
            ImageView imageView = (ImageView) layout.getChildAt(0);
            HomeBean.CardAvatarsBean cardAvatarsBean = avatars.get(position);

            // A non-null lock marks a locked avatar, the same test the tap handlers use for the
            // lock texts.
            if (cardAvatarsBean.getLock() != null) {
                // locked avatars are shown blurred
                Glide
                        .with(mContext)
                        .load(cardAvatarsBean.getImageUrl())
                        .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25))
                        .placeholder(R.color.grey_d8)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .error(R.color.grey_d8)
                        .into(imageView);

            } else {
                // Unlocked avatars go through ImageLoader with the same grey placeholder and error
                // color and full disk caching.
                ImageLoader.with(mContext).load(cardAvatarsBean.getImageUrl())
                        .placeholder(R.color.grey_d8)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .error(R.color.grey_d8)
                        .into(imageView);
                Log.e("load", "loadImage==" + cardAvatarsBean.getImageUrl());
            }
            container.addView(layout);
            return layout;
        }

        @Override
        public int getCount() {
            // Equals the avatar count, because one layout was built per avatar.
            return layouts.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }


    }
}
