/*
 * Shows a full-screen greeting guide popup over a dimmed background, in one of three layouts
 * picked by the guide type of a GuideChatObjBean. Type 1 shows a profile card with a wave
 * animation. Type 2 shows a nickname and an avatar image. Any other type shows a titled text
 * guide. The constructor stores the bean and calls bindGuide once, which records the type in three
 * flags, shows or hides each layout group and fills it from the bean's GuideMsgBean. The click
 * handlers dismissPop and doChat later read those flags and the stored bean to decide whether to
 * open a chat, close the popup or do nothing.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.GuideChatObjBean;
import com.torletor.hiyo.model.GuideMsgBean;
import com.torletor.hiyo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.chat.ChatIntentBuilder;

import text.TextBuilder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

import util.ImageSizeUtil;
import util.DensityUtils2;
import util.SpanBuilder;

/**
 * 打招呼引导页
 */

public class GreetPopup extends BasePopupWindow {

    @BindView(R.id.ctl_pop_greet_container)
    public ConstraintLayout ctlContainer;

    @BindView(R.id.wave_pop_greet_a)
    public WaveView waveViewA;

    @BindView(R.id.civ_pop_greet_avatar_a)
    public CircleImageView civAvatarA;

    @BindView(R.id.tv_pop_greet_a_active_hint_a)
    public TextView tvActiveHintA;

    @BindView(R.id.tv_pop_greet_btn)
    public TextView tvBtn;

    @BindView(R.id.iv_pop_greet_dismiss)
    public ImageView ivDismissAC;

    @BindView(R.id.tv_pop_greet_online_a)
    public TextView tvOnlineA;
    @BindView(R.id.tv_pop_greet_nick_a)
    public TextView tvNickA;
    @BindView(R.id.tv_pop_greet_distance_a)
    public TextView tvDistanceA;
    @BindView(R.id.tv_pop_greet_medal_01_a)
    public TextView tvMedal01A;
    @BindView(R.id.tv_pop_greet_medal_02_a)
    public TextView tvMedal02A;

    @BindView(R.id.tv_pop_greet_nick_b)
    public TextView tvNickB;
    @BindView(R.id.civ_pop_greet_avatar_b)
    public ImageView ivAvatarB;
    @BindView(R.id.iv_pop_greet_online_b)
    public ImageView ivOnlineB;
    @BindView(R.id.iv_pop_greet_top_img_b)
    public ImageView ivTopImgB;
    @BindView(R.id.iv_pop_greet_dismiss_b)
    public ImageView ivDismissB;

    @BindView(R.id.tv_pop_greet_bottom_desc_c)
    public TextView tvBottomDescC;
    @BindView(R.id.tv_pop_greet_center_desc_c)
    public TextView tvCenterDescC;
    @BindView(R.id.iv_pop_greet_chat_c)
    public ImageView ivChatImgC;
    @BindView(R.id.tv_pop_greet_chat_c_title)
    public TextView tvChatTitleC;

    @BindView(R.id.iv_pop_greet_gif_img)
    public ImageView ivGifImg;

    /**
     * Kept for resource lookups, drawables and building the chat intent in the click handlers.
     */
    private Context context;
    /**
     * Held so the click handlers can read the message's action type, account id and from values
     * after binding.
     */
    public GuideChatObjBean guideChatObj;
    /**
     * Exactly one of these three flags is true after bindGuide: type 1 sets the first, type 2 the
     * second, and any other value, such as 0 or 5, sets the third.
     */
    private boolean isGuideTypeOne;
    private boolean isGuideTypeTwo;
    private boolean isGuideTypeOther;
    private Drawable placeholderDrawable;

    /**
     * The bean must be non-null because bindGuide dereferences it immediately.
     */
    public GreetPopup(Context context, @NonNull GuideChatObjBean guideChatObj) {
        super(context);
        this.context = context;
        // Tapping outside closes the popup only when the application reports debug mode.
        this.setOutSideDismiss(MyApplication.isDebugMode());
        setBackgroundColor(Color.parseColor("#f2000000"));
        this.guideChatObj = guideChatObj;
        // bindGuide uses the view fields bound in onCreateContentView, so those bindings must
        // already exist when this call runs.
        bindGuide(guideChatObj);
    }

