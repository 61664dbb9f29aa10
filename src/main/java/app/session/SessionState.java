package app.session;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Keeps the current account, notification config and active flag in static fields, so one copy is
 * shared by the whole process.
 */
public class SessionState {
  private static String account;

  private static StatusBarNotificationConfig notificationConfig;

  private static boolean active;

  public static void clear() {
    // Resets only the account field; NimUIKit keeps the value from the last setAccount call, and
    // the config and active flag are left as they are.
    account = null;
  }

  public static String getAccount() {
    return account;
  }

  public static StatusBarNotificationConfig getNotificationConfig() {
    return notificationConfig;
  }

  public static boolean isActive() {
    return active;
  }

  public static void setAccount(String account) {
    SessionState.account = account;
    NimUIKit.setAccount(account);
  }

  public static void setActive(boolean active) {
    SessionState.active = active;
  }

  public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
    SessionState.notificationConfig = notificationConfig;
  }
}
