/*
 * Contract that judges an Intent as accepted or rejected and reports a priority.
 */
package push.callback;

import android.content.Intent;

public interface IntentFilterCheck {

    boolean accepts(Intent intent);

    boolean rejects(Intent intent);

    int getPriority();

}
