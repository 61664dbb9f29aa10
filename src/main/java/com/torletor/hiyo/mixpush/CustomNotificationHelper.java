/*
 * Turns incoming custom notifications into on-screen popups and keeps a local database of
 * notifications for each signed-in account. The popup methods parse the notification's JSON
 * content into a guide or visited bean, look up the top activity from the activity stack and show
 * one popup class; some of them wait for an avatar image to load first. The storage side converts
 * a CustomNotification into a NotificationBean, inserts it when its push type qualifies, and later
 * loads, filters, trims, counts and marks rows read. The public database methods reach the DAO
 * through the application's DaoSession and run on the RxJava io scheduler; the loaders and
 * counters deliver their result to a ResultObserver on the Android main thread. Read state is kept
 * in two places: the row's isMarkRead flag, which the unread counts use, and a read flag inside
 * the stored JSON content.
 */
package com.torletor.hiyo.mixpush;

import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import observer.ResultObserver;

import com.blankj.utilcode.util.Utils;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.generator.NotificationBean;
import com.torletor.hiyo.greendaogen.NotificationBeanDao;
import com.torletor.hiyo.model.GuideChatObjBean;
import com.torletor.hiyo.model.GuideMsgBean;
import com.torletor.hiyo.model.NotifyFreeCoinBean;
import com.torletor.hiyo.model.PushContentBean;
import com.torletor.hiyo.model.VisitedMsgBean;
import com.torletor.hiyo.model.VisitedObjBean;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.ChatGuideDPopup;
import com.torletor.hiyo.widget.popup.ChatGuideEPopup;
import com.torletor.hiyo.widget.popup.ChatGuideFPopup;
import com.torletor.hiyo.widget.popup.ChatGuideGPopup;
import com.torletor.hiyo.widget.popup.ChatGuideJPopup;
import com.torletor.hiyo.widget.popup.ChatGuideKPopup;
import com.torletor.hiyo.widget.popup.ChatGuideLPopup;
import com.torletor.hiyo.widget.popup.FreeCoinGetPopup;
import com.torletor.hiyo.widget.popup.GreetPopup;
import com.torletor.hiyo.widget.popup.VisitedAPopup;
import com.torletor.hiyo.widget.popup.VisitedEPopup;
import com.torletor.hiyo.widget.popup.VisitedFPopup;
import com.torletor.hiyo.widget.popup.VisitedPopup;

import io.reactivex.schedulers.Schedulers;

import app.notification.db.DaoSession;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import image.ImageLoader;

import util.GsonHelper;

import com.bumptech.glide.request.target.CustomTarget;

import manager.ActivityStack;

/**
 * Holds no instance state. Everything it touches comes from the Application (account id,
 * DaoSession, string resources) and from the ActivityStack singleton, so every method is static.
 */
public class CustomNotificationHelper {

