package com.evberen.hotwheat.components.txkit;

import com.tencent.tim.config.CustomFaceConfig;

/**
 * The chat kit's configuration handed to TUIKit.init: the app adds no custom face groups.
 */
public class ConfigHelper {

    public CustomFaceConfig getConfigs() {
        return new CustomFaceConfig();
    }
}
