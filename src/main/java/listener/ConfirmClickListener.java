/*
 * Splits every click into two abstract steps that always run in order, onPrepare then onConfirm,
 * with no check between them.
 */
package listener;

import android.view.View;

/**
 * A click that first lets the screen prepare, then confirms the action.
 */
public abstract class ConfirmClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onPrepare();
        onConfirm();
    }

    public abstract void onPrepare();

    public abstract void onConfirm();
}
