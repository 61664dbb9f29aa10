/*
 * When run, calls the fragment's sendMessageWithCheck again with the message and check result held
 * by the lock callback.
 */
package com.torletor.hiyo.nimkit.fragment;

public class DelayedSendRunnable implements Runnable {
    public final ChatLockCallback parent;

    public DelayedSendRunnable(ChatLockCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.sendMessageWithCheck(parent.message, parent.bean);
    }
}
