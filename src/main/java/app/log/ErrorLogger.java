package app.log;

import com.netease.nimlib.l.b_2;

public final class ErrorLogger
{
	/**
	 * e supplies the printed stack trace; ex is only appended to exceptionTag.
	 */
	public static void logError(Exception e, String exceptionTag, Exception ex)
    {
        e.printStackTrace();
        b_2.E(exceptionTag + ex);
    }
}
