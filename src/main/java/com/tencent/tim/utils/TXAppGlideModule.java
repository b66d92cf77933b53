/*
 * Declares the app's Glide module, with manifest-declared modules not scanned.
 */
package com.tencent.tim.utils;

import com.bumptech.glide.module.AppGlideModule;

public class TXAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // 不解析 AndroidManifest.xml 里面配置
        return false;
    }
}
