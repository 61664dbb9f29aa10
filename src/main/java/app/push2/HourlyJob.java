/*
 * A PeriodicJob whose interval is fixed at 3,600,000 ms, which is one hour.
 */
package app.push2;

import android.content.Context;

public class HourlyJob extends PeriodicJob {
    private static int intervalMillis = 3600000;

    public HourlyJob(Context context) {
        super(context);
    }

    @Override
    public long getIntervalMillis() {
        return intervalMillis;
    }
}
