package app.api;

import android.content.Context;

import java.util.HashMap;

import loading.LoadingHelper;

public final class RequestParamFactory {

    // Also shows the loading indicator for the request about to be made.
    public static HashMap createParams(Context context) {
        HashMap map = new HashMap();
         // Callers must call LoadingHelper.dismiss once the request finishes or fails.
         LoadingHelper.show(context);
        return map;
    }

}
