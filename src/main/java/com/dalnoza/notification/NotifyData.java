/*
 * Immutable title and text pair that the notify paths display.
 */
package com.dalnoza.notification;

public class NotifyData {
    final String title;
    final String desc;

    public NotifyData(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }
}
