package com.tencent.tim.component.router;

/**
 * Route definitions of the app's pages.
 */
public enum Routes {
    /**
     * Main page
     */
    MAIN("main", "/app/main"),
    /**
     * Login Page
     */
    LOGIN("login", "/app/login"),
    /**
     * Chat page
     */
    CHAT("chat", "/app/chat"),
    /**
     * Chat forward page
     */
    CHAT_FORWARD("chat_forward", "/app/chat/forward"),
    /**
     * QR code
     */
    QR_CODE("qr_code", "/app/qrcode"),
    /**
     * Search
     */
    SEARCH("search", "/app/search"),

    // type 1: fragment route
    CONTACTS("contacts", "/app/fragment/contacts", 1),

    /**
     * Type 1 marks fragment routes. The two-argument constructor gives page routes type 0.
     */
    USER_AGREEMENTS("user_agreements", "/app/fragment/agreements", 1);

    public final String title;
    public final String path;
    public final int type;

    Routes(String title, String path) {
        this(title, path, 0);
    }

    Routes(String title, String path, int type) {
        this.title = title;
        this.path = path;
        this.type = type;
    }
}
