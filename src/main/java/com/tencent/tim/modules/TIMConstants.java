/*
 * Shared constants: reserved IM account ids, string keys prefixed EXTRA_, integer request and
 * result codes, and image file-name suffixes. getImageSuffixByType maps a numeric image type to
 * one of the four suffix strings. Unknown types get a distinct suffix rather than an exception, so
 * callers always receive a non-null string.
 */
package com.tencent.tim.modules;

/**
 * 腾讯云 TIM 常量
 */
public class TIMConstants {
    /**
     * Account ids are compared as strings, so "001" does not equal "1".
     */
    public static final String ACCOUNT_OFFICIAL = "002";//官方后台号
    public static final String ACCOUNT_SYSTEM = "001";
    public static final String ACCOUNT_ADMIN = "xinadmin";
    public static final String ACCOUNT_MSG_HELPER = "xxzs10001";

    public static final String EXTRA_SELF_MESSAGE = "self_message";

    /**
     * These are appended to file names. The origin value is empty, so the original image's name
     * carries no suffix.
     */
    public static final String IMAGE_PREFIX_THUMB = "_s";
    public static final String IMAGE_PREFIX_LARGE = "_l";
    public static final String IMAGE_PREFIX_ORIGIN = "";
    public static final String IMAGE_PREFIX_UNKNOWN = "_unknown";

    public static final String EXTRA_CHAT_INFO = "extra_chat_info";
    public static final String EXTRA_TX_CODE = "extra_tx_code";
    public static final String EXTRA_GROUP_TX_CODE = "extra_group_tx_code";
    public static final String EXTRA_QR_CODE = "extra_qr_code";
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_QUERY_TYPE = "extra_query_type";
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_MEMBER_ROLE = "extra_member_role";
    public static final String EXTRA_MEMBER_COUNT = "extra_member_count";

    public static final String EXTRA_GROUP_INFO = "extra_group_info";

    public static final String EXTRA_IMAGE_PATH = "image_data";
    public static final String EXTRA_IMAGE_WIDTH = "image_width";
    public static final String EXTRA_IMAGE_HEIGHT = "image_height";

    public static final String EXTRA_VIDEO_TIME = "video_time";

    public static final String EXTRA_CAMERA_TYPE = "camera_type";
    public static final String EXTRA_CAMERA_IMAGE_PATH = "camera_image_path";
    public static final String EXTRA_CAMERA_VIDEO_PATH = "camera_video_path";

    /**
     * Hex values: 0x201 is 513, 0x250 is 592, 0x253 is 595 and 0x400 is 1024. All codes in this
     * class are distinct from each other.
     */
    public static final int REQUEST_CODE_INPUT = 0x201;
    public static final int REQUEST_CODE_GROUP_ICON = 0x253; // 修改群头像
    public static final int REQUEST_CODE_GROUP_MANAGE = 0x400; // 群管理界面

    public static final int REQUEST_CODE_SELECT_MEMBER = 0x401; // 选择成员

    /**
     * 0x402 is 1026, next to the select-member code 0x401.
     */
    public static final int RESULT_CODE_TRANSFERRED = 0x402;

    public static final int REQUEST_CODE_UPLOAD_IMAGE = 0x250;

    /**
     * 根据图片类型返回文件名后缀
     *
     * @param type 图片类型（0 原图，1 缩略图，2 大图）
     * @return 文件名后缀
     */
    public static String getImageSuffixByType(int type) {
        // Worked example: type 1 gives "_s", type 0 gives the empty string, and 3 or -1 give
        // "_unknown".
        switch (type) {
            case 0:
                return IMAGE_PREFIX_ORIGIN;
            case 1:
                return IMAGE_PREFIX_THUMB;
            case 2:
                return IMAGE_PREFIX_LARGE;
            default:
                return IMAGE_PREFIX_UNKNOWN;
        }
    }
}
