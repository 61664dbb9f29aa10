/*
 * Stand-in for kunminx's UnPeekLiveData (ui.callback.ProtectedUnPeekLiveData): a LiveData for
 * events. An observer gets only the values set after it started observing, never the last one
 * set before; from outside it can only be observed.
 */
package com.kunminx.architecture.ui.callback;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.IdentityHashMap;
import java.util.Map;

public class ProtectedUnPeekLiveData<T> extends LiveData<T> {

    /** Counts the values set; an observer takes only those with a higher count than its start. */
    private int version;
    private final Map<Observer<? super T>, Observer<T>> wrappers = new IdentityHashMap<>();

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    private Observer<T> wrap(final Observer<? super T> observer) {
        final int startVersion = version;
        Observer<T> wrapper = new Observer<T>() {
            private int seen = startVersion;

            @Override
            public void onChanged(T value) {
                if (version > seen) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        };
        wrappers.put(observer, wrapper);
        return wrapper;
    }

    @Override
    protected void setValue(T value) {
        version++;
        super.setValue(value);
    }
}
