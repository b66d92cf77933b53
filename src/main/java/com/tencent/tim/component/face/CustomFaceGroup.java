package com.tencent.tim.component.face;

/**
 * 自定义表情组: a group of custom faces added through CustomFaceConfig.addFaceGroup
 */
public class CustomFaceGroup {
}
