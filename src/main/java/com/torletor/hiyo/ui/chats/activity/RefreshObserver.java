/*
 * On each list a notification reload emits, calls the activity's loadNotifications to fetch the
 * list again for display. The emitted list itself is discarded, and errors and completion are
 * ignored.
 */
package com.torletor.hiyo.ui.chats.activity;

import observer.ResultObserver;

import com.torletor.hiyo.generator.NotificationBean;

import java.util.List;

public class RefreshObserver extends ResultObserver<List<NotificationBean>> {
    public final SystemNotifyActivity activity;

    public RefreshObserver(SystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<NotificationBean> notificationBeans) {
        activity.loadNotifications();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
