/*
 * A chainable list of custom face groups. addFaceGroup creates the list on first use and returns
 * this for chaining. getFaceGroups returns the live list itself, or null if no group was ever
 * added.
 */
package com.tencent.tim.config;

import com.tencent.tim.component.face.CustomFaceGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表情配置类
 */

public class CustomFaceConfig {
    private List<CustomFaceGroup> mFaceConfigs;

    public CustomFaceConfig() {
    }

    public CustomFaceConfig addFaceGroup(CustomFaceGroup group) {
        if (mFaceConfigs == null) {
            mFaceConfigs = new ArrayList<>();
        }

        mFaceConfigs.add(group);
        return this;
    }

    public List<CustomFaceGroup> getFaceGroups(){
        return mFaceConfigs;
    }
}
