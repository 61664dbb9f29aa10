// Stand-in for the NetEase IM UI kit: a list of registered observers (the kit's observables).
package com.netease.nim.uikit.impl;

import java.util.ArrayList;
import java.util.List;

public class ObserverList<T> {
    private final List<T> observers = new ArrayList<>();

    public synchronized void register(T observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public synchronized List<T> snapshot() {
        return new ArrayList<>(observers);
    }
}
