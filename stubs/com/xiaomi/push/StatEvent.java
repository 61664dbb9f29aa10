/*
 * Stand-in for Xiaomi's push SDK (its statistics event, which the SDK ships under an obfuscated
 * name): one event to record, with its type id and content.
 */
package com.xiaomi.push;

public class StatEvent {

    private final int eventType;
    private final String content;

    public StatEvent(int eventType, String content) {
        this.eventType = eventType;
        this.content = content;
    }

    public int getEventType() {
        return eventType;
    }

    public String getContent() {
        return content;
    }
}
