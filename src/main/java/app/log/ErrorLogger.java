/*
 * Prints the first exception's stack trace, then logs the tag joined with the second exception.
 */
package app.log;

import com.netease.nim.uikit.common.util.log.LogUtil;

public final class ErrorLogger
{
	public static void logError(Exception e, String exceptionTag, Exception ex)
    {
        e.printStackTrace();
        LogUtil.e("ErrorLogger", exceptionTag + ex);
    }
}
