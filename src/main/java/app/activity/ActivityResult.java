/*
 * Immutable Effect that carries one activity result: the request code, result code, flags and the
 * optional returned Intent, all fixed when it is constructed.
 */
package app.activity;

import android.content.Intent;

import com.qmuiteam.qmui.arch.effect.Effect;

import androidx.annotation.Nullable;

public class ActivityResult extends Effect {

    private final int requestCode;
    private final int resultCode;
    private final int flags;
    @Nullable
    private final Intent data;

    public ActivityResult(int requstCode, int resultCode, int flags, @Nullable Intent data) {
        this.requestCode = requstCode;
        this.resultCode = resultCode;
        this.flags = flags;
        this.data = data;
    }

    /**
     * May return null, because the constructor accepts a null Intent.
     */
    public Intent getData() {
        return data;
    }

    public int getFlags() {
        return flags;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
