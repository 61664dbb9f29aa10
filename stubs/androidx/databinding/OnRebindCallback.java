/*
 * Stand-in for the data binding runtime (androidx.databinding.OnRebindCallback): told before a
 * binding runs its pending bindings, which it may cancel, and after.
 */
package androidx.databinding;

public abstract class OnRebindCallback<T extends ViewDataBinding> {

    /** False cancels this rebind; onCanceled is then called. */
    public boolean onPreBind(T binding) {
        return true;
    }

    public void onCanceled(T binding) {
    }

    public void onBound(T binding) {
    }
}
