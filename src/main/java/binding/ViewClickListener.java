package binding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The _ViewBinding classes' click listener: ButterKnife's debouncing listener, whose click goes to
 * doClick, or to onViewClick where a binding overrides that one instead.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {

    @Override
    public void doClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }
}
