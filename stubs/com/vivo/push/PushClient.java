// Stands in for vivo push's PushClient (com.vivo.push, not served). A device service: turning push on
// succeeds once the client is initialised (state 0), else fails (state 1); no push is ever delivered.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    private boolean initialized;

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(initialized ? 0 : 1);
    }
}
