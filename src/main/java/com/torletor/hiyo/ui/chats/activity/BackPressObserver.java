/*
 * Finishes the given SystemNotifyActivity when a notification reload emits a list, whatever the
 * list holds. Errors and completion do nothing, so a failed reload leaves the activity open.
 */
package com.torletor.hiyo.ui.chats.activity;

import observer.ResultObserver;

import com.torletor.hiyo.generator.NotificationBean;

import java.util.List;

public class BackPressObserver extends ResultObserver<List<NotificationBean>> {
    public final SystemNotifyActivity activity;

    public BackPressObserver(SystemNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<NotificationBean> notificationBeans) {
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
