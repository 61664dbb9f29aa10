/*
 * Shows a full-screen quick-match popup. It first spins a circle of avatars around the user's own
 * head; when rotation finishes, it swaps the matching panel for a success panel if the match bean
 * carries another account id, or a failure panel if it does not. The constructor fills both panels
 * up front from the bean and wires their controls: the main button opens a chat, the sub row
 * follows a link through WebSchemeHandler, tip icons open an ImagePopup, and close icons dismiss.
 * Each instance registers itself with EventBusUtil when built, and dismiss removes ChatHGuidePop
 * entries from that listener list and unregisters. hasShowingInstance checks the same list to
 * report whether such a popup is showing.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.ChatIntentBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.QuickMatchBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.CircleMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import event.EventBusUtil;
import event.PopupEventListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChatHGuidePop extends BasePopupWindow implements PopupEventListener {

    private Context context;
    @BindView(R.id.iv_match_close)
    public ImageView ivClose;
    @BindView(R.id.iv_match_fail_close)
    public ImageView ivFailClose;
    @BindView(R.id.iv_match_tips)
    public ImageView ivMatchTips;
    @BindView(R.id.iv_match_fail_tips)
    public ImageView ivFailTips;
    @BindView(R.id.iv_chat_h_tips)
    public ImageView ivTips;
    @BindView(R.id.iv_match_me)
    public CircleImageView ivMe;
    @BindView(R.id.iv_match_she)
    public CircleImageView ivShe;
    @BindView(R.id.tv_pop_match_sucess_text)
    public TextView tvContent;
    @BindView(R.id.tv_match_btn)
    public TextView tvBtn;
    @BindView(R.id.rl_match_sub)
    public RelativeLayout rlSub;
    @BindView(R.id.tv_match_sub_tiele_sub)
    public TextView tvSub;
    @BindView(R.id.tv_match_sub_tiele)
    public TextView tvSubTitle;
    @BindView(R.id.ct_chat_h_matching)
    public ConstraintLayout ctMatching;
    @BindView(R.id.cm_chat_h_pre_conatiner)
    public CircleMenuLayout cmContainer;
    @BindView(R.id.iv_chat_h_pre_head_me)
    public CircleImageView ivHeadMe;
    @BindView(R.id.iv_chat_h_pre_link)
    public ImageView ivPreLink;

    /**
     * The app-wide view model, used here only to raise the refresh and load-more events after a
     * successful match.
     */
    private final SharedViewModel sharedViewModel;

    /**
     * Eight fixed avatar image references that fill the circle menu while matching runs; they do
     * not come from the bean.
     */
    private String[] avatarUrls = new String[]{"https://img.cdn.example/head_small/2021/3/9/1615283414298_1104h_828w.jpg",
            "https://img.cdn.example/head_small/2021/7/19/1626686156922_558h_419w.jpeg",
            "https://img.cdn.example/head_small/2021/8/3/1627986012811_2048h_1536w.jpeg",
            "https://img.cdn.example/head_small/2021/7/17/1626508712144_900h_675w.jpeg",
            "https://img.cdn.example/head/2021/7/21/1626862274830_1498h_1124w.jpeg",
            "https://img.cdn.example/head/2021/7/23/1627038301444_1500h_1125w.jpeg",
            "https://img.cdn.example/head/2021/8/2/1627901288379_1104h_828w.jpeg",
            "https://img.cdn.example/head_small/2021/7/31/1627727795740_1557h_1168w.jpeg"};
    @BindView(R.id.rl_pop_match_sucess_container)
    public ConstraintLayout ctSucess;
    @BindView(R.id.rl_pop_match_fail_container)
    public ConstraintLayout ctFail;
    @BindView(R.id.tv_chat_h_pre_title)
    public TextView tvPreTitle;
    @BindView(R.id.tv_chat_h_pre_bottom)
    public TextView tvPreBottom;

    public ChatHGuidePop(Context context, QuickMatchBean bean, boolean backPressEnable) {
        super(context);
        this.context = context;
        // A black backdrop at alpha 0xf2, which is 242 of 255 and about 95% opaque.
        setBackgroundColor(Color.parseColor("#f2000000"));
        // The backType check further down always calls this again with its own value, so this
        // argument does not last.
        setBackPressEnable(backPressEnable);
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        // hasShowingInstance detects this registration, and dismiss is the step that removes it.
        EventBusUtil.register(this);
        Glide.with(this.context).load(MyApplication.getLoginHead()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeadMe);
        cmContainer.setMenuItemIconsAndTexts(avatarUrls);
        cmContainer.setOnMenuItemFlipListener(new CircleMenuLayout.OnMenuItemFlipListener() {
            @Override
            public void onItemSelected(int pos) {
                // A selected position from 0 to 5 starts another flip; a position above 5 starts
                // none.
                if (pos <= 5) {
                    cmContainer.startFlip();
                }
            }

            @Override
            public void onRotationFinished() {
                ctMatching.setVisibility(View.GONE);
                if (TextUtils.isEmpty(bean.getOtherAccountId())) {
                    ctFail.setVisibility(View.VISIBLE);
                } else {
                    ctSucess.setVisibility(View.VISIBLE);
                    sharedViewModel.setRefreshEvent(true);
                    sharedViewModel.setLoadMoreEvent(true);
                }
            }
        });
        Glide.with(context).load(bean.getMyAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivMe);
        Glide.with(context).load(bean.getOtherAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivShe);
        tvContent.setText(bean.getMatchedText());
        tvBtn.setText(bean.getBtnName());
        // The sub row is hidden only when both its title and subtitle are null or empty; both
        // texts are set either way.
        if (TextUtils.isEmpty(bean.getSubBtnName()) && TextUtils.isEmpty(bean.getSubBtnSubName())) {
            rlSub.setVisibility(View.GONE);
        } else {
            rlSub.setVisibility(View.VISIBLE);
        }
        tvSubTitle.setText(bean.getSubBtnName());
        tvSub.setText(bean.getSubBtnSubName());
        rlSub.setOnClickListener((view) -> {
            onSubButtonClick(context, bean, view);
        });
        tvBtn.setOnClickListener(view -> {
            onMatchButtonClick(context, bean, view);
        });
        // Back type 1 shows both close icons and blocks back press; any other value hides them and
        // allows back.
        if (bean.getBackType() == 1) {
            ivClose.setVisibility(View.VISIBLE);
            ivFailClose.setVisibility(View.VISIBLE);
            setBackPressEnable(false);
        } else {
            ivClose.setVisibility(View.GONE);
            ivFailClose.setVisibility(View.GONE);
            setBackPressEnable(true);
        }
        // Help type 1 shows all three tip icons; any other value hides all three.
        if (bean.getHelpType() == 1) {
            ivTips.setVisibility(View.VISIBLE);
            ivFailTips.setVisibility(View.VISIBLE);
            ivMatchTips.setVisibility(View.VISIBLE);
        } else {
            ivTips.setVisibility(View.GONE);
            ivFailTips.setVisibility(View.GONE);
            ivMatchTips.setVisibility(View.GONE);
        }
        ivTips.setOnClickListener(view -> {
            showIconTips(context, view);
        });
        ivMatchTips.setOnClickListener(view -> {
            showMatchTips(context, view);
        });
        ivFailTips.setOnClickListener(view -> {
            showFailTips(context, view);
        });
        ivFailClose.setOnClickListener((view) -> {
            onFailCloseClick(view);
        });
        ivClose.setOnClickListener((view) -> {
            onCloseClick(view);
        });
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the annotated fields. The constructor uses these views
        // right after super(context), so they must be bound by then.
        View view = createPopupById(R.layout.pop_chat_guaidu_h_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void dismiss() {
        List<PopupEventListener> listeners = EventBusUtil.getListeners();
        for (int i = 0; i < listeners.size(); i++) {
            PopupEventListener popupEventListener = listeners.get(i);
            if (popupEventListener instanceof ChatHGuidePop) {
                listeners.remove(popupEventListener);
            }
        }
        super.dismiss();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onPopupEvent(String event) {

    }

    /**
     * 判断当前是否存在弹框
     */
    public static boolean hasShowingInstance() {
        // Returns true at the first listener that is a ChatHGuidePop; an empty list, or one
        // without such an entry, gives false.
        List<PopupEventListener> listeners = EventBusUtil.getListeners();
        if (listeners.isEmpty()) {
            return false;
        }
        for (int i = 0; i < listeners.size(); i++) {
            PopupEventListener popupEventListener = listeners.get(i);
            if (popupEventListener instanceof ChatHGuidePop) {
                return true;
            }
        }
        return false;
    }

    private void onSubButtonClick(Context context, QuickMatchBean bean, View view) {
        // Passes the bean's sub-button link to WebSchemeHandler with false as the third argument,
        // then closes the popup.
        WebSchemeHandler.handleSkipUrl(context, bean.getSubBtnGotoUrl(), false);
        dismiss();
    }

    private void onMatchButtonClick(Context context, QuickMatchBean bean, View view) {
        // Opens a chat with the matched account, tagged with the button source, then dismisses.
        new ChatIntentBuilder(context, bean.getOtherAccountId()).withFrom(bean.getBtnFrom()).open();
        dismiss();
    }

    private static void showIconTips(Context context, View view) {
        // Each tip icon opens a fresh ImagePopup over this one without closing it.
        new ImagePopup(context).showPopupWindow();
    }

    private static void showMatchTips(Context context, View view) {
        new ImagePopup(context).showPopupWindow();
    }

    private static void showFailTips(Context context, View view) {
        new ImagePopup(context).showPopupWindow();
    }

    private void onFailCloseClick(View view) {
        // Both close icons end the popup the same way, through dismiss and its listener cleanup.
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

}
