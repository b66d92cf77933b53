/*
 * Gathers the intent extra keys and activity request codes that screens use when they start each
 * other and read results back. It extends TIMConstants, so callers reach the inherited constants
 * and these through one class.
 */
package com.evberen.hotwheat.ui;

import com.tencent.tim.modules.TIMConstants;

public class NavigateConstants extends TIMConstants {
    public static final String EXTRA_EXTRA = "extra_extra";
    public static final String EXTRA_TYPE_INT = "extra_type_int";
    public static final String EXTRA_CODED_BITMAP = "extra_coded_bitmap";
    public static final String EXTRA_CODED_RESULT = "extra_coded_result";
    public static final String EXTRA_CODED_CONTENT = "extra_coded_content";
    public static final String EXTRA_CODED_TYPE = "extra_coded_type";
    public static final String EXTRA_APPLY_MESSAGE = "extra_apply_message";
    /**
     * These two values tell an add request apart as friend or group; they are strings, so a
     * receiver compares them with equals, not ==.
     */
    public static final String ADD_TYPE_FRIEND = "1";
    public static final String ADD_TYPE_GROUP = "2";
    public static final String EXTRA_FLAG = "extra_flag";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_USER_ID = "extra_user_id";

    /**
     * An activity result is matched to its request only by this number, so every code here must
     * differ from the others and from any code inherited through TIMConstants.
     */
    public static final int REQUEST_CODE_SCAN = 257;
    public static final int REQUEST_CODE_URL = 258;
    public static final int REQUEST_CODE_SCAN_SELECT = 259;
    public static final int REQUEST_CODE_UPDATE_INFO = 513;
    public static final int REQUEST_CODE_CHANGE_CARD = 514;
    public static final int REQUEST_CODE_SELECT_CARD = 515;
    public static final int REQUEST_CODE_RECHARGE = 516;
    public static final int REQUEST_CODE_WITHDRAWAL = 517;
    public static final int REQUEST_CODE_REPORT = 769;
    public static final int REQUEST_CODE_AUTHENTICATION = 518;
    public static final int REQUEST_CODE_PASSWORD = 519;
    public static final int REQUEST_CODE_GESTURE = 520;
    public static final int REQUEST_CODE_UPLOAD_AVATAR = 594;
    public static final int REQUEST_CODE_UPLOAD_BG = 595;
}
