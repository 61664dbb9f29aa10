/*
 * Stand-in for kunminx's UnPeekLiveData (ui.callback.UnPeekLiveData): the settable
 * ProtectedUnPeekLiveData.
 */
package com.kunminx.architecture.ui.callback;

public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
