// Stand-in for the NetEase IM UI kit: keeps the class names of the app's report and back
// handlers.
package com.netease.nim.uikit.listener;

public class NimModuleContact {
    private static final NimModuleContact INSTANCE = new NimModuleContact();

    private String reportListenerClassName;
    private String chatBackListenerClassName;

    public static NimModuleContact getInstance() {
        return INSTANCE;
    }

    public void setReportListenerClassName(String className) {
        reportListenerClassName = className;
    }

    public void setChatBackListenerClassName(String className) {
        chatBackListenerClassName = className;
    }
}
