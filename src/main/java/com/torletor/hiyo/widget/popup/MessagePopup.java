/*
 * Shows a short-lived banner popup that slides in at the top of the screen for three kinds of
 * input: an incoming chat message (showMessage), a set of avatars with a title (showHeadMessage),
 * and one or more system push notices (showPushNotice). Each entry point fills the same
 * ButterKnife-bound views, picks a rounded gradient background depending on whether the club popup
 * is showing, and loads avatars with Glide. It blurs those avatars unless the preference
 * key_login_visit_other_right is true, attaches a click target and posts a dismiss 3000 ms later.
 * The instance keeps pushContent between calls, and most view visibility changes are not reset, so
 * what one call sets can still show on a later call. The constructor runs initFlipper right after
 * super(context), so it needs the bound views to exist by then.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.model.PushContentBean;
import com.torletor.hiyo.nimkit.extension.ContactAttachment;
import com.torletor.hiyo.nimkit.extension.GiftAttachment;
import com.torletor.hiyo.nimkit.extension.MyCardAttachment;
import com.torletor.hiyo.nimkit.extension.ShockAttachment;
import com.torletor.hiyo.nimkit.extension.SnapChatAttachment;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import manager.ActivityStack;

import app.chat.ChatIntentBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import event.EventBusUtil;
import event.PopupEventListener;

import gradient.GradientUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import image.ImageLoader;

import java.util.List;
import java.util.Map;

import util.PreferenceHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 * The base popup's lifecycle calls onCreateContentView, onCreateShowAnimation,
 * onCreateDismissAnimation and onDismiss, while callers drive content through the three public
 * show methods.
 */
public class MessagePopup extends BasePopupWindow {

    /**
     * Kept from the constructor and cast to Activity by every show method, so it must be an
     * Activity or those casts throw ClassCastException.
     */
    private Context context;
    @BindView(R.id.cl_pop_message)
    public ConstraintLayout ctlPopMessage;
    @BindView(R.id.ctl_pop_message_content)
    public ConstraintLayout ctlPopMessageContent;
    /**
     * Single avatar slot and also the first of up to three, and the only one with a border in the
     * one-avatar layouts. showHeadMessage can overwrite its image with a type icon.
     */
    @BindView(R.id.iv_pop_message_head1)
    public CircleImageView ivPopMessageHead;
    /**
     * Second avatar slot, made visible only when two or more avatars or more than three push
     * notices are shown.
     */
    @BindView(R.id.iv_pop_message_head2)
    public HeadImageView ivPopMessageHead2;
    @BindView(R.id.iv_pop_message_head3)
    public HeadImageView ivPopMessageHead3;
    @BindView(R.id.iv_pop_message_like1)
    public ImageView ivLike1;
    @BindView(R.id.iv_pop_message_like3)
    public ImageView ivLike3;
    /**
     * Holds chat message text and the multi-notice summary; the title-style paths hide it and use
     * tvPopNewMessageContent instead.
     */
    @BindView(R.id.tv_pop_message_content)
    public EmojiTextView tvPopMessageContent;
    @BindView(R.id.tv_pop_newmessage_content)
    public TextView tvPopNewMessageContent;
    @BindView(R.id.tv_pop_message_nickname)
    public TextView tvPopMessageNickname;
    @BindView(R.id.iv_pop_message_nickname_new)
    public ImageView ivNickNameNew;
    @BindView(R.id.iv_pop_message_new)
    public ImageView ivPopMessageNew;
    /**
     * Configured once in initFlipper and stopped in onDismiss; no method here adds child views to
     * it.
     */
    @BindView(R.id.vf_pop_message_content)
    public ViewFlipper vfPopMessageContent;

    /**
     * Photo thumbnail shown by showMessage for image messages and SnapChat attachments; no method
     * here sets it back to hidden.
     */
    @BindView(R.id.iv_pop_message_other_photo)
    public RoundAngleImageFourView ivBarPhoto;
    /**
     * Set by showMessage only after the finishing-activity check passes; the click lambda uses the
     * method parameter, not this field.
     */
    private IMMessage imMessage;

    private int leftTopMargin;
    private int rightTopMargin;
    private int maxVisibleCount;

    private List<SpannableString> spannableMessages;

