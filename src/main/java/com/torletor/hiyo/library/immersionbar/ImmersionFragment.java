/*
 * Fragment base that calls onUserVisible once it is both resumed and marked visible to the user,
 * whichever of the two happens last.
 */
package com.torletor.hiyo.library.immersionbar;

import androidx.fragment.app.Fragment;

public abstract class ImmersionFragment extends Fragment {
    public abstract void onUserVisible();

    /**
     * This method gets called when Fragment returns to foreground
     */

    @Override
    public void onResume() {

        super.onResume();
        if (getUserVisibleHint()) {
            onUserVisible();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isResumed()) {
                // Re-enters the whole onResume, including super.onResume, so that the visibility
                // check there fires onUserVisible.
                onResume();
            }
        }
    }
}
