package app.session;

import com.torletor.hiyo.generator.NotificationBean;

/**
 * Mutable holder for one notification and its badge count; notification stays null and badgeCount
 * 0 until set, and neither setter checks its value.
 */
public class NotificationHolder {
	private NotificationBean notification;
	private int badgeCount = 0;
	
	public NotificationBean getNotification() {
		return notification;
	}
	
	public int getBadgeCount() {
		return badgeCount;
	}
	
	public void setNotification(NotificationBean notification) {
		this.notification = notification;
	}
	
	public void setBadgeCount(int badgeCount) {
		this.badgeCount = badgeCount;
	}
	
}