    /**
     * Runs from a post on ivAvatarB so getWidth gives the laid-out width; ImageSizeUtil turns the
     * GIF source and that width into a width/height pair that overrides the load size, and the
     * image is drawn with 12dp rounded corners.
     */
    private void loadAvatarGif(GuideMsgBean guideMsgBean){
        int[] gifAvatarSize = ImageSizeUtil.getDisplaySize(guideMsgBean.getAvatarGif(),ivAvatarB.getWidth(),true);
        ImageLoader.with(getContext())
                .load(guideMsgBean.getAvatarGif())
                .override(gifAvatarSize[0], gifAvatarSize[1])
                .transform(new RoundedCornersTransformation(DensityUtils2.dp2px(getContext(),12.0), 0))
                .into(ivAvatarB);
    }

    private void applyState(boolean hasGif) {
    }

    private void bindGuide(GuideChatObjBean guideChatObjBean) {
        int type = guideChatObjBean.getGuideTypeInt();
        isGuideTypeOne = type == 1;
        isGuideTypeTwo = type == 2;
        isGuideTypeOther = type != 1 && type != 2;

        // Each layout group gets VISIBLE or GONE from its own flag, so type 2, for example, hides
        // every A and C view and shows only the B views.
        int typeAView = isGuideTypeOne ? View.VISIBLE : View.GONE;
        int typeBView = isGuideTypeTwo ? View.VISIBLE : View.GONE;
        int typeCOtherView = isGuideTypeOther ? View.VISIBLE : View.GONE;

        waveViewA.setVisibility(typeAView);
        civAvatarA.setVisibility(typeAView);
        tvOnlineA.setVisibility(typeAView);
        tvNickA.setVisibility(typeAView);
        tvDistanceA.setVisibility(typeAView);
        tvActiveHintA.setVisibility(typeAView);

        tvNickB.setVisibility(typeBView);
        ivAvatarB.setVisibility(typeBView);
        ivOnlineB.setVisibility(typeBView);
        ivTopImgB.setVisibility(typeBView);
        ivDismissB.setVisibility(typeBView);
        MyApplication.isSexFirst();
        // The B header image is loaded for every type, but it only appears when typeBView made it
        // visible.
        Glide.with(context).load(R.mipmap.icon_greet_b_top).into(ivTopImgB);
        tvBottomDescC.setVisibility(typeCOtherView);
        tvCenterDescC.setVisibility(typeCOtherView);
        ivChatImgC.setVisibility(typeCOtherView);
        tvChatTitleC.setVisibility(typeCOtherView);

        // Type 1 and the other types dereference this message without a check, so they need a
        // non-null GuideMsgBean; only the type 2 branch handles null.
        GuideMsgBean guideMsgBean = guideChatObjBean.getGuideMsg();
        if (isGuideTypeOne) {
            // Action type 1 shows the close icon and blocks the back key, leaving the icon as the
            // way out; any other action type hides the icon and lets back close the popup.
            if(guideMsgBean.getActionType() == 1){
                ivDismissAC.setVisibility(View.VISIBLE);
                setBackPressEnable(false);
            } else{
                ivDismissAC.setVisibility(View.GONE);
                setBackPressEnable(true);
            }
            ctlContainer.setBackgroundResource(R.drawable.pop_greet_a_bg);
            waveViewA.start();
            ImageLoader.with(getContext()).load(guideMsgBean.getAvatarGif()).into(civAvatarA);
            // The online label appears only when an active-time string is present; null or empty
            // hides it.
            if (TextUtils.isEmpty(guideMsgBean.getActiveTime())) {
                tvOnlineA.setVisibility(View.GONE);
            } else {
                tvOnlineA.setVisibility(View.VISIBLE);
                tvOnlineA.setText(guideMsgBean.getActiveTime());
            }
            String nick = guideMsgBean.getNickName();
            String age = guideMsgBean.getAge();
            String realVerify = guideMsgBean.getRealPersonAuthStatus();
            SpanBuilder nickBuilder = new SpanBuilder();
            Drawable realDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_real_verify_small);
            ContextCompat.getDrawable(context, R.mipmap.icon_godness_small);
            int iconH = context.getResources().getDimensionPixelSize(R.dimen.dp_18);
            // The nickname is white, and a real-person icon sized dp_18 square follows a space
            // only when the auth status is exactly "PASS".
            nickBuilder.appendWithColor(nick, 0xFFFFFFFF);

            if (TextUtils.equals(realVerify, "PASS")) {
                nickBuilder.append(" ").appendImage(realDrawable, ImageSpan.ALIGN_BASELINE, iconH, iconH);
            }

            tvNickA.setText(nickBuilder.create());
            tvDistanceA.setText(TextBuilder.of(age, " y.o. | ").append(guideMsgBean.getDistanceMile()).toString());
            List<String> medals = guideMsgBean.getMedals();
            // Medal slots: null or empty hides both, one medal fills only the first slot, and two
            // or more fill both with the first two entries, so ["A","B","C"] shows A and B and
            // drops C.
            if (medals == null || medals.isEmpty()) {
                tvMedal01A.setVisibility(View.GONE);
                tvMedal02A.setVisibility(View.GONE);
            } else {
                if (medals.size() != 1) {
                    tvMedal01A.setVisibility(View.VISIBLE);
                    tvMedal02A.setVisibility(View.VISIBLE);
                    tvMedal01A.setText(medals.get(0));
                    tvMedal02A.setText(medals.get(1));
                } else {
                    tvMedal01A.setVisibility(View.VISIBLE);
                    tvMedal01A.setText(medals.get(0));
                    tvMedal02A.setVisibility(View.GONE);
                }
            }
            // Sex "2" selects the her/she strings; any other value, including null, selects the he
            // strings.
            if ("2".equals(guideMsgBean.getSex())) {
                tvBtn.setText(R.string.chat_with_her);
                tvActiveHintA.setText(R.string.she_want_to_chat_with_you);
            } else {
                tvBtn.setText(R.string.chat_with_he);
                tvActiveHintA.setText(R.string.he_want_to_chat_with_you);
            }
            tvBtn.setTextColor(context.getResources().getColor(R.color.btn_text));
            applyState(true);

        } else {
            // Type 2 and the other types share the B/C background; the wave is stopped and both
            // medal slots are hidden because they belong to layout A.
            ctlContainer.setBackgroundResource(R.drawable.pop_greet_bc_bg);
            waveViewA.stop();
            tvMedal01A.setVisibility(View.GONE);
            tvMedal02A.setVisibility(View.GONE);
            if (!isGuideTypeTwo) {
                if(guideMsgBean.getActionType() == 1){
                    ivDismissAC.setVisibility(View.VISIBLE);
                    setBackPressEnable(false);
                } else{
                    ivDismissAC.setVisibility(View.GONE);
                    setBackPressEnable(true);
                }
                // The other types always show the got-it label, and doChat closes the popup on
                // this button without opening a chat.
                tvBtn.setText(R.string.got_it);
                tvBtn.setTextColor(context.getResources().getColor(R.color.btn_text));
                // A null or empty title falls back to the chat_directly string.
                if (!TextUtils.isEmpty(guideChatObjBean.getGuideMsg().getTitle())) {
                    tvChatTitleC.setText(guideChatObjBean.getGuideMsg().getTitle());
                } else {
                    tvChatTitleC.setText(R.string.chat_directly);
                }
                // Content may hold a literal backslash followed by n; each such pair becomes a
                // real line break, so Hi\nthere shows on two lines.
                String content = guideChatObjBean.getGuideMsg().getContent().replace("\\n", "\n");
                tvCenterDescC.setText(content);

                // With no sub-content a fixed HTML string resource is rendered; otherwise the
                // sub-content is styled by MyApplication.applyMarkupStyles with the colour span.
                if (TextUtils.isEmpty(guideChatObjBean.getGuideMsg().getSubContent())) {
                    tvBottomDescC.setText(Html.fromHtml(this.getContext().getString(R.string.greet_c_bottom_desc)));
                } else {
                    String subContent = guideChatObjBean.getGuideMsg().getSubContent();
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
                    tvBottomDescC.setText(MyApplication.applyMarkupStyles(subContent, blueSpan));
                }
                applyState(false);
            } else {
                // With a null message, type 2 skips all message-driven setup and keeps only the
                // visibility and background set above.
                if(guideMsgBean != null){
                    // Both the B close icon and the shared close icon follow the same action-type
                    // rule, and the back-press setting ends the same either way.
                    if(guideMsgBean.getActionType() == 1){
                        ivDismissB.setVisibility(View.VISIBLE);
                        setBackPressEnable(false);
                    } else{
                        ivDismissB.setVisibility(View.GONE);
                        setBackPressEnable(true);
                    }
                    if(guideMsgBean.getActionType() == 1){
                        ivDismissAC.setVisibility(View.VISIBLE);
                        setBackPressEnable(false);
                    } else{
                        ivDismissAC.setVisibility(View.GONE);
                        setBackPressEnable(true);
                    }
                    tvNickB.setText(guideMsgBean.getNickName());
                    tvBtn.setText(R.string.chat_immediate);
                    tvBtn.setTextColor(context.getResources().getColor(R.color.btn_text));
                    // the avatar size is only known after layout
                    ivAvatarB.post(() -> {
                        loadAvatarGif(guideMsgBean);
                    });
                    if (TextUtils.isEmpty(guideMsgBean.getActiveTime())) {
                        ivOnlineB.setVisibility(View.GONE);
                    } else {
                        ivOnlineB.setVisibility(View.VISIBLE);
                    }
                }
                applyState(true);
            }

        }
        ctlContainer.requestLayout();
    }

    /**
     * Bound to both close icons. It acts only for types 1 and 2 with a non-null message. Action
     * types 1 and 2 just close. Type 3 opens a chat with the message's account id, tagged with its
     * close-from value, then closes. Any other value leaves the popup open. For other guide types
     * the click does nothing.
     */
    @OnClick({R.id.iv_pop_greet_dismiss, R.id.iv_pop_greet_dismiss_b})
    public void dismissPop(View view){
        if(isGuideTypeOne || isGuideTypeTwo){
           if(guideChatObj !=null && guideChatObj.getGuideMsg() !=null){
               int actionType = guideChatObj.getGuideMsg().getActionType();
               switch (actionType){
                   case 1:
                   case 2:
                       dismiss();
                       break;
                   case 3:
                       String accountId = guideChatObj.getGuideMsg().getAccountId();
                       new ChatIntentBuilder(context, accountId).withFrom(guideChatObj.getGuideMsg().getCloseFrom()).open();
                       dismiss();
                       break;
                   default:
                       break;
               }
           }
        }
    }

    /**
     * Handles taps on the container and on both button views. For types 1 and 2 it opens a chat
     * tagged with the button-from value and then closes, but returns without closing if the
     * message is null. For other types it closes only for the two buttons; a container tap returns
     * and leaves the popup open.
     */
    @OnClick({R.id.ctl_pop_greet_container, R.id.tv_pop_greet_btn, R.id.rl_pop_greet_btn})
    public void doChat(View view) {
        if (isGuideTypeTwo || isGuideTypeOne) {
            GuideMsgBean guideMsgBean = guideChatObj.getGuideMsg();
            if (guideMsgBean == null) {
                return;
            }
            String accId = guideMsgBean.getAccountId();
            new ChatIntentBuilder(context, accId).withFrom(guideChatObj.getGuideMsg().getBtnFrom()).open();
        } else if (!isGuideTypeOther
                || (view.getId() != R.id.tv_pop_greet_btn && view.getId() != R.id.rl_pop_greet_btn)) {
            return;
        }
        dismiss();
    }

    /**
     * Inflates the layout and binds the annotated fields and click handlers to it; bindGuide and
     * both click handlers depend on this binding.
     */
    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.pop_greet_layout);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
