// Stands in for Huawei HMS push's HmsMessageService (com.huawei.hms, not served): the service the HMS device
// service binds to; no push is delivered here, so nothing calls onNewToken.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
