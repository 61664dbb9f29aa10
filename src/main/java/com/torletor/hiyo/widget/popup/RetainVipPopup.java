/*
 * Full-screen VIP retention offer. On construction it fetches offer data, shows a spinner, then
 * fills title, description, button text and a countdown. Outside taps and back are disabled. It
 * closes through its close or claim buttons, or when the fetch fails or returns no usable data.
 * The claim button opens BuyVipPopupWindow. If the popup closes after a successful fetch while
 * hosted by NimP2PMessageActivity, that activity's banner is shown with the same offer data.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.VipRetainBean;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;

import app.api.ApiClient;
import app.common.ZodiacUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.ResultObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import image.ImageLoader;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;
import util.StringUtils;

public class RetainVipPopup extends BasePopupWindow
{

    /**
     * The context is used for resources and, on dismiss, to reach the host activity.
     */
    private Context context;

    /**
     * 内容布局
     */
    @BindView(R.id.ctl_pop_retain_vip_content)
    public ConstraintLayout ctlContainer;

    /**
     * 弹窗标题
     */
    @BindView(R.id.tv_pop_retain_vip_title)
    public TextView tvTitle;
    /**
     * 弹窗时间文本
     */
    @BindView(R.id.tv_pop_retain_vip_time)
    public TextView tvTime;
    /**
     * 赠送礼物图片
     */
    @BindView(R.id.iv_pop_retain_vip_img)
    public ImageView ivGiftImg;
    /**
     * 关闭按钮
     */
    @BindView(R.id.iv_pop_retain_vip_close)
    public ImageView ivClose;
    /**
     * 描述文本
     */
    @BindView(R.id.tv_pop_retain_vip_sub_desc)
    public TextView tvSubDesc;
    /**
     * 领取按钮
     */
    @BindView(R.id.tv_pop_retain_vip_btn)
    public TextView tvBtn;
    /**
     * 等待礼物圈
     */
    @BindView(R.id.pbar_pop_retain_vip)
    public ProgressBar progressBar;

    /**
     * 倒计时布局
     */
    @BindView(R.id.rl_pop_retain_vip_count)
    public RelativeLayout rlCount;

    /**
     * 倒计时
     */
    @BindView(R.id.cv_pop_retain_vip_count)
    public CountdownView ctCount;

    /**
     * Stays null unless a fetch succeeds; onDismiss shows the banner only when this is set.
     */
    private VipRetainBean retainBean;

    private String vipType;

    public RetainVipPopup(Context context)
    {
        super(context);
        this.context = context;
        // With outside dismiss and back disabled, the user must respond through the popup's own
        // buttons.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        // The fetch starts inside the constructor, so the views it touches must already be bound
        // at this point.
        loadRetainInfo();
        // An ARGB colour with a high alpha gives an almost opaque black backdrop.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * 获取挽留会员信息
     */
    private void loadRetainInfo()
    {
        // 放大关闭图片的点击范围
        ZodiacUtils.expandTouchArea(ivClose, 40);
        ivClose.setOnClickListener(this::onCloseClicked);
        // INVISIBLE keeps the content's space in the layout while the spinner shows;
        // GiftLoadListener later makes it visible.
        ctlContainer.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> paramMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // Credentials are added only when non-empty, so the request can go out without them.
        if (!StringUtils.isEmpty(accountId))
        {
            paramMap.put("accountId", accountId);
        }

        if (!StringUtils.isEmpty(sessionId))
        {
            paramMap.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(paramMap);
        ApiClient.getInstance()
                .getVipRetain(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<VipRetainBean>>()
                {
                    @Override
                    public void onNext(ResultResponse<VipRetainBean> response)
                    {
                        // Code 100 with data binds the offer. Any other code, missing data or a
                        // network error dismisses the popup with retainBean still null, so no
                        // banner follows.
                        if (response.code == 100 && null != response.data)
                        {
                            bindRetainData(response.data);
                        }
                        else
                        {
                            dismiss();
                        }
                    }

                    @Override
                    public void onComplete()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        dismiss();
                    }
                });
    }

    /**
     * 用户点击关闭按钮
     */
    private void onCloseClicked(View view)
    {
        dismiss();
    }

    /**
     * Called by bindRetainData through ivGiftImg.post, so it runs later on the UI thread.
     * GiftLoadListener ends the spinner whether the image loads or fails, so the content appears
     * only after this step.
     */
    private void loadGiftImage(VipRetainBean bean)
    {
        String giftImageUrl = bean.getGiftImageUrl();
        ImageLoader.with(getContext())
                .load(giftImageUrl)
                .listener(new GiftLoadListener(this))
                .into(ivGiftImg);
    }

    /**
     * 绑定数据到视图组件中
     * @param bean {@link VipRetainBean}
     */
    private void bindRetainData(VipRetainBean bean)
    {
        // Stored first, so closing the popup at any later moment still passes the offer to the
        // banner.
        retainBean = bean;
        String buttonName = bean.getButtonName();
        // An empty or null button name falls back to the built-in free-gift label.
        if (TextUtils.isEmpty(buttonName))
        {
            tvBtn.setText(R.string.open_vip_got_free_gift);
        }
        else
        {
            tvBtn.setText(buttonName);
        }
        int redColor = Color.parseColor("#F76432");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(redColor);
        // 设置标题
        String title = bean.getTitle();
        // An empty title hides the title view rather than showing a blank line.
        if (TextUtils.isEmpty(title))
        {
            tvTitle.setVisibility(View.GONE);
        }
        else
        {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(MyApplication.applyMarkupStyles(title, redSpan));
        }
        // 设置文本内容
        String content = bean.getContent();
        tvSubDesc.setText(MyApplication.applyMarkupStyles(content, redSpan));
        // 设置倒计时剩余时间
        long leftSeconds = bean.getLeftSeconds();
        // Zero seconds shows the about-to-end text without a countdown. Any other value runs the
        // countdown in milliseconds: 90 seconds starts it at 90000 ms. When it reaches zero, the
        // listener swaps the countdown for the same about-to-end text.
        if (leftSeconds == 0)
        {
            tvTime.setText(R.string.the_event_is_about_to_end);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
            rlCount.setVisibility(View.VISIBLE);
            ctCount.start((leftSeconds * 1000));
            ctCount.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener()
            {
                @Override
                public void onEnd(CountdownView cv)
                {
                    tvTime.setText(R.string.the_event_is_about_to_end);
                    tvTime.setVisibility(View.VISIBLE);
                    rlCount.setVisibility(View.GONE);
                }
            });
        }
        // 加载图片
        ivGiftImg.post(() -> loadGiftImage(bean));
    }

    /**
     * 关闭弹窗
     */
    @OnClick(R.id.iv_pop_retain_vip_close)
    public void doClose(View view)
    {
        dismiss();
    }

    /**
     * 获取免费VIP
     */
    @OnClick(R.id.tv_pop_retain_vip_btn)
    public void doGetFreeGift(View view)
    {
        if (getContext() != null)
        {
            // Index 2 of the VipForm array is passed as the third argument, so that array needs at
            // least three entries.
            String[] vipFormArray = context.getResources().getStringArray(R.array.VipForm);
            new BuyVipPopupWindow(getContext(), vipType, vipFormArray[2]);
        }
        // The retention popup closes once the purchase popup has been created, or when there is no
        // context.
        dismiss();
    }

    /**
     * 设置内容显示
     * @return android.view.View
     */
    @Override
    public View onCreateContentView()
    {
        View view = createPopupById(R.layout.pop_retain_vip_layout);
        // Binding here fills the @BindView fields and wires doClose and doGetFreeGift.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss()
    {
        super.onDismiss();
        // The banner appears only if a fetch succeeded and the popup was built with a
        // NimP2PMessageActivity context.
        if (null != retainBean && context instanceof NimP2PMessageActivity)
        {
            ((NimP2PMessageActivity) context).showVipRetainBanner(retainBean);
        }
    }
}