    /**
     * Outside touches pass through to the screen below and do not close the popup, so it goes away
     * only via the timed dismiss or explicit calls. The background is fully transparent (alpha
     * 00), and children are not clipped so the slide animations can draw past the popup's bounds.
     */
    public MessagePopup(Context context) {
        super(context);
        this.context = context;
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        initFlipper();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The AnimationSet is built with shared interpolator true, so both children use the linear
     * interpolator and the 300 ms duration set on the set. The view starts 40% of its own height
     * above its resting place and at 0.8 alpha, then slides down to full opacity.
     */
    @Override
    public Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.4F,
                Animation.RELATIVE_TO_SELF, 0
        );
        AlphaAnimation animation1 = new AlphaAnimation(0.8F, 1.0F);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(animation);
        set.addAnimation(animation1);
        return set;
    }

    /**
     * Mirror of the show animation: over 300 ms it slides up by 40% of its own height and fades
     * from 1.0 to 0.8 alpha.
     */
    @Override
    public Animation onCreateDismissAnimation() {
        AnimationSet set = new AnimationSet(true);

        TranslateAnimation animation1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.4F
        );
        AlphaAnimation animation2 = new AlphaAnimation(1.0F, 0.8F);

        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(animation1);
        set.addAnimation(animation2);
        return set;
    }

    /**
     * Removes any MessagePopup from the shared EventBusUtil listener list before the base class
     * finishes dismissing, then stops the flipper so it does not keep cycling after the popup is
     * gone.
     */
    @Override
    public void onDismiss() {
        List<PopupEventListener> list = EventBusUtil.getListeners();
        for (int i = 0; i < list.size(); i++) {
            PopupEventListener listener = list.get(i);
            if (listener instanceof MessagePopup) {
                list.remove(listener);
            }
        }
        super.onDismiss();
        vfPopMessageContent.stopFlipping();
    }

    /**
     * Last notice passed to showPushNotice, possibly null. openPushUrl, onGotoUrlClick and
     * applyVisitorStyle read it, so a later showHeadMessage can still act on a notice from an
     * earlier call.
     */
    private PushContentBean pushContent;

    @Override
    public BasePopupWindow setBackPressEnable(boolean backpress) {
        return super.setBackPressEnable(backpress);
    }

    /**
     * Opens the stored notice's goto URL through WebSchemeHandler and does nothing when no notice
     * has been stored.
     */
    private void openPushUrl(View view){
        if(pushContent != null){
            WebSchemeHandler.handleSkipUrl(context, pushContent.getGotoUrl(),false);
        }
    }

    /**
     * Fills the banner from a chat message: background and click target, avatar from the push
     * payload, sender nickname, then a content line chosen by message type. It ends by scheduling
     * its own dismissal.
     */
    public void showMessage(IMMessage imMessage) {
        // Runs before the context check, so the badge is hidden even when the method returns
        // early.
        ivPopMessageNew.setVisibility(View.GONE);
        // Bails out when the host Activity is finishing, before any state is stored, so loading
        // images into a dying activity's views is avoided.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        // 保存消息引用
        this.imMessage = imMessage;

        boolean clubPopupShowing= ClubPopupWindowNew.isClubPopupShowing();
        if (context != null) {
            // While the club popup is showing, only the club gradient is applied. No click
            // listener is set and ivNickNameNew is left as it was, so any listener from an earlier
            // call stays attached.
            if (clubPopupShowing) {
                // Both gradients use a corner radius of 10 dp converted to pixels for the current
                // screen density.
                GradientUtils.setBackground(GradientUtils.createGradient(DensityUtils.dip2px(context, 10), new int[]{Color.parseColor("#6936FE"), Color.parseColor("#922AF8")}), ctlPopMessageContent);
            } else {
                GradientUtils.setBackground(GradientUtils.createGradient(DensityUtils.dip2px(context, 10), new int[]{Color.parseColor("#FF4448"), Color.parseColor("#F57A2B")}), ctlPopMessageContent);
                ivNickNameNew.setVisibility(View.GONE);
                // 添加点击监听器
                ctlPopMessageContent.setOnClickListener(view -> onMessageClick(imMessage, view));
            }
        }

        // 设置用户头像
        Map<String, Object> pushPayload = imMessage.getPushPayload();
        if (pushPayload != null) {
            // The payload value is cast to String, so a non-string avatarGif throws
            // ClassCastException. When the payload is null the avatar view keeps its previous
            // image.
            String avatarGif = (String) pushPayload.get("avatarGif");
            // 没有查看权限时头像模糊显示
            boolean yyyyyyy= PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
            GlideRequest<Drawable> from =  ImageLoader.with(context).load(avatarGif).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            if(!yyyyyyy){
                from.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead);
            }else {
                from.into(ivPopMessageHead);
            }
        }
        // The nickname is set for every message type, including custom ones.
        tvPopMessageNickname.setText(imMessage.getFromNick());

        // 根据消息类型显示不同内容
        if (imMessage.getMsgType() == MsgTypeEnum.custom) {
            // buildAttachmentText returns null for attachments it does not handle, and that
            // becomes an empty string. A gift named Rose yields font-tag markup followed by Rose,
            // which contains "font" and is rendered with Html.fromHtml; other text goes through
            // emoji parsing at 0.45 scale.
            CharSequence attachmentContent = buildAttachmentText(imMessage, imMessage.getAttachment());
            String textContent = (attachmentContent != null) ? attachmentContent.toString() : "";
            tvPopMessageContent.setText(textContent);
            if (textContent.contains("font")) {
                tvPopMessageContent.setText(Html.fromHtml(attachmentContent.toString()));
            } else {
                MoonUtil.identifyFaceExpression(context, tvPopMessageContent, textContent, 0, 0.45f);
            }

            // 处理自定义附件类型
            if (imMessage.getAttachment() instanceof ContactAttachment) {
                ContactAttachment contactAttachment = (ContactAttachment) imMessage.getAttachment();
                if ("PHONE".equals(contactAttachment.getContactType())) {
                    tvPopMessageContent.setText("[" + context.getString(R.string.phone_number) + "]");
                } else if ("INSTAGRAM".equals(contactAttachment.getContactType())) {
                    tvPopMessageContent.setText("[" + context.getString(R.string.instagram_id) + "]");
                } else if ("SNAPCHAT".equals(contactAttachment.getContactType())) {
                    tvPopMessageContent.setText("[" + context.getString(R.string.snapchat_id) + "]");
                } else if ("FACEBOOK".equals(contactAttachment.getContactType())) {
                    tvPopMessageContent.setText("[" + context.getString(R.string.facebook_id) + "]");
                } else if ("WHATSAPP".equals(contactAttachment.getContactType())) {
                    tvPopMessageContent.setText("[" + context.getString(R.string.whatsapp_id) + "]");
                }
            } else if (imMessage.getAttachment() instanceof MyCardAttachment) {
                tvPopMessageContent.setText("[" + context.getString(R.string.my_card) + "]");
            } else if (imMessage.getAttachment() instanceof SnapChatAttachment) {
                // buildAttachmentText already returned "[Photo]" for this attachment; this branch
                // also reveals the photo slot, though no image is loaded into it here.
                tvPopMessageContent.setText("[Photo]");
                ivBarPhoto.setVisibility(View.VISIBLE);
            }
        } else {
            // 处理不同类型的消息
            if (imMessage.getMsgType() == MsgTypeEnum.text) {
                // Plain text goes through the parser that handles both emoji and tags, unlike the
                // custom path, which only parses emoji.
                MoonUtil.identifyFaceExpressionAndTags(context, tvPopMessageContent, imMessage.getContent(), 0, 0.45f);
            } else if (imMessage.getMsgType() == MsgTypeEnum.audio) {
                tvPopMessageContent.setText(R.string.voice);
            } else if (imMessage.getMsgType() == MsgTypeEnum.image) {
                tvPopMessageContent.setText(R.string.picture);
                ivBarPhoto.setVisibility(View.VISIBLE);
                // The cast assumes every image-type message carries an ImageAttachment. The source
                // is taken in order: local thumbnail, then local file path, then remote URL. If
                // all three are empty the url stays "", and the error and placeholder drawables
                // cover the failed load.
                ImageAttachment imageAttachment = (ImageAttachment) imMessage.getAttachment();
                String url = "";
                if (!TextUtils.isEmpty(imageAttachment.getThumbPath())) {
                    url = imageAttachment.getThumbPath();
                } else if (!TextUtils.isEmpty(imageAttachment.getPath())) {
                    url = imageAttachment.getPath();
                } else if (!TextUtils.isEmpty(imageAttachment.getUrl())) {
                    url = imageAttachment.getUrl();
                }
                boolean yyyyyyy= PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
                GlideRequest<Drawable> from =  ImageLoader.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().error(R.mipmap.ic_medal_default_failed)
                        .placeholder(R.mipmap.ic_medal_default_failed);
                if(yyyyyyy){
                    from.into(ivBarPhoto);
                }else {
                    from.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivBarPhoto);
                }
            } else if (imMessage.getMsgType() == MsgTypeEnum.location) {
                tvPopMessageContent.setText(R.string.position);
            } else {
                // Any other message type falls back to the message's push content string, which
                // may be null.
                String pushContent = imMessage.getPushContent();
                tvPopMessageContent.setText(pushContent);
            }
        }
        // Posting through the text view runs dismiss on the UI thread after 3000 ms. Each call
        // posts its own timer and none is removed, so a timer from an earlier call can close
        // content shown by a later one.
        tvPopMessageContent.postDelayed(this::dismiss, 3000);
    }

    /**
     * In-animation: 1000 ms, slides up from two of its own heights below while fading from 0 to 1.
     * Out-animation: 500 ms, slides up by 1.2 of its own heights while fading out. Fill before and
     * after keep the start and end states applied outside the animation's run.
     */
    private Animation createFlipAnimation(boolean isIn) {
        AnimationSet set = new AnimationSet(true);
        set.setDuration(isIn ? 1000 : 500);

        if (isIn) {
            TranslateAnimation animation1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_SELF, 2f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            animation1.setFillEnabled(true);
            animation1.setFillAfter(true);
            animation1.setFillBefore(true);
            AlphaAnimation animation2 = new AlphaAnimation(0, 1.0f);

            set.addAnimation(animation1);
            set.addAnimation(animation2);

        } else {
            TranslateAnimation animation1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1.2f
            );
            animation1.setFillEnabled(true);
            animation1.setFillAfter(true);
            animation1.setFillBefore(true);
            AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0);

            set.addAnimation(animation1);
            set.addAnimation(animation2);
        }
        return set;
    }

    private void initFlipper() {
        // A child is swapped every 2000 ms. Auto-start makes the flipper begin on its own once
        // attached, so no explicit startFlipping call is needed here.
        vfPopMessageContent.setFlipInterval(2000);
        vfPopMessageContent.setAutoStart(true);
        vfPopMessageContent.setInAnimation(createFlipAnimation(true));
        vfPopMessageContent.setOutAnimation(createFlipAnimation(false));
    }

    /**
     * Opens the chat for the message's session and passes the MESSAGE_PAGE_VISITED tag through
     * withFlashChat.
     */
    private void onMessageClick(IMMessage message, View view) {
        new ChatIntentBuilder(context, message.getSessionId()).withFlashChat("MESSAGE_PAGE_VISITED").open();
    }

    private void onUrlClick(String url, View view) {
        WebSchemeHandler.handleSkipUrl(context, url, false);
    }

    /**
     * Dereferences pushContent without a check. It is only attached by applyVisitorStyle after
     * confirming pushContent is non-null with a non-empty goto URL.
     */
    private void onGotoUrlClick(View view) {
        WebSchemeHandler.handleSkipUrl(context, pushContent.getGotoUrl(), false);
    }

    /**
     * Builds a title banner from up to three avatars, optionally replacing the first avatar with a
     * local icon chosen by type. A non-empty url makes the banner open that URL.
     */
    public void showHeadMessage(List<String> avatars, String title, String url, String type) {
        ivNickNameNew.setVisibility(View.GONE);

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        boolean clubPopupShowing = ClubPopupWindowNew.isClubPopupShowing();
        boolean yyyyyyy= PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        // Called before the avatar and type handling, so a goto-URL click listener from a stored
        // pushContent may be attached. A non-empty url argument later replaces it.
        applyVisitorStyle(clubPopupShowing);
        // When avatars is null or empty this block is skipped and the title appears only if type
        // matches one of the three known values below.
        if (avatars != null && avatars.size() != 0) {
            // More than three avatars still shows just the first three, in list order, across the
            // three slots.
            if (avatars.size() >= 3) {
                tvPopMessageContent.setVisibility(View.GONE);
                tvPopNewMessageContent.setVisibility(View.VISIBLE);
                tvPopNewMessageContent.setText(title);

                GlideRequest<Drawable> r = ImageLoader.with(context).load(avatars.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
                GlideRequest<Drawable> r1 = ImageLoader.with(context).load(avatars.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
                GlideRequest<Drawable> avatarImageView = ImageLoader.with(context).load(avatars.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
                ivPopMessageHead.setVisibility(View.VISIBLE);
                ivPopMessageHead2.setVisibility(View.VISIBLE);
                ivPopMessageHead3.setVisibility(View.VISIBLE);
                ivPopMessageHead.setBorderWidth(2);
                ivPopMessageHead.setBorderColor(Color.WHITE);
                ivPopMessageHead2.setBorderWidth(2);
                ivPopMessageHead2.setBorderColor(Color.WHITE);
                ivPopMessageHead3.setBorderWidth(2);
                ivPopMessageHead3.setBorderColor(Color.WHITE);
                if(yyyyyyy){
                    r.into(ivPopMessageHead);
                    r1.into(ivPopMessageHead2);
                    avatarImageView.into(ivPopMessageHead3);
                }else {
                    r.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead);
                    r1.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead2);
                    avatarImageView.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead3);
                }
            } else if (avatars.size() == 2) {
                tvPopMessageContent.setVisibility(View.GONE);
                tvPopNewMessageContent.setVisibility(View.VISIBLE);
                tvPopNewMessageContent.setText(title);

                GlideRequest<Drawable> r = ImageLoader.with(context).load(avatars.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
                GlideRequest<Drawable> avatarImageView = ImageLoader.with(context).load(avatars.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
                ivPopMessageHead.setVisibility(View.VISIBLE);
                ivPopMessageHead2.setVisibility(View.VISIBLE);
                ivPopMessageHead3.setVisibility(View.GONE);
                ivPopMessageHead.setBorderWidth(2);
                ivPopMessageHead.setBorderColor(Color.WHITE);
                ivPopMessageHead2.setBorderWidth(2);
                ivPopMessageHead2.setBorderColor(Color.WHITE);
                ivPopMessageHead3.setBorderWidth(2);
                ivPopMessageHead3.setBorderColor(Color.WHITE);
                if(yyyyyyy){
                    r.into(ivPopMessageHead);
                    avatarImageView.into(ivPopMessageHead2);
                }else {
                    r.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead);
                    avatarImageView.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead2);
                }

            } else {
                tvPopMessageContent.setVisibility(View.GONE);
                tvPopNewMessageContent.setVisibility(View.VISIBLE);
                tvPopNewMessageContent.setText(title);

                // Unlike the two- and three-avatar paths, this single-avatar request does not call
                // diskCacheStrategy(DiskCacheStrategy.ALL).
                GlideRequest<Drawable> r = ImageLoader.with(context).load(avatars.get(0)).centerCrop();
                ivPopMessageHead.setVisibility(View.VISIBLE);
                ivPopMessageHead2.setVisibility(View.GONE);
                ivPopMessageHead3.setVisibility(View.GONE);
                if(yyyyyyy){
                    r.into(ivPopMessageHead);
                }else {
                    r.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead);
                }

            }
        }
        // Known types replace the first avatar with a bundled icon and hide the other two, so an
        // avatar list plus one of these types shows the icon rather than the avatars. Unknown
        // types change nothing.
        if (!TextUtils.isEmpty(type)) {
            if ("VISITIED".equals(type)) {
                tvPopMessageContent.setVisibility(View.GONE);
                tvPopNewMessageContent.setVisibility(View.VISIBLE);
                tvPopNewMessageContent.setText(title);
                ivPopMessageHead.setVisibility(View.VISIBLE);
                ivPopMessageHead2.setVisibility(View.GONE);
                ivPopMessageHead3.setVisibility(View.GONE);
                ivPopMessageHead.setImageResource(R.mipmap.icon_visitied_success);

            } else if ("COIN".equals(type)) {
                tvPopMessageContent.setVisibility(View.GONE);
                tvPopNewMessageContent.setVisibility(View.VISIBLE);
                tvPopNewMessageContent.setText(title);
                ivPopMessageHead.setVisibility(View.VISIBLE);
                ivPopMessageHead2.setVisibility(View.GONE);
                ivPopMessageHead3.setVisibility(View.GONE);
                ivPopMessageHead.setImageResource(R.mipmap.icon_coins);

            } else if ("MESSAGE_BOMB".equals(type)) {
                tvPopMessageContent.setVisibility(View.GONE);
                tvPopNewMessageContent.setVisibility(View.VISIBLE);
                tvPopNewMessageContent.setText(title);
                ivPopMessageHead.setVisibility(View.VISIBLE);
                ivPopMessageHead2.setVisibility(View.GONE);
                ivPopMessageHead3.setVisibility(View.GONE);
                ivPopMessageHead.setImageResource(R.mipmap.icon_top_message_bomb);

            }
        }
        // Replaces any listener set by applyVisitorStyle above; with an empty url the earlier
        // listener, if any, stays attached.
        if (!TextUtils.isEmpty(url)) {
            // 添加点击监听器
            ctlPopMessageContent.setOnClickListener(view -> onUrlClick(url, view));
        }
        tvPopNewMessageContent.postDelayed(this::dismiss, 3000);
    }

    /**
     * Shows either a summary of more than three notices or a single notice in bean, storing bean
     * and appName on the instance first. When beans has three or fewer entries and bean is null,
     * only the dismiss timer is posted.
     */
    public void showPushNotice(String appName, PushContentBean bean, List<PushContentBean> beans) {
        ivNickNameNew.setVisibility(View.GONE);

        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        this.pushContent = bean;
        this.pushTitle = appName;

        String nickName = "";
        boolean clubPopupShowing = ClubPopupWindowNew.isClubPopupShowing();

        String gotoTitle = bean == null ? null : bean.getTitle();
        String imgUrl = bean == null ? null : bean.getAvatarGif();
        if (bean != null) {
            bean.getCheckVisited();
        }

        boolean yyyyyyy = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        // The summary path indexes formType up to 30, so the SystemNotifyTypeEnum array must have
        // at least 31 entries. Entries 1 and 30 count as likes and entry 2 as visitors; other
        // types are skipped.
        if (beans != null && beans.size() > 3) {
            String[] formType = context.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            int likes = 0;
            int visitors = 0;

            for (PushContentBean pushContentBean : beans) {
                if (TextUtils.equals(formType[1], pushContentBean.getType()) ||
                        TextUtils.equals(formType[30], pushContentBean.getType())) {
                    ivLike3.setVisibility(View.VISIBLE);
                    // The style is applied once per matching notice, so the last like-type or
                    // visitor-type notice in the list decides the background and click target.
                    applyNewMessageStyle(clubPopupShowing);
                    likes++;
                } else if (TextUtils.equals(formType[2], pushContentBean.getType())) {
                    applyVisitorStyle(clubPopupShowing);
                    visitors++;
                }
            }

            tvPopMessageContent.setVisibility(View.VISIBLE);
            tvPopNewMessageContent.setVisibility(View.GONE);

            // For example, five notices with three like types and two visitor types produce "Got 3
            // likes and 2 visitors". If no notice matches either group the text is not set and
            // keeps its previous value.
            if (visitors > 0 && likes > 0) {
                tvPopMessageContent.setText("Got "+likes+" likes and "+visitors+" visitors");
            } else if (visitors > 0 && likes == 0) {
                tvPopMessageContent.setText("Got "+visitors+" visitors");
            } else if (visitors == 0 && likes > 0) {
                tvPopMessageContent.setText("Got "+likes+" likes");
            }

            // Avatars come from the last three notices, newest last, with the very last notice in
            // the first slot. The size check above guarantees indices size-1 to size-3 exist.
            tvPopMessageNickname.setText(R.string.when_you_are_away);
            // 取最后三条通知的头像
            GlideRequest<Drawable> avatar1 =  ImageLoader.with(context).load(beans.get(beans.size() - 1).getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            GlideRequest<Drawable> avatar2 =  ImageLoader.with(context).load(beans.get(beans.size() - 2).getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            GlideRequest<Drawable> avatar3 =  ImageLoader.with(context).load(beans.get(beans.size() - 3).getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            ivPopMessageHead.setVisibility(View.VISIBLE);
            ivPopMessageHead2.setVisibility(View.VISIBLE);
            ivPopMessageHead3.setVisibility(View.VISIBLE);
            ivPopMessageHead.setBorderWidth(2);
            ivPopMessageHead.setBorderColor(Color.WHITE);
            ivPopMessageHead2.setBorderWidth(2);
            ivPopMessageHead2.setBorderColor(Color.WHITE);
            ivPopMessageHead3.setBorderWidth(2);
            ivPopMessageHead3.setBorderColor(Color.WHITE);
            if(yyyyyyy){
                avatar1.into(ivPopMessageHead);
                avatar2.into(ivPopMessageHead2);
                avatar3.into(ivPopMessageHead3);
            }else {
                avatar1.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead);
                avatar2.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead2);
                avatar3.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead3);
            }
        } else if (bean != null) {  // 单条通知
            String[] formType = context.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            String type = bean.getType();
            StringBuilder contentBuilder = new StringBuilder();
            if (TextUtils.equals(formType[0], type)) {
                contentBuilder.append(bean.getMessageBody());
                applyVisitorStyle(clubPopupShowing);
            } else {
                if (TextUtils.equals(formType[1], type)) {
                    ivLike1.setVisibility(View.VISIBLE);
                    applyNewMessageStyle(clubPopupShowing);
                    if (!yyyyyyy) {
                        if (!TextUtils.isEmpty(bean.getNickName())) {
                            // When the preference is false, nickName is cut to its first
                            // character, and to an empty string when the bean's nickname is empty.
                            nickName = bean.getNickName().substring(0, 1);
                        }
                    } else {
                        nickName = bean.getNickName();
                    }
                } else if (TextUtils.equals(formType[30], type)) {
                    ivLike1.setVisibility(View.VISIBLE);
                    applyNewMessageStyle(clubPopupShowing);
                    if (!yyyyyyy) {
                        if (!TextUtils.isEmpty(bean.getNickName())) {
                            nickName = bean.getNickName().substring(0, 1);
                        }
                    } else {
                        nickName = bean.getNickName();
                    }
                } else if (TextUtils.equals(formType[2], type)) {
                    applyVisitorStyle(clubPopupShowing);
                    if (!yyyyyyy) {
                        if (!TextUtils.isEmpty(bean.getNickName())) {
                            nickName = bean.getNickName().substring(0, 1);
                        }
                    } else {
                        nickName = bean.getNickName();
                    }
                } else {
                    bean.getMessageBody();
                }
                contentBuilder.append(bean.getTitle());
            }
            tvPopMessageContent.setVisibility(View.GONE);
            // The nickname view is hidden here. showMessage sets its text but does not make it
            // visible again.
            tvPopMessageNickname.setVisibility(View.GONE);
            tvPopNewMessageContent.setVisibility(View.VISIBLE);
            tvPopNewMessageContent.setText(contentBuilder);
            // The single-notice avatar comes from the bean's avatarGif, whereas the summary path
            // uses getImgUrl.
            GlideRequest<Drawable> r =  ImageLoader.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            // Type formType[0] always loads the avatar without the blur, regardless of
            // key_login_visit_other_right.
            if (!TextUtils.isEmpty(type) && type.equals(formType[0])) {
                r.into(ivPopMessageHead);
            } else {
                if(yyyyyyy){
                    r.into(ivPopMessageHead);
                }else {
                    r.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25)).into(ivPopMessageHead);
                }
            }
        }
        tvPopNewMessageContent.postDelayed(this::dismiss, 3000);
    }

    /**
     * For like or visitor types, opens the user's home page when the preference is true or
     * MyApplication.isOnlineAudit() returns true. Otherwise it builds a BuyVisitPGPopup on the top
     * activity using entry 10 of VisitForm, which therefore needs at least 11 entries. Other types
     * and a null context do nothing.
     */
    private void handleVisitNotify(String gotoUrl, String title, String type) {
        if (context == null) return;

        String[] formType = context.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        if (TextUtils.equals(formType[1], type) ||
                TextUtils.equals(formType[2], type) ||
                TextUtils.equals(formType[30], type)) {
            if (PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false) || MyApplication.isOnlineAudit()) {
                UserHomeOtherMvvmActivity.open(context, gotoUrl);
            } else {
                String[] visitForm = context.getResources().getStringArray(R.array.VisitForm);
                new BuyVisitPGPopup(ActivityStack.getInstance().getTopActivity(), visitForm[10], null);
            }
        }
    }

    /**
     * Returns display text for SnapChat, gift and shock attachments and null for every other
     * attachment. isSelfSendNotice compares the sender account with the logged-in account id.
     */
    private CharSequence buildAttachmentText(IMMessage message, MsgAttachment attachment) {
        String noticeAccount = message.getFromAccount();
        boolean isSelfSendNotice = TextUtils.equals(MyApplication.getAccountId(), noticeAccount);
        if (attachment instanceof SnapChatAttachment) {
            return "[Photo]";
        } else if (attachment instanceof GiftAttachment) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            String giftName = giftAttachment.getGiftName();
            // The gift label is wrapped in a white font tag so that showMessage detects "font" and
            // renders it as HTML. The returned text is the same whether or not the current account
            // sent the gift.
            StringBuilder giftBuilder = new StringBuilder("<font color='#ffffff'>[" + context.getString(R.string.gift) + "]</font>");
            if (isSelfSendNotice) {
                giftBuilder.append(giftName);
                return giftBuilder.toString();
            } else {
                giftBuilder.append(giftName);
                return giftBuilder.toString();
            }
        } else if (attachment instanceof ShockAttachment) {
            ShockAttachment shockAttachment = (ShockAttachment) attachment;
            int sex = shockAttachment.getSex();
            // A shock sent by this account returns the plain string without brackets. Otherwise
            // sex 1 selects the he-variant and any other value the she-variant, both in brackets.
            if (isSelfSendNotice) {
                return context.getString(R.string.send_a_shock);
            } else {
                return sex == 1 ? "[" + context.getString(R.string.he_send_a_shock) + "]"
                        : "[" + context.getString(R.string.she_send_a_shock) + "]";
            }
        }
        return null;
    }

    /**
     * The club gradient branch sets no listener, so the banner keeps any click listener from
     * earlier. The other branch applies the visitor gradient and hides the new badge. It adds a
     * goto-URL click only when the stored notice has a non-empty goto URL.
     */
    private void applyVisitorStyle(boolean clubPopupShowing) {
        if (clubPopupShowing) {
            GradientUtils.setBackground(GradientUtils
                    .createGradient(DensityUtils.dip2px(context, 10), new int[]{Color.parseColor("#6936FE"), Color.parseColor("#922AF8")}), ctlPopMessageContent);
        } else {
            GradientUtils.setBackground(GradientUtils
                    .createGradient(DensityUtils.dip2px(context, 10), new int[]{Color.parseColor("#FF5D47"), Color.parseColor("#FE377B")}), ctlPopMessageContent);
            ivPopMessageNew.setVisibility(View.GONE);
            if (pushContent != null && !TextUtils.isEmpty(pushContent.getGotoUrl())) {
                ctlPopMessageContent.setOnClickListener(v -> onGotoUrlClick(v));
            }
        }
    }

    /**
     * Outside the club case, the click always goes to openPushUrl, which checks pushContent
     * itself, so it is attached without the URL check that applyVisitorStyle makes.
     */
    private void applyNewMessageStyle(boolean clubPopupShowing) {
        if (clubPopupShowing) {
            GradientUtils.setBackground(GradientUtils
                    .createGradient(DensityUtils.dip2px(context, 10), new int[]{Color.parseColor("#6936FE"), Color.parseColor("#922AF8")}), ctlPopMessageContent);
        } else {
            GradientUtils.setBackground(GradientUtils
                    .createGradient(DensityUtils.dip2px(context, 10), new int[]{Color.parseColor("#FD267D"), Color.parseColor("#FF7356")}), ctlPopMessageContent);
            ivPopMessageNew.setVisibility(View.GONE);
            ctlPopMessageContent.setOnClickListener(v -> openPushUrl(v));
        }
    }

    /**
     * Receives the appName passed to showPushNotice.
     */
    private String pushTitle;
}
