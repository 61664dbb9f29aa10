/*
 * Static helpers that fill an Android ViewFlipper with rotating cards: chat messages, club
 * notices, promoted profiles, gift notices, share tips, paired message lines and visitor tips.
 * Each public method inflates one layout per item, or per pair of items, binds avatar, name and
 * text into it, adds it to the flipper and usually starts flipping. Every list-based method
 * removes the flipper's existing children before rebuilding, while showMessageSwitch appends a
 * single card. Several methods store the rendered list under a view tag on the flipper. While the
 * flipper is still flipping, they compare the new list's size, first item and last item against
 * that tag to skip an unneeded rebuild. Text for custom chat attachments comes from
 * buildAttachmentText, and taps are routed to openSuperExposureProfile or openMainTab.
 */
package app.flipper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.model.EditDetailBean;
import com.torletor.hiyo.model.GiftNoticeBean;
import com.torletor.hiyo.model.MineBriefBean;
import com.torletor.hiyo.model.NoticeBean;
import com.torletor.hiyo.model.SaveBean;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.nimkit.extension.ContactAttachment;
import com.torletor.hiyo.nimkit.extension.GiftAttachment;
import com.torletor.hiyo.nimkit.extension.MyCardAttachment;
import com.torletor.hiyo.nimkit.extension.SendWeChatAttachment;
import com.torletor.hiyo.nimkit.extension.ShockAttachment;
import com.torletor.hiyo.nimkit.extension.SnapChatAttachment;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.vip.popup.QuickRecSuccessPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

import gradient.GradientUtils;

import util.PreferenceHelper;

/**
 * 用来显示一些自动轮播的view
 *
 */
public class FlipperViews {

