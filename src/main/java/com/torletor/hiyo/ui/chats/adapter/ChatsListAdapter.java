package com.torletor.hiyo.ui.chats.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import text.TextBuilder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.ChatsExtension;
import com.torletor.hiyo.model.MessageExtraBean;
import com.torletor.hiyo.nimkit.extension.ContactAttachment;
import com.torletor.hiyo.nimkit.extension.GiftAttachment;
import com.torletor.hiyo.nimkit.extension.MyCardAttachment;
import com.torletor.hiyo.nimkit.extension.SendWeChatAttachment;
import com.torletor.hiyo.nimkit.extension.ShockAttachment;
import com.torletor.hiyo.nimkit.extension.SnapChatAttachment;
import com.torletor.hiyo.nimkit.extension.TipsAttachment;
import com.torletor.hiyo.nimkit.extension.WalletAttachment;
import com.torletor.hiyo.nimkit.extension.WxAlertAttachment;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import image.VipIconLoader;

import location.LocationCache;

import util.DensityUtils2;
import utils.LocationUtils;

import util.GsonHelper;
import util.StringUtils;

/**
 * Binds one RecentContact per row. Per-contact display data from extras, matched by contact id,
 * replaces the avatar, name and badges.
 */
public class ChatsListAdapter extends MyBaseQuickAdapter<RecentContact, BaseViewHolder> {

    /**
     * Either null or the list given to setExtras, stored without copying. Each bind matches it
     * against the row's contact id.
     */
    private List<MessageExtraBean.ExtrasBean> extras;

