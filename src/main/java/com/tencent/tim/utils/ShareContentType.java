/*
 * MIME type strings for sharing, checked by lint through StringDef; SOURCE retention keeps the
 * annotation out of the compiled classes.
 */
package com.tencent.tim.utils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ShareContentType.IMAGE, ShareContentType.AUDIO, ShareContentType.VIDEO, ShareContentType.TEXT, ShareContentType.FILE})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
   String  IMAGE="image/*";
   String  AUDIO="audio/*";
   String  VIDEO="video/*";
   String  TEXT="text/plain";
   String  FILE="*/*";
}
