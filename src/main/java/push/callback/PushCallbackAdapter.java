/*
 * Abstract base adding a no-op handleIntent; subclasses still implement every push callback.
 */
package push.callback;

import android.content.Context;
import android.content.Intent;

public abstract class PushCallbackAdapter implements MzPushCallback {
	public void handleIntent(Context context , Intent intent) {}
}