    public ChatsListAdapter(@Nullable List<RecentContact> data) {
        super(R.layout.item_chats_list_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecentContact item) {
        HeadImageView ivHead = helper.getView(R.id.biv_chats_list_head);
        TextView tvName = helper.getView(R.id.tv_chats_list_name);
        TextView unreadNumber = helper.getView(R.id.unread_chats_list_count);
        TextView contactDate = helper.getView(R.id.tv_chats_list_date);
        TextView tvDesc = helper.getView(R.id.tv_chats_list_desc);
        EmojiTextView tvMessage = helper.getView(R.id.tv_chats_list_msg);
        ImageView ivAuthen = helper.getView(R.id.iv_chats_list_authen);
        ImageView ivVipState = helper.getView(R.id.iv_chats_list_vipstate);
        CircleImageView tvOnline = helper.getView(R.id.tv_chats_list_online);
        ImageView ivPresent = helper.getView(R.id.iv_chats_list_present);
        ImageView ivGoddess = helper.getView(R.id.iv_chats_list_godness);

        // The attachment type picks the badge icon. Only the fallback branch hides ivPresent.
        // bindUnreadCount runs later in convert and resets the unread view's visibility from the
        // count.
        MsgAttachment attachment = item.getAttachment();
        if (attachment instanceof SendWeChatAttachment) {
            ivPresent.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_chat_list_wechat).into(ivPresent);
        } else if (attachment instanceof GiftAttachment) {
            ivPresent.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_chat_list_gift).into(ivPresent);
        } else if (attachment instanceof TipsAttachment) {
            unreadNumber.setVisibility(View.INVISIBLE);
        } else if (attachment instanceof MyCardAttachment) {
            ivPresent.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_action_contact_big).into(ivPresent);
        } else if (attachment instanceof SnapChatAttachment) {
            ivPresent.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_burn_photo).into(ivPresent);
        } else if (attachment instanceof ContactAttachment) {
            ContactAttachment contactAttachment = (ContactAttachment) attachment;
            if ("PHONE".equals(contactAttachment.getContactType())) {
                ivPresent.setVisibility(View.VISIBLE);
                VipIconLoader.load(R.mipmap.icon_contact_phone, Glide.with(mContext), ivPresent);
            } else if ("INSTAGRAM".equals(contactAttachment.getContactType())) {
                ivPresent.setVisibility(View.VISIBLE);
                VipIconLoader.load(R.mipmap.icon_contact_instagram, Glide.with(mContext), ivPresent);
            } else if ("SNAPCHAT".equals(contactAttachment.getContactType()) || "FACEBOOK".equals(contactAttachment.getContactType()) || "WHATSAPP".equals(contactAttachment.getContactType())) {
                ivPresent.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(R.mipmap.icon_contact_snapchat).into(ivPresent);

            } else {
                ivPresent.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_contact_snapchat).into(ivPresent);
            }

        } else {
            ivPresent.setVisibility(View.INVISIBLE);
            unreadNumber.setVisibility(View.VISIBLE);
        }

        // Every entry whose account id matches is applied in list order, so with duplicate ids the
        // last one wins. getAccountId() must not be null, because equals is called on it.
        if (extras != null && extras.size() != 0) {
            for (int i = 0; i < extras.size(); i++) {
                if (extras.get(i).getAccountId().equals(item.getContactId())) {
                    MessageExtraBean.ExtrasBean extrasBean = extras.get(i);
                    extrasBean.isCheckVip();
                    ivVipState.setVisibility(View.GONE);

                    Glide.with(mContext)
                            .load(extrasBean.getAvatarGif())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.nim_avatar_default)
                            .placeholder(R.drawable.nim_avatar_default)
                            .into(ivHead);
                    tvName.setText(extrasBean.getNickName());
                    // Only active types 2 and 3 show the online dot.
                    if (extrasBean.getActiveType() == 2 || extrasBean.getActiveType() == 3) {
                        tvOnline.setVisibility(View.VISIBLE);
                    } else {
                        tvOnline.setVisibility(View.GONE);
                    }
                    // The bomb flag takes priority over super exposure. Either one replaces the
                    // attachment icon chosen above.
                    if (extrasBean.isBombMsgFlag()) {
                        ivPresent.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.mipmap.icon_message_boom_rec).into(ivPresent);
                    } else if (extrasBean.isSuperExposure()) {
                        ivPresent.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(R.mipmap.icon_chat_superexposure).into(ivPresent);
                    }
                    ivGoddess.setVisibility(View.GONE);

                    // The verified badge shows only when the status is exactly "PASS" and neither
                    // the bomb nor the super exposure flag is set. A null or empty status counts
                    // as not verified.
                    boolean isRealAuth = false;
                    if (!TextUtils.isEmpty(extrasBean.getRealPersonAuthStatus())) {
                        isRealAuth = extrasBean.getRealPersonAuthStatus().equals("PASS");
                    }
                    ivAuthen.setVisibility(extrasBean.isBombMsgFlag() || extrasBean.isSuperExposure() || !isRealAuth ? View.GONE : View.VISIBLE);
                }
            }
        }

        String dateStr = TimeUtil.getChatTimeShowString(item.getTime(), true);
        contactDate.setText(dateStr);
        // The date is hidden only when the formatted text is exactly "1970-01-01". Empty text
        // still leaves the view visible.
        contactDate.setVisibility(!TextUtils.isEmpty(dateStr) && dateStr.equals("1970-01-01") ? View.GONE : View.VISIBLE);
        // The listener is set on every bind so a recycled view opens the account of its current
        // row.
        ivHead.setOnClickListener(v -> openUserHome(item, v));
        bindUserInfo(item, tvDesc);
        bindUnreadCount(item, unreadNumber);
        bindMessageContent(item, tvMessage);
    }

    // Returns an empty list when extras are present, otherwise null.
    public List<MessageExtraBean.ExtrasBean> getEmptyExtrasList() {
        List<MessageExtraBean.ExtrasBean> extraList = new ArrayList<>();
        if (extras != null && extras.size() != 0) {
            return extraList;
        }
        return null;
    }

    /**
     * Returns a new list of the entries flagged hidden. Returns null when extras is null or empty,
     * so callers must tell null apart from an empty result, which means none are hidden.
     */
    public List<MessageExtraBean.ExtrasBean> getHiddenExtras() {
        List<MessageExtraBean.ExtrasBean> extraList = new ArrayList<>();
        if (extras != null && extras.size() != 0) {
            for (int i = 0; i < extras.size(); i++) {
                MessageExtraBean.ExtrasBean extrasBean = extras.get(i);
                if (extrasBean.isCheckHide()) {
                    extraList.add(extrasBean);
                }
            }
            return extraList;
        }
        return null;
    }

    public List<MessageExtraBean.ExtrasBean> getExtras() {
        return extras;
    }

    /**
     * Mirror of getHiddenExtras. Returns null when extras is null or empty, and an empty list when
     * every entry is hidden.
     */
    public List<MessageExtraBean.ExtrasBean> getVisibleExtras() {
        List<MessageExtraBean.ExtrasBean> extraList = new ArrayList<>();
        if (extras != null && extras.size() != 0) {
            for (int i = 0; i < extras.size(); i++) {
                MessageExtraBean.ExtrasBean extrasBean = extras.get(i);
                if (!extrasBean.isCheckHide()) {
                    extraList.add(extrasBean);
                }
            }
            return extraList;
        }
        return null;
    }

    /**
     * Returns the preview text for a custom attachment, or null for unmatched attachments and
     * unknown contact types. isCurrent is true when the sender is the logged-in account. Only the
     * WxAlert text depends on it.
     */
    private CharSequence getAttachmentSummary(RecentContact recentContact, MsgAttachment attachment) {
        String from = recentContact.getFromAccount();
        boolean isCurrent = TextUtils.equals(MyApplication.getAccountId(), from);
        if (attachment instanceof WalletAttachment) {
            if (isCurrent) {
                return TextBuilder.newBuilder("[").append(mContext.getString(R.string.red_envelope)).append("]").toString();
            } else {
                return TextBuilder.newBuilder("[").append(mContext.getString(R.string.red_envelope)).append("]").toString();
            }
        } else if (attachment instanceof SnapChatAttachment) {
            return TextBuilder.newBuilder("[").append(mContext.getString(R.string.input_panel_snapchat)).append("]").toString();
        } else if (attachment instanceof GiftAttachment) {
            // This markup is matched as text in bindMessageContent, through "font" and "[Gift]".
            // Changing it changes how the preview renders there.
            String text = "<font color='#FF4F7F'>[Gift]</font>";

            return TextBuilder.concat(text, ((GiftAttachment) attachment).getGiftName());
        } else if (attachment instanceof ShockAttachment) {
            ((ShockAttachment) attachment).getSex();
            if (isCurrent) {
                return mContext.getString(R.string.send_a_shock);
            } else {
                return mContext.getString(R.string.send_a_shock);
            }
        } else if (attachment instanceof WxAlertAttachment) {
            WxAlertAttachment wxAlertAttachment = ((WxAlertAttachment) attachment);

            if (isCurrent) {
                return wxAlertAttachment.getFromTitle();
            } else {
                return wxAlertAttachment.getToTitle();
            }
        } else if (attachment instanceof ContactAttachment) {
            ContactAttachment contactAttachment = ((ContactAttachment) attachment);
            if ("PHONE".equals(contactAttachment.getContactType())) {
                return TextBuilder.newBuilder("[").append(mContext.getString(R.string.phone_number)).append("]").toString();
            } else if ("INSTAGRAM".equals(contactAttachment.getContactType())) {
                return TextBuilder.newBuilder("[").append(mContext.getString(R.string.instagram_id)).append("]").toString();
            } else if ("SNAPCHAT".equals(contactAttachment.getContactType())) {
                return TextBuilder.newBuilder("[").append(mContext.getString(R.string.snapchat_id)).append("]").toString();
            } else if ("FACEBOOK".equals(contactAttachment.getContactType())) {
                return TextBuilder.newBuilder("[").append(mContext.getString(R.string.facebook_id)).append("]").toString();
            } else if ("WHATSAPP".equals(contactAttachment.getContactType())) {
                return TextBuilder.newBuilder("[").append(mContext.getString(R.string.whatsapp_id)).append("]").toString();
            }
        } else if (attachment instanceof MyCardAttachment) {
            return TextBuilder.newBuilder("[").append(mContext.getString(R.string.my_card)).append("]").toString();
        }

        return null;
    }


    /**
     * Optional sign, digits, then an optional single dot followed by digits. "12", "+7" and "-3.5"
     * match; "1.", ".5" and "" do not. A null argument throws, so callers check for null first.
     */
    public boolean isNumeric(String str) {
        return str.matches("^[-\\+]?([0-9]+\\.?)?[0-9]+$");
    }

    /**
     * 加载用户信息
     */
    private void bindUserInfo(RecentContact item, TextView tvDesc) {
        NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(item.getContactId());

        String extension = null;
        if (nimUserInfo != null) {
            extension = nimUserInfo.getExtension();
        }
        String birthday = null;
        if (nimUserInfo != null) {
            birthday = nimUserInfo.getBirthday();
        }
        GenderEnum genderEnum = null;
        if (nimUserInfo != null) {
            genderEnum = nimUserInfo.getGenderEnum();
        }

        ChatsExtension chatsExtension = null;
        // A purely numeric extension is never handed to the JSON parser.
        if (extension != null && !isNumeric(extension)) {
            chatsExtension = GsonHelper.getInstance().fromJson(extension, ChatsExtension.class);
        }

        // The description needs both a parsed extension and a non-empty birthday. Otherwise the
        // text is cleared so a recycled row shows no stale text.
        if (chatsExtension != null && !TextUtils.isEmpty(birthday)) {
            Date date = TimeUtil.getDateFromFormatString(birthday);
            int age = calculateAge(date);
            tvDesc.setText(buildUserInfoText(genderEnum, age, chatsExtension));

        } else {
            tvDesc.setText("");
        }
    }

    /**
     * Each non-empty part after the age is prefixed with "·". Males show income; any other gender,
     * including null, shows profession. Example: age 25, income "A", city "B" gives "25" + yearold
     * + "·A·B". With age 0 or less, the text starts with "·".
     */
    private String buildUserInfoText(GenderEnum genderEnum, int age, ChatsExtension chatsExtension) {
        String profession = chatsExtension.getProfession();
        String currentCityName = chatsExtension.getCurrentCityName();
        String distance = formatDistance(chatsExtension.getGeo());
        String monthlyIncome = chatsExtension.getIncomeName();

        boolean isMale = GenderEnum.MALE == genderEnum;

        StringBuilder sb = new StringBuilder();
        if (age > 0) {
            sb.append(age)
                    .append(mContext.getString(R.string.yearold));
        } else {
            sb.append("");
        }

        if (isMale) {
            if (!TextUtils.isEmpty(monthlyIncome)) {
                sb.append("·").append(monthlyIncome);
            } else {
                sb.append("");
            }

        } else {
            if (!TextUtils.isEmpty(profession)) {
                sb.append("·").append(profession);
            } else {
                sb.append("");
            }
        }

        if (!TextUtils.isEmpty(currentCityName)) {
            sb.append("·").append(currentCityName);
        } else {
            sb.append("");
        }

        if (!TextUtils.isEmpty(distance)) {
            TextBuilder.append(sb, "·", distance, "miles");
        } else {
            sb.append("");
        }
        return sb.toString();

    }

    /**
     * A null geo gives "", so buildUserInfoText adds no distance part.
     */
    private String formatDistance(ChatsExtension.Geo geo) {
        if (geo == null) {
            return "";
        }
        double distance = LocationUtils.getDistance(
                geo.getLon(),
                geo.getLat(),
                LocationCache.getInstance().getLongitude(),
                LocationCache.getInstance().getLatitude()
        );
        // Two decimals with DecimalFormat's default half-even rounding, e.g. 1.2345 becomes
        // "1.23".
        DecimalFormat fnum = new DecimalFormat("0.00");
        String distanceText = fnum.format(distance);

        if (StringUtils.isEmpty(distanceText)) {
            distanceText = mContext.getString(R.string.unknow);
        }
        return distanceText;
    }

    /**
     * A null birthday gives 0. Example: the years differ by 30 but this year's birthday is still
     * ahead, so the age is 29. A birth year in the future clamps to 0, and the decrement can then
     * give -1; buildUserInfoText shows the age only when it is above 0.
     */
    private int calculateAge(Date birthday) {

        int age = 0;

        if (birthday != null) {

            Calendar now = Calendar.getInstance();

            int yearNow = now.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based. The +1 is applied to both sides and only used for
            // comparison.
            int monthNow = now.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);

            // The same Calendar is reused for the birthday, so today's fields must be read before
            // this call.
            now.setTime(birthday);

            int yearBirth = now.get(Calendar.YEAR);
            int monthBirth = now.get(Calendar.MONTH) + 1;
            int dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH);
            int years = yearNow - yearBirth;

            age = years > 0 ? years : 0;

            if (monthNow - monthBirth < 0 || monthNow - monthBirth == 0 && dayOfMonthNow - dayOfMonthBirth < 0) {
                age--;
            }
        }

        return age;
    }

    /**
     * 打开用户主页
     */
    private void openUserHome(RecentContact recentContact, View v) {
        String account = recentContact.getContactId();
        UserHomeOtherMvvmActivity.openPage(mContext, account, 3);
    }

    /**
     * 绑定未读数
     *
     * @param recentContact 会话
     * @param tvNumber      未读数布局
     */
    private void bindUnreadCount(RecentContact recentContact, TextView tvNumber) {
        int count = recentContact.getUnreadCount();
        // 设置未读数
        tvNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 99) {
            ViewGroup.LayoutParams layoutParams = tvNumber.getLayoutParams();
            if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int padding = DensityUtils2.dpToPx(mContext, 4.0);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvNumber.setPadding(padding, DensityUtils2.dpToPx(mContext, 2.0), padding, DensityUtils2.dpToPx(mContext, 2.0));
                tvNumber.setBackgroundResource(R.drawable.round_bg_unread_badge);
                tvNumber.setLayoutParams(layoutParams);
            }
            tvNumber.setText("99+");
        } else if (count > 0) {
            int wh = mContext.getResources().getDimensionPixelSize(R.dimen.dp_16);
            ViewGroup.LayoutParams layoutParams = tvNumber.getLayoutParams();
            if (layoutParams.width != wh || layoutParams.height != wh) {
                layoutParams.width = wh;
                layoutParams.height = wh;
                tvNumber.setPadding(0, 0, 0, 0);
                tvNumber.setBackgroundResource(R.drawable.circle_bg_unread_badge);
                tvNumber.setLayoutParams(layoutParams);
            }
            tvNumber.setText(String.valueOf(count));
            tvNumber.setVisibility(View.VISIBLE);
        } else {
            tvNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Custom messages use the attachment summary; all others use the content text. Contact, card
     * and snapchat previews are shown in orange, and the other previews handled here in grey.
     */
    private void bindMessageContent(RecentContact recentContact, EmojiTextView tvMessage) {
        if (recentContact.getMsgType() == MsgTypeEnum.custom) {
            CharSequence attachmentSummary = getAttachmentSummary(recentContact, recentContact.getAttachment());
            if (recentContact.getAttachment() instanceof WxAlertAttachment) {
                WxAlertAttachment wxAlertAttachment = ((WxAlertAttachment) recentContact.getAttachment());
                if (wxAlertAttachment == null) {
                    if (attachmentSummary == null) {
                        return;
                    }
                    MoonUtil.identifyFaceExpression(mContext, tvMessage, attachmentSummary.toString(), ImageSpan.ALIGN_BOTTOM, 0.45f);
                } else {
                    if (TextUtils.isEmpty(wxAlertAttachment.getToText())) {
                        if (attachmentSummary == null) {
                            return;
                        }
                        MoonUtil.identifyFaceExpression(mContext, tvMessage, attachmentSummary.toString(), ImageSpan.ALIGN_BOTTOM, 0.45f);
                    } else if (wxAlertAttachment.getToText().contains(mContext.getString(R.string.withdraw))) {
                        tvMessage.setText(wxAlertAttachment.getToText());
                    } else {
                        if (attachmentSummary == null) {
                            return;

                        }
                        if (attachmentSummary.toString().contains("[Gift]")) {
                            tvMessage.setText(MyApplication.fromHtmlText("<font color='#FF4F7F'>[Gift]</font>"));

                        } else {
                            MoonUtil.identifyFaceExpression(mContext, tvMessage, attachmentSummary.toString(), ImageSpan.ALIGN_BOTTOM, 0.45f);
                        }

                    }
                }
            } else {
                if (recentContact.getAttachment() instanceof ContactAttachment
                        || recentContact.getAttachment() instanceof MyCardAttachment
                        || recentContact.getAttachment() instanceof SnapChatAttachment) {
                    tvMessage.setTextColor(Color.parseColor("#F76432"));
                    tvMessage.setText(attachmentSummary);
                } else {
                    tvMessage.setTextColor(Color.parseColor("#aaaaaa"));
                    String messageStr = "";
                    if (attachmentSummary != null) {
                        messageStr = attachmentSummary.toString();
                    }
                    // "font" marks HTML markup such as the gift summary, which must go through
                    // fromHtmlText instead of emoji parsing.
                    if (messageStr.contains("font")) {
                        tvMessage.setText(MyApplication.fromHtmlText(messageStr));

                    } else {
                        MoonUtil.identifyFaceExpression(mContext, tvMessage, messageStr, ImageSpan.ALIGN_BOTTOM, 0.45f);
                    }
                }
            }
        } else {
            tvMessage.setTextColor(Color.parseColor("#aaaaaa"));
            String messageStr = "";
            if (recentContact.getContent() != null) {
                messageStr = recentContact.getContent().toString();
            }
            MoonUtil.identifyFaceExpression(mContext, tvMessage, messageStr, ImageSpan.ALIGN_BOTTOM);
            // The image, voice and location placeholders are replaced with localized strings.
            // Otherwise the text parsed above is parsed again with the 0.45 scale, and the earlier
            // text is overwritten either way.
            if ("[图片]".equals(recentContact.getContent())) {
                tvMessage.setText(R.string.picture);
            } else if ("[语音]".equals(recentContact.getContent())) {
                tvMessage.setText(R.string.voice);
            } else if ("[位置]".equals(recentContact.getContent())) {
                tvMessage.setText(R.string.position);
            } else {
                MoonUtil.identifyFaceExpression(mContext, tvMessage, messageStr, ImageSpan.ALIGN_BOTTOM, 0.45f);
            }
        }
    }

    /**
     * The list is stored by reference and every row is rebound.
     */
    public void setExtras(List<MessageExtraBean.ExtrasBean> extras) {
        this.extras = extras;
        notifyDataSetChanged();
    }

}