    /**
     * Parses the notification content as a GuideChatObjBean and does nothing when the parse yields
     * null or no activity is on top of the stack. The F popup is attached to the current top
     * activity, not to the passed context, and is shown only if the new instance reports it is not
     * already showing.
     */
    public static void showGuideFPopup(Context context, CustomNotification notification) {
        GuideChatObjBean chatObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), GuideChatObjBean.class);
        if (chatObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        GuideMsgBean guideMsgBean = chatObjBean.getGuideMsg();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            ChatGuideFPopup chatRoomGuidePopup = new ChatGuideFPopup(topActivity, guideMsgBean);
            if (!chatRoomGuidePopup.isShowing()) {
                chatRoomGuidePopup.showPopupWindow();
            }
        }
    }

    /**
     * Uses the same parse and top-activity guard as the F variant. The D popup, however, is built
     * from the passed context and shown without an isShowing check.
     */
    public static void showGuideDPopup(Context context, CustomNotification notification) {
        GuideChatObjBean chatObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), GuideChatObjBean.class);
        if (chatObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        GuideMsgBean guideMsgBean = chatObjBean.getGuideMsg();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            new ChatGuideDPopup(context, guideMsgBean).showPopupWindow();
        }
    }

    /**
     * Mirrors the D variant for the E popup: it is guarded on a parsed bean and a top activity,
     * built from the passed context and shown unconditionally.
     */
    public static void showGuideEPopup(Context context, CustomNotification notification) {
        GuideChatObjBean chatObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), GuideChatObjBean.class);
        if (chatObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        GuideMsgBean guideMsgBean = chatObjBean.getGuideMsg();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            new ChatGuideEPopup(context, guideMsgBean).showPopupWindow();
        }
    }

    public static void showGuideGPopup(Context context, CustomNotification notification) {
        GuideChatObjBean chatObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), GuideChatObjBean.class);
        if (chatObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        GuideMsgBean guideMsgBean = chatObjBean.getGuideMsg();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            // The popup is built from the passed context, while ImageLoader.with takes the top
            // activity. DiskCacheStrategy.ALL keeps the fetched GIF in Glide's disk cache.
            ChatGuideGPopup msgPopup = new ChatGuideGPopup(context, guideMsgBean);
            // The popup is shown once the avatar image has loaded
            ImageLoader.with(topActivity)
                    .load(guideMsgBean.getOtherAvatarGif())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        // The drawable handed in here is ignored; only the arrival of the callback
                        // matters. The isShowing check keeps a second showPopupWindow call off a
                        // popup that is already visible.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (!msgPopup.isShowing()) {
                                msgPopup.showPopupWindow();
                            }
                        }

                        // No reference to the drawable is kept, so there is nothing to release
                        // when Glide clears the target.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * The parse serves only as a gate. When the content parses and an activity is on top, a fixed
     * in-app scheme URL is passed to WebSchemeHandler with the top activity, and none of the
     * parsed fields are used.
     */
    public static void openGuideHtmlPage(Context context, CustomNotification notification) {
        GuideChatObjBean chatObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), GuideChatObjBean.class);
        if (chatObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        WebSchemeHandler.handleSkipUrl(topActivity, "sjapp://chat.guide.h.pop.html", false);
    }

    /**
     * Follows the same flow as the G variant with ChatGuideJPopup. It waits on getAvatarGif()
     * rather than getOtherAvatarGif(), so the popup appears only after that image has been
     * delivered.
     */
    public static void showGuideJPopup(Context context, CustomNotification notification) {
        GuideChatObjBean chatObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), GuideChatObjBean.class);
        if (chatObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        GuideMsgBean guideMsgBean = chatObjBean.getGuideMsg();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            ChatGuideJPopup msgPopup = new ChatGuideJPopup(context, guideMsgBean);
            ImageLoader.with(topActivity)
                    .load(guideMsgBean.getAvatarGif())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        // Shown from the load callback and guarded by isShowing, exactly as in the
                        // G variant.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (!msgPopup.isShowing()) {
                                msgPopup.showPopupWindow();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Follows the same flow as the J variant with ChatGuideKPopup. It also waits on getAvatarGif()
     * before showing.
     */
    public static void showGuideKPopup(Context context, CustomNotification notification) {
        GuideChatObjBean chatObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), GuideChatObjBean.class);
        if (chatObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        GuideMsgBean guideMsgBean = chatObjBean.getGuideMsg();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            ChatGuideKPopup msgPopup = new ChatGuideKPopup(context, guideMsgBean);
            ImageLoader.with(topActivity)
                    .load(guideMsgBean.getAvatarGif())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        // The drawable is ignored; the completed load is only the signal to show.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                           if (!msgPopup.isShowing()) {
                               msgPopup.showPopupWindow();
                           }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * After the parsed-bean and top-activity guards, the L popup is built from the passed context
     * and shown at once, with no image wait.
     */
    public static void showGuideLPopup(Context context, CustomNotification notification) {
        GuideChatObjBean chatObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), GuideChatObjBean.class);
        if (chatObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        GuideMsgBean guideMsgBean = chatObjBean.getGuideMsg();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            new ChatGuideLPopup(context, guideMsgBean).showPopupWindow();
        }
    }

    /**
     * Parses the content as a VisitedObjBean rather than a guide bean. The caller's type string
     * goes straight into VisitedPopup, which is attached to the top activity.
     */
    public static void showVisitedPopup(Context context, CustomNotification notification, String type) {
        VisitedObjBean visitedObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), VisitedObjBean.class);
        if (visitedObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        VisitedMsgBean visitedMsgBean = visitedObjBean.getVisitedMsgBean();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            new VisitedPopup(topActivity, visitedMsgBean, type).showPopupWindow();
        }
    }


    /**
     * Works like showVisitedPopup but builds VisitedAPopup, which takes no type argument.
     */
    public static void showVisitedAPopup(Context context, CustomNotification notification) {
        VisitedObjBean visitedObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), VisitedObjBean.class);
        if (visitedObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        VisitedMsgBean visitedMsgBean = visitedObjBean.getVisitedMsgBean();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            new VisitedAPopup(topActivity, visitedMsgBean).showPopupWindow();
        }
    }

    /**
     * Has no separate early return for a missing top activity; the single lookup is null-checked
     * instead. The popup is shown only when the new instance is not already showing.
     */
    public static void showVisitedEPopup(Context context, CustomNotification notification) {
        VisitedObjBean visitedObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), VisitedObjBean.class);
        if (visitedObjBean == null) {
            return;
        }
        VisitedMsgBean visitedMsgBean = visitedObjBean.getVisitedMsgBean();
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            VisitedEPopup visitedPopup = new VisitedEPopup(topActivity, visitedMsgBean);
            if (!visitedPopup.isShowing()) {
                visitedPopup.showPopupWindow();
            }
        }
    }

    /**
     * Visited counterpart of the G flow. It builds VisitedFPopup from the passed context and shows
     * it once getOtherAvatarGif() has loaded through the top activity.
     */
    public static void showVisitedFPopup(Context context, CustomNotification notification) {
        VisitedObjBean visitedObjBean = GsonHelper.getInstance().fromJson(notification.getContent(), VisitedObjBean.class);
        if (visitedObjBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        VisitedMsgBean visitedMsgBean = visitedObjBean.getVisitedMsgBean();
        topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null) {
            VisitedFPopup msgPopup = new VisitedFPopup(context, visitedMsgBean);
            ImageLoader.with(topActivity)
                    .load(visitedMsgBean.getOtherAvatarGif())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        // The drawable is ignored; the completed load is only the signal to show.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (!msgPopup.isShowing()) {
                                msgPopup.showPopupWindow();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Cap on the rows kept by the trimming queries. With 600 stored rows the limit becomes 499, so
     * positions 0 to 499 of the newest-first list (500 rows) are kept and positions 500 to 599 are
     * deleted. With exactly 500 rows the limit stays 500 and nothing is deleted.
     */
    private static final int MAX_BATCH_SIZE = 500;

    /**
     * Sets isMarkRead on unread rows of the current account, split into two groups by push type.
     * Type 0 marks rows whose type matches none of entries 1, 2 and 30 of the SystemNotifyTypeEnum
     * array; any other type marks only rows matching one of those three. The same split drives
     * countUnread and countUnreadByType, so marking with 0 clears the rows counted by the first
     * and any other value clears those counted by the second. Returns true so it can serve as a
     * map step.
     */
    private static Boolean markNotificationsRead(int type, NotificationBeanDao notificationBeanDao) throws Exception {
        // Reads every row in table order. Rows of other accounts are loaded too and skipped by the
        // account check.
        List<NotificationBean> allFromDb = notificationBeanDao.queryBuilder().list();
        if (allFromDb != null && !allFromDb.isEmpty()) {
            for (NotificationBean notificationBean : allFromDb) {
                boolean matchCurrentUser = TextUtils.equals(notificationBean.getUserAccount(), MyApplication.getAccountId());
                String content = notificationBean.getContent();
                PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                MyApplication appContext = (MyApplication) Utils.getApp();
                // Only indices 1, 2 and 30 of this resource array take part in the comparison, so
                // the array must hold at least 31 entries or the lookup throws.
                String[] typeArray = appContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                if (type == 0) {
                    if (!TextUtils.equals(typeArray[1], pushContent.getType()) &&
                            !TextUtils.equals(typeArray[2], pushContent.getType()) &&
                            !TextUtils.equals(typeArray[30], pushContent.getType()) &&
                            !notificationBean.isMarkRead() &&
                            matchCurrentUser) {
                        notificationBean.setIsMarkRead(true);
                        notificationBeanDao.update(notificationBean);
                    }
                } else {
                    if ((TextUtils.equals(typeArray[1], pushContent.getType()) ||
                            TextUtils.equals(typeArray[2], pushContent.getType()) ||
                            TextUtils.equals(typeArray[30], pushContent.getType()))
                            && !notificationBean.isMarkRead() &&
                            matchCurrentUser) {
                        notificationBean.setIsMarkRead(true);
                        notificationBeanDao.update(notificationBean);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Loads rows newest first and returns the current account's rows within the cap whose push
     * type is neither VISITED nor LIKED. Each of the account's rows within the cap gets its parsed
     * PushContentBean attached and is updated. Afterwards every returned row has the read flag
     * inside its JSON content set to true and written back. Rows past the cap are deleted in one
     * transaction at the end, whatever account they belong to.
     */
    private static List<NotificationBean> cleanupAndLoadNotifications(NotificationBeanDao notificationBeanDao) throws Exception {
        // orderDesc on Time puts the newest row at index 0, so trimming drops the oldest rows.
        List<NotificationBean> source = notificationBeanDao.queryBuilder().orderDesc(NotificationBeanDao.Properties.Time).list();
        List<NotificationBean> out = new ArrayList<>();
        if (source != null && !source.isEmpty()) {
            int trimLimit = source.size();
            if (trimLimit > MAX_BATCH_SIZE) trimLimit = 499;

            // Entries past the limit are deleted from the database
            List<NotificationBean> toDelete = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                NotificationBean notificationBean = source.get(i);
                // Rows of other accounts inside the cap are neither returned nor deleted; only a
                // row's position decides whether it is deleted.
                if (i <= trimLimit) {
                    String content = notificationBean.getContent();
                    PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    notificationBean.setPushContentBean(pushContent);
                    if (TextUtils.equals(notificationBean.getUserAccount(), MyApplication.getAccountId())) {
                        notificationBeanDao.update(notificationBean);
                        // VISITED and LIKED rows of the account remain stored and updated but are
                        // left out of the returned list.
                        if (!pushContent.getType().equals("VISITED") && !pushContent.getType().equals("LIKED")) {
                            out.add(notificationBean);
                        }
                    }
                } else {
                    toDelete.add(notificationBean);
                }

            }
            // Re-parses each content string and serialises it back with read set, so the stored
            // JSON itself carries the read state.
            for (int j = 0; j < out.size(); j++) {
                NotificationBean notificationBean = out.get(j);

                String content = notificationBean.getContent();
                PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                pushContent.setRead(true);
                notificationBean.setContent(GsonHelper.getInstance().toJson(pushContent));
                notificationBeanDao.update(notificationBean);
            }
            if (!toDelete.isEmpty()) {
                // deleteInTx removes all trimmed rows in a single database transaction after the
                // loops, so the list walked above is not changed during iteration.
                notificationBeanDao.deleteInTx(toDelete);
            }
        }
        return out;
    }

    /**
     * Uses the same load, filter and trim as cleanupAndLoadNotifications, but sets the content
     * read flag only on the returned row at position markIndex. The index counts within the
     * filtered output list, not the raw table: with rows VISITED, A, LIKED, B (newest first),
     * markIndex 1 marks B. A negative or too-large markIndex marks nothing, and the list is still
     * returned.
     */
    private static List<NotificationBean> markNotificationReadAt(int markIndex, NotificationBeanDao notificationBeanDao) throws Exception {
        List<NotificationBean> source = notificationBeanDao.queryBuilder().orderDesc(NotificationBeanDao.Properties.Time).list();
        List<NotificationBean> out = new ArrayList<>();
        if (source != null && !source.isEmpty()) {
            int trimLimit = source.size();
            if (trimLimit > MAX_BATCH_SIZE) trimLimit = 499;

            List<NotificationBean> toDelete = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                NotificationBean notificationBean = source.get(i);
                if (i <= trimLimit) {
                    String content = notificationBean.getContent();
                    PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    notificationBean.setPushContentBean(pushContent);
                    if (TextUtils.equals(notificationBean.getUserAccount(), MyApplication.getAccountId())) {
                        notificationBeanDao.update(notificationBean);
                        if (!pushContent.getType().equals("VISITED") && !pushContent.getType().equals("LIKED")) {
                            out.add(notificationBean);
                        }
                    }
                } else {
                    toDelete.add(notificationBean);
                }
            }
            for (int j = 0; j < out.size(); j++) {
                if (j == markIndex) {
                    NotificationBean notificationBean = out.get(j);

                    String content = notificationBean.getContent();
                    PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    pushContent.setRead(true);
                    notificationBean.setContent(GsonHelper.getInstance().toJson(pushContent));
                    notificationBeanDao.update(notificationBean);
                }

            }
            if (!toDelete.isEmpty()) {
                notificationBeanDao.deleteInTx(toDelete);
            }
        }
        return out;
    }

    /**
     * Wraps the whole table, unsorted and untrimmed, as one emitted list. The flatMap in
     * countUnreadNotifications passes it to the counting step as a single item.
     */
    private static ObservableSource<List> getNotificationSource(NotificationBeanDao notificationBeanDao) throws Exception {
        return Observable.fromArray(new List[]{notificationBeanDao.queryBuilder().list()});
    }

    /**
     * Counts unread rows of the current account whose push type matches none of entries 1, 2 and
     * 30 of the SystemNotifyTypeEnum array, which is the group markNotificationsRead clears with
     * type 0. Null or empty input gives 0. For example, three such rows with one already marked
     * read give 2.
     */
    private static Integer countUnread(List list) throws Exception {
        int out = 0;
        if (list != null && !list.isEmpty()) {
            MyApplication appContext = (MyApplication) Utils.getApp();
            String[] typeArray = appContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);

            for (Object o : list) {
                // The raw list must hold only NotificationBean elements, or this cast throws.
                NotificationBean notificationBean = (NotificationBean) o;
                boolean matchCurrentUser = TextUtils.equals(notificationBean.getUserAccount(), MyApplication.getAccountId());
                String content = notificationBean.getContent();
                PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                if (!TextUtils.equals(typeArray[1], pushContent.getType()) &&
                        !TextUtils.equals(typeArray[2], pushContent.getType()) &&
                        !TextUtils.equals(typeArray[30], pushContent.getType()) &&
                        !notificationBean.isMarkRead() &&
                        matchCurrentUser) {
                    out++;
                }
            }
        }
        return out;
    }

    /**
     * Reads rows newest first, marks every current-account row within the cap as read in its
     * isMarkRead flag whatever the category, and returns only the rows matching the category.
     * Trimming and deletion happen only when applyLimit is true. With false the limit stays at the
     * row count, so every row is walked and nothing is deleted.
     */
    private static List<NotificationBean> queryNotificationsByType(boolean applyLimit, String category, NotificationBeanDao notificationBeanDao) throws Exception {
        List<NotificationBean> source = notificationBeanDao.queryBuilder().orderDesc(NotificationBeanDao.Properties.Time).list();
        List<NotificationBean> out = new ArrayList<>();
        if (source != null && !source.isEmpty()) {
            int trimLimit = source.size();
            if (trimLimit > MAX_BATCH_SIZE && applyLimit) trimLimit = 499;

            List<NotificationBean> toDelete = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                NotificationBean notificationBean = source.get(i);
                if (i <= trimLimit) {
                    String content = notificationBean.getContent();
                    PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                    notificationBean.setPushContentBean(pushContent);
                    if (TextUtils.equals(notificationBean.getUserAccount(), MyApplication.getAccountId())) {
                        // Rows are marked read on listing even when the category filter then
                        // leaves them out, so the unread counts drop for all of the account's rows
                        // within the cap.
                        if (!notificationBean.isMarkRead()) {
                            notificationBean.setIsMarkRead(true);
                            notificationBeanDao.update(notificationBean);
                        }
                        switch (category) {
                            // ALL excludes TOPIC_LIKED as well as the two types the other loaders
                            // drop.
                            case "ALL":
                                if (!pushContent.getType().equals("VISITED") && !pushContent.getType().equals("LIKED") && !pushContent.getType().equals("TOPIC_LIKED")) {
                                    out.add(notificationBean);
                                }
                                break;
                            // VISITED and LIKED share one branch, so asking for either returns
                            // rows of both types.
                            case "VISITED":
                            case "LIKED":
                                if (pushContent.getType().equals("VISITED") || pushContent.getType().equals("LIKED")) {
                                    out.add(notificationBean);
                                }
                                break;
                            case "INTERACTION":
                                if (pushContent.getType().equals("INTERACTION")) {
                                    out.add(notificationBean);
                                }
                                break;
                            case "ACTIVITY":
                                if (pushContent.getType().equals("ACTIVITY")) {
                                    out.add(notificationBean);
                                }
                                break;
                            case "PRODUCT":
                                if (pushContent.getType().equals("PRODUCT")) {
                                    out.add(notificationBean);
                                }
                                break;
                            default:
                                // Any other category takes every notification
                                out.add(notificationBean);
                                break;
                        }
                    }
                } else {
                    toDelete.add(notificationBean);
                }
            }
            if (!toDelete.isEmpty()) {
                notificationBeanDao.deleteInTx(toDelete);
            }
        }
        return out;
    }

    /**
     * The same single-emission, whole-table source as getNotificationSource, used by
     * countUnreadByTypeAsync.
     */
    private static ObservableSource<List> getNotificationListSource(NotificationBeanDao notificationBeanDao) throws Exception {
        return Observable.fromArray(new List[]{notificationBeanDao.queryBuilder().list()});
    }

    /**
     * Counts the complement group of countUnread: unread current-account rows whose type matches
     * entry 1, 2 or 30 of the array. markNotificationsRead clears this group for any non-zero
     * type. Null or empty input gives 0.
     */
    private static Integer countUnreadByType(List list) throws Exception {
        int out = 0;
        if (list != null && !list.isEmpty()) {
            MyApplication appContext = (MyApplication) Utils.getApp();
            String[] typeArray = appContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);

            for (Object o : list) {
                NotificationBean notificationBean = (NotificationBean) o;
                boolean matchCurrentUser = TextUtils.equals(notificationBean.getUserAccount(), MyApplication.getAccountId());
                String content = notificationBean.getContent();
                PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
                if ((TextUtils.equals(typeArray[1], pushContent.getType()) ||
                        TextUtils.equals(typeArray[2], pushContent.getType()) ||
                        TextUtils.equals(typeArray[30], pushContent.getType())) &&
                        !notificationBean.isMarkRead() &&
                        matchCurrentUser) {
                    out++;
                }
            }
        }
        return out;
    }

    public static void runAfterDelay() {
        Observable.timer(3L, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<Long>() {
            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Copies the SDK notification's fields into a new NotificationBean ready for saveNotification;
     * null input gives null. The session type is stored as its integer value. The anti-spam and
     * config fields stay at their defaults when the SDK returns null for those objects.
     */
    public static NotificationBean toNotificationBean(CustomNotification notification) {
        if (notification == null) {
            return null;
        }

        NotificationBean bean = new NotificationBean();

        // 基本信息
        bean.setApnsText(notification.getApnsText());
        bean.setContent(notification.getContent());
        bean.setFromAccount(notification.getFromAccount());
        bean.setSendToOnlineUserOnly(notification.isSendToOnlineUserOnly());
        bean.setSessionId(notification.getSessionId());
        bean.setSessionTypeValue(notification.getSessionType().getValue());
        bean.setTime(notification.getTime());

        // 防刷设置
        NIMAntiSpamOption option = notification.getNIMAntiSpamOption();
        if (option != null) {
            bean.setAntiSpamEnable(option.enable);
            bean.setAntiSpamConfigId(option.antiSpamConfigId);
            bean.setAntiSpamContent(option.content);
        }

        // 配置设置（可选）
        CustomNotificationConfig config = notification.getConfig();
        if (config != null) {
            bean.setEnablePushNick(config.enablePush);
            bean.setEnablePushNick(config.enablePushNick);
            bean.setEnableUnreadCount(config.enableUnreadCount);
        }
        // The row is tied to whoever is signed in at conversion time. With a null or empty account
        // id the userAccount field is left unset.
        String currentUserId = MyApplication.getAccountId();

        if (!TextUtils.isEmpty(currentUserId)) {
            bean.setUserAccount(currentUserId);
        }

        return bean;
    }

    /**
     * Inserts the bean only for certain push types and returns whether it was inserted. Content
     * that parses to null returns false. Types matching entry 1, 2 or 30 of the
     * SystemNotifyTypeEnum array are stored whenever a DaoSession exists. A type matching entry 0
     * is stored only when the content's saveFlag is true, and any other type is dropped.
     */
    public static boolean saveNotification(NotificationBean notificationBean) {
        if (notificationBean == null) {
            return false;
        }
        String content = notificationBean.getContent();
        PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
        if (pushContent == null) {
            return false;
        } else {
            boolean saveFlag = pushContent.isSaveFlag();
            MyApplication instance = (MyApplication) Utils.getApp();
            String[] typeArray = instance.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            DaoSession daoSession;
            // For example, a type equal to entry 0 with saveFlag false returns false, while a type
            // equal to entry 2 is inserted whatever saveFlag holds.
            if (!pushContent.getType().equals(typeArray[2]) && !pushContent.getType().equals(typeArray[1]) && !pushContent.getType().equals(typeArray[30])) {
                if (!pushContent.getType().equals(typeArray[0]) || !saveFlag) {
                    return false;
                }
                daoSession = instance.getDaoSession();
                if (daoSession == null) {
                    return false;
                }
            } else {
                daoSession = instance.getDaoSession();
                if (daoSession == null) {
                    return false;
                }
            }
            // The insert runs on the calling thread, unlike the Rx-based methods below, which move
            // their work to io.
            daoSession.getNotificationBeanDao().insert(notificationBean);
            return true;
        }
    }

    /**
     * Runs markNotificationsRead on the io scheduler with no observer, so the caller gets no
     * completion signal. It does nothing when the DaoSession is null.
     */
    public static void markAsRead(final int type) {
        DaoSession daoSession = ((MyApplication) Utils.getApp()).getDaoSession();
        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao())
                    .map(notificationBeanDao -> markNotificationsRead(type, notificationBeanDao))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    /**
     * Runs the query, the content rewrite and the trimming on io, then delivers the list on the
     * main thread. Without a DaoSession nothing is subscribed and the observer receives no
     * callback.
     */
    public static void loadNotifications(ResultObserver<List<NotificationBean>> resultObserver) {
        DaoSession daoSession = ((MyApplication) Utils.getApp()).getDaoSession();
        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao())
                    .map(notificationBeanDao -> cleanupAndLoadNotifications(notificationBeanDao))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultObserver);
        }
    }

    /**
     * Works like loadNotifications, except only the entry at markIndex of the returned list is
     * marked read in its content.
     */
    public static void loadNotificationsMarkingIndex(ResultObserver<List<NotificationBean>> resultObserver, final int markIndex) {
        DaoSession daoSession = ((MyApplication) Utils.getApp()).getDaoSession();
        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao())
                    .map(notificationBeanDao -> markNotificationReadAt(markIndex, notificationBeanDao))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultObserver);
        }
    }

    /**
     * Emits the whole table as one list, counts it with countUnread on io and delivers the Integer
     * on the main thread. Because the source emits a single item, each call yields one count.
     */
    public static void countUnreadNotifications(ResultObserver<Integer> resultObserver) {
        DaoSession daoSession = ((MyApplication) Utils.getApp()).getDaoSession();
        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao())
                .flatMap(notificationBeanDao -> getNotificationSource(notificationBeanDao))
                .map(list -> countUnread(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObserver);
        }
    }

    /**
     * Passes trim and category straight through to queryNotificationsByType; trim false keeps
     * every row in the table.
     */
    public static void loadNotificationsByType(ResultObserver<List<NotificationBean>> resultObserver, boolean trim, String category) {
        DaoSession daoSession = ((MyApplication) Utils.getApp()).getDaoSession();
        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao())
                    .map(notificationBeanDao -> queryNotificationsByType(trim, category, notificationBeanDao))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultObserver);
        }
    }

    /**
     * Works like countUnreadNotifications but counts the other type group through
     * countUnreadByType.
     */
    public static void countUnreadByTypeAsync(ResultObserver<Integer> resultObserver) {
        DaoSession daoSession = ((MyApplication) Utils.getApp()).getDaoSession();
        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao())
                    .flatMap(notificationBeanDao -> getNotificationListSource(notificationBeanDao))
                    .map(list -> countUnreadByType(list))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultObserver);
        }
    }

    /**
     * Creates a ClubPopupWindowNew for the top activity only when the class's static flag reports
     * none is showing. Repeated calls while one is up therefore build no second instance.
     */
    public static void showClubPopup() {
        Activity topActivity = ActivityStack.getInstance().getTopActivity();

        if (!ClubPopupWindowNew.isClubPopupShowing()) {
            new ClubPopupWindowNew(topActivity);
        }
    }

    /**
     * Shows the free-coin popup on the top activity; a null bean or an empty activity stack does
     * nothing.
     */
    public static void showFreeCoinPopup(NotifyFreeCoinBean freeCoinBean) {
        if (freeCoinBean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        new FreeCoinGetPopup(topActivity, freeCoinBean).showPopupWindow();
    }

    /**
     * Guide types 1 and 2 show the greet popup, built from the passed context, only when the bean
     * carries a GuideMsgBean with a non-empty avatar GIF. Any other guide type shows it on the top
     * activity without those checks. For example, type 2 with an empty avatar GIF shows nothing,
     * while type 3 in the same state shows the popup.
     */
    public static void showGreetPopup(Context context, GuideChatObjBean bean) {
        if (bean == null) {
            return;
        }
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity == null) {
            return;
        }
        int guideType = bean.getGuideTypeInt();
        if (guideType == 1 || guideType == 2) {
            GuideMsgBean guideMsgBean = bean.getGuideMsg();
            if (guideMsgBean != null) {
                if (!TextUtils.isEmpty(guideMsgBean.getAvatarGif())) {
                    new GreetPopup(context, bean).showPopupWindow();
                }
            }
        } else {
            new GreetPopup(topActivity, bean).showPopupWindow();
        }

    }
}
