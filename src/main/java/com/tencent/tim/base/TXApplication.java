package com.tencent.tim.base;

import android.app.Application;
import android.content.Context;

import com.tencent.tim.component.list.ViewHolderFactory;
import com.tencent.tim.utils.TUIKitConstants;

/**
 * The kit's Application: its statics serve the kit's classes, whatever Application subclass the app declares.
 */
public class TXApplication extends Application {

    public static Application sApplication;

    /**
     * Authority of TUIKitFileProvider, as the manifest declares it.
     */
    public static String APP_FileProvider;

    /**
     * Set by the app in its onCreate; CommonRVDelegate reads it.
     */
    public static ViewHolderFactory sViewHolderFactory;

    public static Context getAppContext() {
        return sApplication.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        APP_FileProvider = getPackageName() + ".tuikit.fileprovider";
        TUIKitConstants.init(this);
    }
}
