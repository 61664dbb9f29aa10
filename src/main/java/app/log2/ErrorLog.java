/*
 * Writes an error-level log line joining message and throwable text.
 */
package app.log2;

import android.util.Log;

public final class ErrorLog
{

  public static void logError( String message, Throwable throwable, String debugTag)
  {
    Log.e( debugTag, message + throwable);
  }
}
