// Stand-in for the NetEase IM UI kit: the observers of friend and blacklist changes.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.model.contact.ContactChangedObserver;

public class ContactChangedObservable extends ObserverList<ContactChangedObserver> {
    public void registerObserver(ContactChangedObserver observer, boolean register) {
        register(observer, register);
    }
}