    /**
     * Builds one card for a single chat message and appends it to the flipper without removing
     * earlier children, so repeated calls grow the rotation by one card each. The text depends on
     * the message type: plain text goes through emoji and tag parsing, and audio, image and
     * location get fixed labels. Custom attachments go through buildAttachmentText, and any other
     * type shows the push content. showMessageSwitchList repeats the same binding for each item of
     * a list.
     */
    public static void showMessageSwitch(Context context, ViewFlipper flipper, IMMessage msg) {
        // 创建要显示的视图
        ViewGroup mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.flipper_message_switch_layout_pin, null);
        HeadImageView ivHead = mViewGroup.findViewById(R.id.iv_pop_switch_head);
        TextView tvName = mViewGroup.findViewById(R.id.tv_pop_switch_nickname);
        final TextView tvContent = mViewGroup.findViewById(R.id.tv_pop_switch_content);
        ImageView ivPhoto = mViewGroup.findViewById(R.id.iv_pop_switch_photo);
        Map<String, Object> map = msg.getPushPayload();
        // The avatar is loaded only when the message carries a push payload and the host activity
        // is still alive. The cast means context must be an Activity whenever a payload is
        // present, and a finishing or destroyed activity skips the image request entirely.
        if (map != null && !isActivityGone((Activity) context)) {
            String imgUrl = (String) map.get("avatarGif");
            // This preference decides how the sender's avatar appears: when it is false, which is
            // also the default when it is unset, the avatar is blurred with radius 25; when it is
            // true, the avatar is shown sharp.
            boolean isOther = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
            GlideRequest<Drawable> request = ImageLoader.with(context).load(imgUrl).centerCrop();
            if (!isOther) {
                request = request.transform(new BlurTransformation(25));
            }
            request.into(ivHead);
        }
        tvName.setText(msg.getFromNick());
        // Messages with a SendWeChatAttachment get a fixed image background; every other message
        // gets a two-colour pink-to-orange gradient whose 10 dp corner radius is converted to
        // pixels for this screen.
        if (msg.getAttachment() instanceof SendWeChatAttachment) {
            mViewGroup.setBackgroundResource(R.mipmap.bg_msg_notice_wechat);
        } else {
            GradientUtils.applyBackground(GradientUtils.createGradient(DensityUtils.dip2px(context, 10), new int[]{
                    Color.parseColor("#FE377B"),
                    Color.parseColor("#FF5D47")
            }), mViewGroup);
        }
        if (msg.getMsgType() != MsgTypeEnum.custom) {
            if (msg.getMsgType() == MsgTypeEnum.text) {
                // The emoji parser writes its result straight into tvContent rather than returning
                // it; mSelectLen and the 0.45 scale are passed through unchanged.
                int mSelectLen = 0;
                MoonUtil.identifyFaceExpressionAndTags(context, tvContent, msg.getContent(), mSelectLen, 0.45f);
            } else if (msg.getMsgType() == MsgTypeEnum.audio) {
                tvContent.setText(R.string.voice);
            } else if (msg.getMsgType() == MsgTypeEnum.image) {
                tvContent.setText(R.string.picture);
                ivPhoto.setVisibility(View.VISIBLE);
                // The preview source falls back in order: thumbnail path first, then local file
                // path, then remote URL. If all three are empty, imagePath keeps its initial
                // value.
                String imagePath = "";
                // The cast requires that a message of type image carries an ImageAttachment.
                ImageAttachment msgAttachment = ((ImageAttachment) msg.getAttachment());
                if (!TextUtils.isEmpty(msgAttachment.getThumbPath())) {
                    imagePath = msgAttachment.getThumbPath();
                } else if (!TextUtils.isEmpty(msgAttachment.getPath())) {
                    imagePath = msgAttachment.getPath();
                } else if (!TextUtils.isEmpty(msgAttachment.getUrl())) {
                    imagePath = msgAttachment.getUrl();
                }
                Glide.with(context).load(imagePath).into(ivPhoto);
            } else if (msg.getMsgType() == MsgTypeEnum.location) {
                tvContent.setText(R.string.position);
            } else {
                tvContent.setText(msg.getPushContent());
            }
        } else {
            // For custom messages, the text from buildAttachmentText is first set as plain text.
            // It is then replaced either by parsed HTML, when it contains "font" (the gift text
            // wraps its label in a font tag), or by emoji parsing. A null result becomes an empty
            // string, so the contains check below cannot throw.
            CharSequence content = buildAttachmentText(msg, msg.getAttachment(), context);
            String msgString = content != null ? content.toString() : "";
            tvContent.setText(msgString);
            int mSelectLen = 0;
            // content is non-null whenever this branch runs, because a null content produced an
            // empty msgString, which cannot contain "font".
            if (msgString.contains("font")) {
                tvContent.setText(Html.fromHtml(content.toString()));
            } else {
                MoonUtil.identifyFaceExpression(context, tvContent, msgString, mSelectLen, 0.45f);
            }
            // These attachment types override whatever the steps above wrote. A contact attachment
            // shows a bracketed label for its contact type, and an unrecognised type keeps the
            // earlier text. A card attachment shows the card label, and a snap photo shows
            // "[Photo]" and makes the photo view visible.
            if (msg.getAttachment() instanceof ContactAttachment) {
                ContactAttachment cAttachment = (ContactAttachment) msg.getAttachment();
                if ("PHONE".equals(cAttachment.getContactType())) {
                    tvContent.setText("[" + context.getString(R.string.phone_number) + "]");
                } else if ("INSTAGRAM".equals(cAttachment.getContactType())) {
                    tvContent.setText("[" + context.getString(R.string.instagram_id) + "]");
                } else if ("SNAPCHAT".equals(cAttachment.getContactType())) {
                    tvContent.setText("[" + context.getString(R.string.snapchat_id) + "]");
                } else if ("FACEBOOK".equals(cAttachment.getContactType())) {
                    tvContent.setText("[" + context.getString(R.string.facebook_id) + "]");
                } else if ("WHATSAPP".equals(cAttachment.getContactType())) {
                    tvContent.setText("[" + context.getString(R.string.whatsapp_id) + "]");
                }
            } else if (msg.getAttachment() instanceof MyCardAttachment) {
                tvContent.setText("[" + context.getString(R.string.my_card) + "]");
            } else if (msg.getAttachment() instanceof SnapChatAttachment) {
                tvContent.setText("[Photo]");
                ivPhoto.setVisibility(View.VISIBLE);
            }
        }
        // 将视图添加到ViewFlipper中
        flipper.addView(mViewGroup);
        // 开始动画
        flipper.startFlipping();
    }

    /**
     * 通知添加到消息
     */
    public static void showBarrage(Context context, ViewFlipper flipper, List<SaveBean.ClubNoticesBean> notices, int source) {
        // Builds a rotation of club notices, one horizontally centred card per notice. It returns
        // without touching the flipper when the context, the flipper or the list is missing, or
        // when the list is empty.
        if (context == null || flipper == null) return;
        if (notices == null || notices.isEmpty()) return;
        // Flipping is stopped, all children are removed and any running animation is cleared
        // before rebuilding, so the rotation never mixes old and new notices.
        if (flipper.isFlipping()) {
            // 停止动画
            flipper.stopFlipping();
        }
        // 清除子视图
        flipper.removeAllViews();
        // 清除动画
        flipper.clearAnimation();
        //通知类型
        String[] NoticeType = context.getResources().getStringArray(R.array.FlipperType);
        // 视图构建器
        final LayoutInflater mInflater = LayoutInflater.from(context);
        int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
        int topWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        int topAndBottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        int leftAndRightPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_18);
        int avatarWidthAndHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
        // The caller's list is shuffled in place, so the notices appear in random order and the
        // caller also sees its list reordered afterwards.
        Collections.shuffle(notices);
        // Each card is inflated with a null parent, so the layout's own root params are not
        // applied; explicit FrameLayout params are therefore set below before the card is added.
        for (int i = 0; i < notices.size(); i++) {
            SaveBean.ClubNoticesBean notice = notices.get(i);
            String content = notice.getContent();
            String url = notice.getAvatarGif();
            String name = notice.getNickName();
            String action = notice.getAction();
            notice.getTime();
            ViewGroup mViewGroup = (ViewGroup) mInflater.inflate(R.layout.flipper_barrage_layout_pin, null);
            CircleImageView mImageView = mViewGroup.findViewById(R.id.civ_flipper_barrage_avatar_01);
            final TextView mTextView = mViewGroup.findViewById(R.id.tv_flipper_barrage_content);

            // The notice body is styled by MyApplication.applyMarkupStyles with two yellow colour
            // spans. The displayed line is the nickname plus a space, then the action, then the
            // styled body; a null nickname, action or styled body contributes nothing to it.
            CharSequence spannableString = MyApplication
                    .applyMarkupStyles(content,
                            new ForegroundColorSpan(Color.parseColor("#ffef00")),
                            new ForegroundColorSpan(Color.parseColor("#ffef00")));
            mTextView.setText(TextUtils.concat(name != null ? name + " " : "", action != null ? action : "",
                    spannableString != null ? spannableString : ""));
            // The avatar is requested only for a non-empty URL; otherwise the image from the
            // inflated layout stays.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.with(context).load(url).into(mImageView);
            }
            // Each card wraps its content and is centred horizontally within the flipper's frame.
            int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(wrapContent, wrapContent);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mViewGroup.setLayoutParams(layoutParams);
            flipper.addView(mViewGroup);
        }
        // 开始动画
        flipper.startFlipping();
    }

    /**
     * 超级曝光
     */
    public static void showSuperExposure(Context context, ViewFlipper flipper, List<SemBean.SuperRecMsgsBean> recMsgs) {
        // Builds the promoted-profile rotation and records the list under the
        // home_page_super_exposure_id tag, so a later call with unchanged data can return early
        // without rebuilding.
        if (context == null || flipper == null) return;
        if (recMsgs == null || recMsgs.isEmpty()) return;
        // The skip check runs only while the flipper is flipping; a stopped flipper is always
        // rebuilt. The method returns unchanged when the stored list has the same size and, for
        // one item, an equal item, or, for several items, equal first and last items by equals.
        // Every other case stops flipping and falls through to a rebuild. For example, stored [A,
        // B, C] and new [A, D, C] count as unchanged, because middle entries are not compared.
        if (flipper.isFlipping()) {
            Object tag = flipper.getTag(R.id.home_page_super_exposure_id);
            if (tag instanceof List) {
                List<SemBean.SuperRecMsgsBean> tagList =
                        (List<SemBean.SuperRecMsgsBean>) tag;
                if (tagList.size() == recMsgs.size()) {
                    // Equal sizes together with the earlier empty check guarantee that tagList has
                    // at least one element, so get(0) and the last-index reads cannot go out of
                    // range.
                    if (tagList.get(0) instanceof SemBean.SuperRecMsgsBean) {
                        if (tagList.size() == 1) {
                            SemBean.SuperRecMsgsBean oBean = recMsgs.get(0);
                            SemBean.SuperRecMsgsBean flipBean = tagList.get(0);
                            if (!oBean.equals(flipBean)) {
                                // 停止动画
                                flipper.stopFlipping();
                            } else {
                                return;
                            }
                        } else {
                            SemBean.SuperRecMsgsBean oldFirst = recMsgs.get(0);
                            SemBean.SuperRecMsgsBean newFirst = tagList.get(0);
                            SemBean.SuperRecMsgsBean oldLast = recMsgs.get(recMsgs.size() - 1);
                            SemBean.SuperRecMsgsBean newLast = tagList.get(tagList.size() - 1);
                            boolean isSameFirst = oldFirst.equals(newFirst);
                            boolean isSameLast = oldLast.equals(newLast);
                            if (!isSameFirst || !isSameLast) {
                                // 停止动画
                                flipper.stopFlipping();
                            } else {
                                return;
                            }
                        }
                    } else {
                        // 停止动画
                        flipper.stopFlipping();
                    }
                } else {
                    // 停止动画
                    flipper.stopFlipping();
                }
            } else {
                // 停止动画
                flipper.stopFlipping();
            }
        }
        // 清除子视图
        flipper.removeAllViews();
        // 视图构建器
        final LayoutInflater mInflater = LayoutInflater.from(context);
        for (int i = 0; i < recMsgs.size(); i++) {
            SemBean.SuperRecMsgsBean recMsgsBean = recMsgs.get(i);
            String avatarUrl = recMsgsBean.getAvatarGif();
            String reasons = recMsgsBean.getReason();
            int type = recMsgsBean.getType();
            // The cast requires the root of the exposure layout to be a ConstraintLayout.
            ViewGroup mViewGroup = (ConstraintLayout) mInflater.inflate(R.layout.flipper_exposure_layout, null);
            CircleImageView mImageView = mViewGroup.findViewById(R.id.civ_flipper_exposure_avatar);
            final TextView mTextView = mViewGroup.findViewById(R.id.tv_flipper_exposure_content);
            // The card itself loads avatarUrl unchanged, while the tap handler receives a copy
            // with every "_small" substring removed; for example, "a_small.gif" becomes "a.gif".
            // avatarUrl must be non-null, because contains is called on it.
            String avatarSmallUrl = avatarUrl;
            if (avatarUrl.contains("_small")) {
                avatarSmallUrl = avatarUrl.replace("_small", "");
            }
            ImageLoader.with(context).load(avatarUrl).into(mImageView);
            mTextView.setText(reasons);
            int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
            int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Cards fill the flipper's width and sit at the start edge, centred vertically.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(matchParent, wrapContent);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            mViewGroup.setLayoutParams(layoutParams);
            flipper.addView(mViewGroup);
            // The lambda needs an effectively final copy, because avatarSmallUrl is reassigned
            // above. It also captures this item's bean and type, so each card opens its own
            // profile.
            String finalAvatarSmallUrl = avatarSmallUrl;
            mViewGroup.setOnClickListener(v -> openSuperExposureProfile(finalAvatarSmallUrl, recMsgsBean, context, type, v));
        }
        // 开始动画
        flipper.startFlipping();
        // The tag holds the list passed in, and the next call compares against it. It is written
        // only after the cards are built and flipping has started, so it always reflects a list
        // that was actually rendered.
        flipper.setTag(R.id.home_page_super_exposure_id, recMsgs);
    }

    /**
     * 礼物通知
     */
    public static void showGiftNotice(Context context, ViewFlipper flipper, List<GiftNoticeBean> recMsgs) {
        // Builds the gift-notice rotation with the same skip-if-unchanged check as
        // showSuperExposure. It is keyed on its own flipper_gift_pop_obj_id tag, so its stored
        // list is separate from the other methods' stored lists.
        if (context == null || flipper == null) return;
        if (recMsgs == null || recMsgs.isEmpty()) return;
        // Same rule as for promoted profiles: while flipping, an equal size plus an equal single
        // item, or equal first and last items, returns early. Otherwise flipping stops and every
        // card is rebuilt.
        if (flipper.isFlipping()) {
            Object tag = flipper.getTag(R.id.flipper_gift_pop_obj_id);
            if (tag instanceof List) {
                List<GiftNoticeBean> tagList = (List<GiftNoticeBean>) tag;
                if (tagList.size() == recMsgs.size()) {
                    if (tagList.get(0) instanceof GiftNoticeBean) {
                        if (tagList.size() == 1) {
                            GiftNoticeBean oBean = recMsgs.get(0);
                            GiftNoticeBean flipBean = tagList.get(0);
                            if (!oBean.equals(flipBean)) {
                                // 停止动画
                                flipper.stopFlipping();
                            } else {
                                return;
                            }
                        } else {
                            GiftNoticeBean oldFirst = recMsgs.get(0);
                            GiftNoticeBean newFirst = tagList.get(0);
                            GiftNoticeBean oldLast = recMsgs.get(recMsgs.size() - 1);
                            GiftNoticeBean newLast = tagList.get(tagList.size() - 1);
                            boolean isSameFirst = oldFirst.equals(newFirst);
                            boolean isSameLast = oldLast.equals(newLast);
                            if (!isSameFirst || !isSameLast) {
                                // 停止动画
                                flipper.stopFlipping();
                            } else {
                                return;
                            }
                        }
                    } else {
                        // 停止动画
                        flipper.stopFlipping();
                    }
                } else {
                    // 停止动画
                    flipper.stopFlipping();
                }
            } else {
                // 停止动画
                flipper.stopFlipping();
            }
        }
        // 清除子视图
        flipper.removeAllViews();
        // 视图构建器
        final LayoutInflater mInflater = LayoutInflater.from(context);
        for (int i = 0; i < recMsgs.size(); i++) {
            GiftNoticeBean giftNoticeBean = recMsgs.get(i);
            giftNoticeBean.getAccountId();
            String avatarUrl = giftNoticeBean.getAvatarGif();
            String content = giftNoticeBean.getContent();
            String normalUrl = giftNoticeBean.getNormalUrl();
            // Each card shows the sender's avatar, the gift image from normalUrl, and the content
            // styled by applyMarkupStyles with three colour spans: one grey and two pink.
            LinearLayout mViewGroup = (LinearLayout) mInflater.inflate(R.layout.flipper_gift_pop_layout, null);
            CircleImageView mImageView = mViewGroup.findViewById(R.id.civ_flipper_gift_pop_avatar);
            final TextView mTextView = mViewGroup.findViewById(R.id.tv_flipper_gift_pop_content);
            ImageView ivGift = mViewGroup.findViewById(R.id.iv_flipper_gift_pop_img);
            ImageLoader.with(context).load(avatarUrl).into(mImageView);
            ImageLoader.with(context).load(normalUrl).into(ivGift);
            CharSequence spannableString = MyApplication
                    .applyMarkupStyles(content,
                            new ForegroundColorSpan(Color.parseColor("#333333")),
                            new ForegroundColorSpan(Color.parseColor("#FE4567")),
                            new ForegroundColorSpan(Color.parseColor("#FE4567")));
            mTextView.setText(spannableString);
            int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
            int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(matchParent, wrapContent);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            mViewGroup.setLayoutParams(layoutParams);
            flipper.addView(mViewGroup);
        }
        // 开始动画
        flipper.startFlipping();
        // Stored after flipping starts, so the next call compares against this exact list.
        flipper.setTag(R.id.flipper_gift_pop_obj_id, recMsgs);
    }

    /**
     * 消息切换
     */
    public static void showMessageSwitchList(Context context, ViewFlipper flipper, List<IMMessage> msgList) {
        // Builds one card per distinct chat message after clearing the flipper, using the same
        // type-based binding as showMessageSwitch.
        if (context == null || flipper == null) return;
        if (msgList == null || msgList.isEmpty()) return;
        if (flipper.isFlipping()) {
            // 停止动画
            flipper.stopFlipping();
        }
        // 清除子视图
        flipper.removeAllViews();
        // 清除动画
        flipper.clearAnimation();
        // Copying through a LinkedHashSet drops duplicate messages, as judged by IMMessage equals
        // and hashCode, while keeping the order of first occurrence; for example, [m1, m2, m1]
        // yields [m1, m2].
        List<IMMessage> list = new ArrayList<>();
        LinkedHashSet<IMMessage> set = new LinkedHashSet<>(msgList.size());
        set.addAll(msgList);
        list.clear();
        list.addAll(set);
        // 视图构建器
        final LayoutInflater mInflater = LayoutInflater.from(context);
        for (int i = 0; i < list.size(); i++) {
            IMMessage msg = list.get(i);
            ViewGroup mViewGroup = (ViewGroup) mInflater.inflate(R.layout.flipper_message_switch_layout_pin, null);
            HeadImageView ivHead = mViewGroup.findViewById(R.id.iv_pop_switch_head);
            TextView tvName = mViewGroup.findViewById(R.id.tv_pop_switch_nickname);
            final TextView tvContent = mViewGroup.findViewById(R.id.tv_pop_switch_content);
            ImageView ivPhoto = mViewGroup.findViewById(R.id.iv_pop_switch_photo);
            Map<String, Object> map = msg.getPushPayload();
            // Same precondition as in showMessageSwitch: when a payload is present, the context
            // must be an Activity, and an activity that is gone skips the avatar load.
            if (map != null && !isActivityGone((Activity) context)) {
                String avatarUrl = (String) map.get("avatarGif");
                boolean isOther = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
                GlideRequest<Drawable> request = ImageLoader.with(context).load(avatarUrl).centerCrop();
                if (!isOther) {
                    request = request.transform(new BlurTransformation(25));
                }
                request.into(ivHead);
            }
            tvName.setText(msg.getFromNick());
            // Backgrounds and text below follow showMessageSwitch case for case: a fixed image for
            // SendWeChatAttachment, and otherwise a gradient with a 10 dp corner radius.
            if (msg.getAttachment() instanceof SendWeChatAttachment) {
                mViewGroup.setBackgroundResource(R.mipmap.bg_msg_notice_wechat);
            } else {
                GradientUtils.applyBackground(GradientUtils.createGradient(DensityUtils.dip2px(context, 10), new int[]{
                        Color.parseColor("#FE377B"),
                        Color.parseColor("#FF5D47")
                }), mViewGroup);
            }
            // Non-custom types get either parsed text or a fixed label. Image messages also load a
            // preview from the thumbnail, the local path or the URL, in that order.
            if (msg.getMsgType() != MsgTypeEnum.custom) {
                if (msg.getMsgType() == MsgTypeEnum.text) {
                    int mSelectLen = 0;
                    MoonUtil.identifyFaceExpressionAndTags(context, tvContent, msg.getContent(), mSelectLen, 0.45f);
                } else if (msg.getMsgType() == MsgTypeEnum.audio) {
                    tvContent.setText(R.string.voice);
                } else if (msg.getMsgType() == MsgTypeEnum.image) {
                    tvContent.setText(R.string.picture);
                    ivPhoto.setVisibility(View.VISIBLE);
                    String imagePath = "";
                    ImageAttachment msgAttachment = ((ImageAttachment) msg.getAttachment());
                    if (!TextUtils.isEmpty(msgAttachment.getThumbPath())) {
                        imagePath = msgAttachment.getThumbPath();
                    } else if (!TextUtils.isEmpty(msgAttachment.getPath())) {
                        imagePath = msgAttachment.getPath();
                    } else if (!TextUtils.isEmpty(msgAttachment.getUrl())) {
                        imagePath = msgAttachment.getUrl();
                    }
                    Glide.with(context).load(imagePath).into(ivPhoto);
                } else if (msg.getMsgType() == MsgTypeEnum.location) {
                    tvContent.setText(R.string.position);
                } else {
                    tvContent.setText(msg.getPushContent());
                }
            } else {
                // For custom attachments, the text is parsed as HTML when it contains "font" and
                // goes through emoji parsing otherwise. Contact, card and snap attachments then
                // override that text.
                CharSequence content = buildAttachmentText(msg, msg.getAttachment(), context);
                String msgString = content != null ? content.toString() : "";
                tvContent.setText(msgString);
                int mSelectLen = 0;
                if (msgString.contains("font")) {
                    tvContent.setText(Html.fromHtml(content.toString()));
                } else {
                    MoonUtil.identifyFaceExpression(context, tvContent, msgString, mSelectLen, 0.45f);
                }
                // An unrecognised contact type leaves the text set just above.
                if (msg.getAttachment() instanceof ContactAttachment) {
                    ContactAttachment cAttachment = (ContactAttachment) msg.getAttachment();
                    if ("PHONE".equals(cAttachment.getContactType())) {
                        tvContent.setText("[" + context.getString(R.string.phone_number) + "]");
                    } else if ("INSTAGRAM".equals(cAttachment.getContactType())) {
                        tvContent.setText("[" + context.getString(R.string.instagram_id) + "]");
                    } else if ("SNAPCHAT".equals(cAttachment.getContactType())) {
                        tvContent.setText("[" + context.getString(R.string.snapchat_id) + "]");
                    } else if ("FACEBOOK".equals(cAttachment.getContactType())) {
                        tvContent.setText("[" + context.getString(R.string.facebook_id) + "]");
                    } else if ("WHATSAPP".equals(cAttachment.getContactType())) {
                        tvContent.setText("[" + context.getString(R.string.whatsapp_id) + "]");
                    }
                } else if (msg.getAttachment() instanceof MyCardAttachment) {
                    tvContent.setText("[" + context.getString(R.string.my_card) + "]");
                } else if (msg.getAttachment() instanceof SnapChatAttachment) {
                    tvContent.setText("[Photo]");
                    ivPhoto.setVisibility(View.VISIBLE);
                }
            }
            // 将视图添加到ViewFlipper中
            flipper.addView(mViewGroup);
            // 开始动画
            flipper.startFlipping();
        }
    }

    /**
     * 分享提示轮播
     */
    public static void showShareTips(Context context, ViewFlipper flipper, List<String> sharedTipOffs) {
        // Builds a rotation of plain share tips that flips every six seconds, storing the list
        // under flipper_visitor_obj_id, the same key that showVisitorTips writes.
        if (context == null || flipper == null) return;
        if (sharedTipOffs == null || sharedTipOffs.isEmpty()) return;
        // An early return needs a flipping flipper, a stored list of equal size and a stored first
        // element that is a NoticeBean. A stored list of strings fails that last test, so flipping
        // stops and the tips are rebuilt.
        if (flipper.isFlipping()) {
            Object tag = flipper.getTag(R.id.flipper_visitor_obj_id);
            if (tag instanceof List) {
                List<?> tagList = (List<?>) tag;
                if (tagList.size() == sharedTipOffs.size()) {
                    if (tagList.get(0) instanceof NoticeBean) {
                        // The single-item case compares the tip with the stored element using
                        // String.equals, so it matches only an equal string.
                        if (sharedTipOffs.size() == 1) {
                            String oBean = sharedTipOffs.get(0);
                            Object flipBean = tagList.get(0);
                            if (!oBean.equals(flipBean)) {
                                // 停止动画
                                flipper.stopFlipping();
                            } else {
                                return;
                            }
                        } else {
                            String oldFirst = sharedTipOffs.get(0);
                            Object newFirst = tagList.get(0);
                            String oldLast = sharedTipOffs.get(sharedTipOffs.size() - 1);
                            Object newLast = tagList.get(tagList.size() - 1);
                            boolean isSameFirst = oldFirst.equals(newFirst);
                            boolean isSameLast = oldLast.equals(newLast);
                            if (!isSameFirst || !isSameLast) {
                                // 停止动画
                                flipper.stopFlipping();
                            } else {
                                return;
                            }
                        }
                    } else {
                        // 停止动画
                        flipper.stopFlipping();
                    }
                } else {
                    // 停止动画
                    flipper.stopFlipping();
                }
            } else {
                // 停止动画
                flipper.stopFlipping();
            }
        }
        // 轮播时间
        flipper.setFlipInterval(6000);
        // 清除子视图
        flipper.removeAllViews();
        // 视图构建器
        final LayoutInflater mInflater = LayoutInflater.from(context);
        // Each tip is styled with one yellow colour span by applyMarkupStyles and placed in its
        // own card.
        for (int i = 0; i < sharedTipOffs.size(); i++) {
            String text = sharedTipOffs.get(i);
            LinearLayout mViewGroup = (LinearLayout) mInflater.inflate(R.layout.flipper_share_layout, null);
            TextView tvDescription = mViewGroup.findViewById(R.id.tv_flipper_tip_off_desc);
            CharSequence spannableString =
                    MyApplication.applyMarkupStyles(text, new ForegroundColorSpan(Color.parseColor("#FDD52B")));
            tvDescription.setText(spannableString);
            // 将视图添加到ViewFlipper中
            flipper.addView(mViewGroup);
        }
        // 开始动画
        flipper.startFlipping();
        // This stored reference becomes the comparison base for the next showShareTips or
        // showVisitorTips call on this flipper.
        flipper.setTag(R.id.flipper_visitor_obj_id, sharedTipOffs);
    }

    /**
     * messageLists
     */
    public static void showMessageLayouts(Context context, ViewFlipper flipper, List<SpannableString> messages) {
        // Lays messages out two per page: the left text view gets an even-indexed message and the
        // right text view gets the message after it. No list is stored as a tag, so every call
        // rebuilds.
        if (context == null || flipper == null) return;
        if (messages == null || messages.isEmpty()) return;
        if (flipper.isFlipping()) {
            // 停止动画
            flipper.stopFlipping();
        }
        // 清除子视图
        flipper.removeAllViews();
        // 清除动画
        flipper.clearAnimation();
        final LayoutInflater mInflater = LayoutInflater.from(context);
        // With more than two messages, one page is built for each even index; five messages give
        // pages (0,1), (2,3) and (4). Flipping is started again after each page is added.
        if (messages.size() > 2) {
            for (int i = 0; i < messages.size(); i++) {
                // 每个视图显示两条消息
                if (i % 2 == 0) {
                    ViewGroup mViewGroup = (ViewGroup) mInflater.inflate(R.layout.flipper_message_layout_pin, null);
                    TextView tvLeftContent = mViewGroup.findViewById(R.id.tv_flipper_message_content);
                    TextView tvRightContent = mViewGroup.findViewById(R.id.tv_flipper_message_content2);
                    SpannableString leftStyleString = messages.get(i);
                    // This bound check matters only for an odd count, where the last even index
                    // has no partner and its right text keeps the value from the inflated layout.
                    if (messages.size() > (i + 1)) {
                        tvRightContent.setText(messages.get(i + 1));
                    }
                    tvLeftContent.setText(leftStyleString);
                    // Pages get ConstraintLayout params that wrap content in both directions, with
                    // a zero left margin.
                    ViewGroup.MarginLayoutParams mLayoutParams =
                            new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLayoutParams.leftMargin = 0;
                    mViewGroup.setLayoutParams(mLayoutParams);
                    // 将视图添加到ViewFlipper中
                    flipper.addView(mViewGroup);
                    // 开始动画
                    flipper.startFlipping();
                }
            }
        } else {
            // With one or two messages, a single page is built and flipping is not started,
            // because there is only one page. The right text is filled only when a second message
            // exists.
            ViewGroup mViewGroup = (ViewGroup) mInflater.inflate(R.layout.flipper_message_layout_pin, null);
            TextView tvLeftContent = mViewGroup.findViewById(R.id.tv_flipper_message_content);
            TextView tvRightContent = mViewGroup.findViewById(R.id.tv_flipper_message_content2);
            SpannableString leftStyleString = messages.get(0);
            tvLeftContent.setText(leftStyleString);
            if (messages.size() == 2) {
                tvRightContent.setText(messages.get(1));
            }
            ViewGroup.MarginLayoutParams mLayoutParams =
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams.leftMargin = 0;
            mViewGroup.setLayoutParams(mLayoutParams);
            // 将视图添加到ViewFlipper中
            flipper.addView(mViewGroup);
        }
    }

    /**
     * 访客提示轮播
     */
    public static void showVisitorTips(Context context, ViewFlipper flipper, List<MineBriefBean.VisitedMsgDto> visitorValueDtos, boolean isSystem) {
        // Builds the visitor-tip rotation that flips every six seconds, using the same
        // skip-if-unchanged check under flipper_visitor_obj_id as showShareTips.
        if (context == null || flipper == null) return;
        if (visitorValueDtos == null || visitorValueDtos.isEmpty()) return;
        if (flipper.isFlipping()) {
            Object tag = flipper.getTag(R.id.flipper_visitor_obj_id);
            if (tag instanceof List) {
                List<?> tagList = (List<?>) tag;
                if (tagList.size() == visitorValueDtos.size()) {
                    // An early return needs the stored first element to be a NoticeBean and the
                    // new items to equal the stored ones by equals: the single item, or the first
                    // and last items. Otherwise flipping stops and the cards are rebuilt.
                    if (tagList.get(0) instanceof NoticeBean) {
                        if (visitorValueDtos.size() == 1) {
                            MineBriefBean.VisitedMsgDto oBean = visitorValueDtos.get(0);
                            Object flipBean = tagList.get(0);
                            if (!oBean.equals(flipBean)) {
                                // 停止动画
                                flipper.stopFlipping();
                            } else {
                                return;
                            }
                        } else {
                            MineBriefBean.VisitedMsgDto oldFirst = visitorValueDtos.get(0);
                            Object newFirst = tagList.get(0);
                            MineBriefBean.VisitedMsgDto oldLast = visitorValueDtos.get(visitorValueDtos.size() - 1);
                            Object newLast = tagList.get(tagList.size() - 1);
                            boolean isSameFirst = oldFirst.equals(newFirst);
                            boolean isSameLast = oldLast.equals(newLast);
                            if (!isSameFirst || !isSameLast) {
                                // 停止动画
                                flipper.stopFlipping();
                            } else {
                                return;
                            }
                        }
                    } else {
                        // 停止动画
                        flipper.stopFlipping();
                    }
                } else {
                    // 停止动画
                    flipper.stopFlipping();
                }
            } else {
                // 停止动画
                flipper.stopFlipping();
            }
        }
        // 轮播时间
        flipper.setFlipInterval(6000);
        // 清除子视图
        flipper.removeAllViews();
        // 视图构建器
        final LayoutInflater mInflater = LayoutInflater.from(context);
        for (int i = 0; i < visitorValueDtos.size(); i++) {
            MineBriefBean.VisitedMsgDto visitorValueDto = visitorValueDtos.get(i);
            String text = visitorValueDto.getText();
            String avatarUrl = visitorValueDto.getAvatarGif();
            LinearLayout mViewGroup = (LinearLayout) mInflater.inflate(R.layout.flipper_tip_off_layout, null);
            TextView tvDescription = mViewGroup.findViewById(R.id.tv_flipper_tip_off_desc);
            CircleImageView mImageView = mViewGroup.findViewById(R.id.civ_flipper_tip_off_avatar);
            // Visitor text is styled with one red colour span. The avatar is shown sharp when the
            // visit-other preference is true and is otherwise blurred with radius 10, a lighter
            // blur than the 25 used on message cards.
            CharSequence spannableString =
                    MyApplication.applyMarkupStyles(text, new ForegroundColorSpan(Color.parseColor("#EE4C4A")));
            tvDescription.setText(spannableString);
            boolean isOther = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
            if (isOther) {
                ImageLoader.with(context).load(avatarUrl).into(mImageView);
            } else {
                ImageLoader.with(context)
                        .load(avatarUrl).transform(new BlurTransformation(10)).into(mImageView);
            }
            // 将视图添加到ViewFlipper中
            flipper.addView(mViewGroup);
            // Only system tips respond to taps, which open the message tab of the main screen
            // through openMainTab.
            if (isSystem) {
                mViewGroup.setOnClickListener(v -> openMainTab(context, v));
            }
        }
        // 开始动画
        flipper.startFlipping();
        // Stored after flipping starts; this overwrites any list that showShareTips stored under
        // the same key.
        flipper.setTag(R.id.flipper_visitor_obj_id, visitorValueDtos);
    }

    /**
     * Returns display text for a custom message attachment, or null for any attachment type not
     * handled here, which callers turn into an empty string. Snap photos give "[Photo]". Gifts
     * give a white font tag around the bracketed gift label, followed by the gift name, the same
     * for both sender and receiver. Shocks give an unbracketed label for one's own message; for
     * other senders they give a bracketed label chosen by sex, where 1 picks the "he" string and
     * any other value picks the "she" string.
     */
    private static CharSequence buildAttachmentText(IMMessage item, MsgAttachment attachment, Context context) {
        String fromAccount = item.getFromAccount();
        // isSelf compares the sender's account with the logged-in account id; TextUtils.equals
        // also counts two nulls as equal.
        boolean isSelf = TextUtils.equals(MyApplication.getAccountId(), fromAccount);
        StringBuilder builder;
        if (attachment instanceof SnapChatAttachment) {
            return "[Photo]";
        } else if (attachment instanceof GiftAttachment) {
            String giftName = ((GiftAttachment) attachment).getGiftName();
            builder = new StringBuilder(
                    "<font color='#ffffff'>[" + context.getString(R.string.gift) + "]</font>"
            );
            if (isSelf) {
                builder.append(giftName);
                return builder.toString();
            }
            builder.append(giftName);
            return builder.toString();
        } else if (attachment instanceof ShockAttachment) {
            int sex = ((ShockAttachment) attachment).getSex();
            if (isSelf) return context.getString(R.string.send_a_shock);
            // For example, sex 2 or sex 0 yields the she_send_a_shock text wrapped in brackets.
            return sex == 1 ? "[" + context.getString(R.string.he_send_a_shock) + "]" : "[" + context.getString(R.string.she_send_a_shock) + "]";
        } else {
            return null;
        }
    }

    /**
     * True when the activity is null, finishing or already destroyed; both message card builders
     * check it before starting an avatar image load.
     */
    public static boolean isActivityGone(Activity mContext) {
        return mContext == null || mContext.isFinishing() || mContext.isDestroyed();
    }


    /**
     * Opens the quick-recommendation popup for a tapped promoted profile. It fills an
     * EditDetailBean from the tapped item, with a single avatar whose URL has "_small" stripped,
     * and copies the nickname, verification status, labels, account id, type, button name and sex.
     */
    private static void openSuperExposureProfile(String avatarSmallUrl, SemBean.SuperRecMsgsBean recMsgsBean,
                                                 Context context, int type, View view) {
        EditDetailBean mEditBean = new EditDetailBean();
        ArrayList<EditDetailBean.AvatarDto> mAvatarDto = new ArrayList<>();
        EditDetailBean.AvatarDto mBean = new EditDetailBean.AvatarDto();
        mBean.setImageUrl(avatarSmallUrl);
        mAvatarDto.add(mBean);
        mEditBean.setAvatars(mAvatarDto);
        mEditBean.setNickName(recMsgsBean.getNickName());
        mEditBean.setRealPersonStatus(recMsgsBean.getRealPersonAuth());
        mEditBean.setPersonalLabel(recMsgsBean.getReasons());
        mEditBean.setAccountId(recMsgsBean.getAccountId());
        mEditBean.setType(recMsgsBean.getType());
        mEditBean.setButtonName(recMsgsBean.getButtonName());
        mEditBean.setSex(recMsgsBean.getSex());
        mEditBean.setOther(true);
        // The type passed here was read from the same bean when the card was built, alongside the
        // value given to setType above.
        new QuickRecSuccessPopup(context, mEditBean, null, type, null).showPopupWindow();
    }

    /**
     * System notification of clicking to enter the tab
     */
    private static void openMainTab(Context context, View view) {
        // Inside MainActivity, the message tab is switched in place at index 1. From any other
        // context, a new MainActivity is started with extras asking for default position 2 and
        // message sub-tab 1.
        if (context instanceof MainActivity) {
            ((MainActivity) context)
                    .selectMessageTab(1, false);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("MainActivity.Tag.Default.Position", 2);
            intent.putExtra("MainActivity.Message.Tab.Tag.Position", 1);
            context.startActivity(intent);
        }
    }
}
