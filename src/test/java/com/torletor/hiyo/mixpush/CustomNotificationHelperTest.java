/*
 * Runs CustomNotificationHelper against the real greenDAO store of MyApplication, which
 * Robolectric starts because no other application is configured. Each test signs in as "me"
 * through PreferenceHelper and empties the table first. Notices are built as CustomNotification
 * objects with a JSON body and converted by the helper, so they carry whichever account is signed
 * in at that moment. Loads report to a ResultObserver, and await idles the main looper until a
 * list arrives. Times are compared as printed lists.
 */
package com.torletor.hiyo.mixpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.generator.NotificationBean;
import com.torletor.hiyo.greendaogen.NotificationBeanDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import observer.ResultObserver;
import util.PreferenceHelper;

/**
 * The store of system notices, through the app's own MyApplication and its database:
 * which notices are saved, which rows each list shows, and the trim to the newest 500.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomNotificationHelperTest {

    /**
     * The type names come from the app's own string array, so the save rules are checked by array
     * index rather than by spelled-out names.
     */
    private String[] types;
    private NotificationBeanDao dao;

    @Before
    public void signIn() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceHelper.getInstance().putString("key_login_accountId", "me");
        types = app.getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        dao = app.getDaoSession().getNotificationBeanDao();
        // Starting from an empty table keeps every count and order below limited to the rows this
        // test writes.
        dao.deleteAll();
    }

    @Test
    public void savesTheNoticeTypesAndASystemNoticeOnlyWithItsSaveFlag() {
        // Row by row: index 0 without the flag is dropped, and with it is kept (time 2). Index 2
        // is kept without the flag (time 3). Index 5 is dropped even with the flag. A bean
        // converted from a null notification is not saved either.
        assertFalse(CustomNotificationHelper.saveNotification(notice(types[0], false, 1)));
        assertTrue(CustomNotificationHelper.saveNotification(notice(types[0], true, 2)));
        assertTrue(CustomNotificationHelper.saveNotification(notice(types[2], false, 3)));
        assertFalse(CustomNotificationHelper.saveNotification(notice(types[5], true, 4)));
        assertFalse(CustomNotificationHelper.saveNotification(
                CustomNotificationHelper.toNotificationBean(null)));

        // Sorting by time makes the two kept rows come out as 2 then 3, whatever order the table
        // returns them in.
        List<NotificationBean> rows = dao.queryBuilder().orderAsc(NotificationBeanDao.Properties.Time).list();
        assertEquals(2, rows.size());
        assertEquals(2L, rows.get(0).getTime());
        // The saved row carries the account that was signed in when the notice was converted.
        assertEquals("me", rows.get(0).getUserAccount());
        assertEquals(3L, rows.get(1).getTime());
    }

    @Test
    public void listsFilterByCategoryAndAccount() {
        // These rows are written straight through the DAO, which skips the save filter, so every
        // category has a row to list.
        dao.insert(notice("VISITED", true, 1));
        dao.insert(notice("LIKED", true, 2));
        dao.insert(notice("TOPIC_LIKED", true, 3));
        dao.insert(notice("INTERACTION", true, 4));
        dao.insert(notice("ACTIVITY", true, 5));
        // The row at time 6 is converted while "other" is signed in, so every list read as "me"
        // must leave it out.
        PreferenceHelper.getInstance().putString("key_login_accountId", "other");
        dao.insert(notice("INTERACTION", true, 6));
        PreferenceHelper.getInstance().putString("key_login_accountId", "me");

        // Lists come newest first. "ALL" returns only ACTIVITY (5) and INTERACTION (4), and the
        // INTERACTION row at 6 belongs to another account.
        assertEquals("[5, 4]", times(byType("ALL")));
        // The "LIKED" category covers both the LIKED (2) and VISITED (1) rows.
        assertEquals("[2, 1]", times(byType("LIKED")));
        assertEquals("[4]", times(byType("INTERACTION")));
        AtomicReference<List<NotificationBean>> systemList = new AtomicReference<>();
        CustomNotificationHelper.loadNotifications(observer(systemList));
        // The system list returns ACTIVITY, INTERACTION and TOPIC_LIKED (5, 4, 3) but not VISITED
        // or LIKED.
        assertEquals("[5, 4, 3]", times(await(systemList)));
    }

    @Test
    public void loadingTrimsTheStoreToTheNewest500() {
        List<NotificationBean> rows = new ArrayList<>();
        for (int i = 1; i <= 620; i++) {
            rows.add(notice("ACTIVITY", true, i));
        }
        // Times run from 1 to 620, so the 500 newest are 121 to 620.
        dao.insertInTx(rows);

        AtomicReference<List<NotificationBean>> listed = new AtomicReference<>();
        CustomNotificationHelper.loadNotifications(observer(listed));
        assertEquals(500, await(listed).size());
        assertEquals(500, dao.count());
        // The oldest row left has time 121 = 620 − 500 + 1, which shows that the 120 oldest rows
        // were deleted from the table and not merely left out of the list.
        assertEquals(121L, dao.queryBuilder().orderAsc(NotificationBeanDao.Properties.Time).limit(1).unique().getTime());
    }

    /** A notice as the IM service hands it over, converted by the app for the signed-in account. */
    private static NotificationBean notice(String type, boolean saveFlag, long time) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId("system");
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setTime(time);
        // The body is the JSON the helper parses: type, saveFlag as a bare boolean, and a title
        // derived from the time.
        notification.setContent("{\"type\":\"" + type + "\",\"saveFlag\":" + saveFlag + ",\"title\":\"t" + time + "\"}");
        return CustomNotificationHelper.toNotificationBean(notification);
    }

    private static List<NotificationBean> byType(String category) {
        AtomicReference<List<NotificationBean>> result = new AtomicReference<>();
        CustomNotificationHelper.loadNotificationsByType(observer(result), false, category);
        return await(result);
    }

    /**
     * The observer only stores the list; onError rethrows as an AssertionError, so a failed load
     * fails the test instead of timing out in await.
     */
    private static ResultObserver<List<NotificationBean>> observer(AtomicReference<List<NotificationBean>> into) {
        return new ResultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> list) {
                into.set(list);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Each round advances the main looper by 50 ms and sleeps 20 ms of real time so background
     * work can post its result. It gives up after 100 rounds, and the null check below then fails.
     */
    private static <T> T await(AtomicReference<T> result) {
        for (int i = 0; i < 100 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull(result.get());
        return result.get();
    }

    /**
     * Reducing rows to their times gives one short string such as "[5, 4]" that shows both the
     * membership and the order.
     */
    private static String times(List<NotificationBean> rows) {
        List<Long> out = new ArrayList<>();
        for (NotificationBean row : rows) {
            out.add(row.getTime());
        }
        return out.toString();
    }
}
