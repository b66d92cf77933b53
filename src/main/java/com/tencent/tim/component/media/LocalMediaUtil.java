/*
 * Classifies Android Uri values by scheme, builds a LocalMedia description of a picked file from a
 * ContentResolver, and tests whether a string looks like a web address. Each isXxxUri check goes
 * through getSchemeOrNull and puts the constant on the left of equals, so a null Uri or a Uri
 * without a scheme simply yields false. fromUri uses these checks together with one
 * ContentResolver query to fill in the MIME type, path, duration and size, and it rejects videos
 * longer than 15 seconds.
 */
package com.tencent.tim.component.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.tencent.tim.utils.ToastUtil;
import com.zhihu.matisse.MimeType;

import java.util.Locale;

public class LocalMediaUtil {
    public static final String HTTP_SCHEME = "http";

    public static final String HTTPS_SCHEME = "https";

    /**
     * For resource URIs linking to files within the "assets" directory of an application's APKs. An example of a local asset URI is: {@code asset:///my_directory/my_asset.jpg}
     */
    public static final String LOCAL_ASSET_SCHEME = "asset";

    /**
     * For specific Android resources, e.g. Drawables or Views. An example of a local resource URI is: {@code res:///12345678} where "12345678" is the integer resource ID of the resource.
     *
     * @see #isLocalResourceUri(Uri)
     */
    public static final String LOCAL_RESOURCE_SCHEME = "res";

    public static final String DATA_SCHEME = "data";

    private static final Uri LOCAL_CONTACT_IMAGE_URI = Uri
            .withAppendedPath(ContactsContract.AUTHORITY_URI, "display_photo");

    public static boolean isDataUri(final Uri uri) {
        final String scheme = getSchemeOrNull(uri);
        return DATA_SCHEME.equals(scheme);
    }

    public static boolean isLocalContentUri(final Uri uri) {
        final String scheme = getSchemeOrNull(uri);
        return ContentResolver.SCHEME_CONTENT.equals(scheme);
    }

    public static boolean isLocalFileUri(final Uri uri) {
        final String scheme = getSchemeOrNull(uri);
        return ContentResolver.SCHEME_FILE.equals(scheme);
    }

    public static boolean isLocalResourceUri(final Uri uri) {
        final String scheme = getSchemeOrNull(uri);
        return LOCAL_RESOURCE_SCHEME.equals(scheme);
    }

    /**
     * Returns true if the Uri is a path to a local resource whose id is already in the "android.resource://" format, and false otherwise.
     * <p>
     * See: {@link ContentResolver#SCHEME_ANDROID_RESOURCE}
     */
    public static boolean isQualifiedResourceUri(final Uri uri) {
        final String scheme = getSchemeOrNull(uri);
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }

    public static boolean isLocalAssetUri(final Uri uri) {
        final String scheme = getSchemeOrNull(uri);
        return LOCAL_ASSET_SCHEME.equals(scheme);
    }

    /**
     * This is the null-safe entry point for every scheme check above; a relative Uri also has no
     * scheme and so returns null here.
     */
    public static String getSchemeOrNull(Uri uri) {
        return (uri == null) ? null : uri.getScheme();
    }

    /**
     * 最大支持15秒的视频
     */
    private static final int MAX_VIDEO_LENGTH = 15;

    /**
     * 返回文件信息
     *
     * @param contentResolver
     * @param uri
     * @return
     */
    public static LocalMedia fromUri(ContentResolver contentResolver, Uri uri) {
        // Returns null when the video is too long or any step throws. If the query gives no cursor
        // or no row, it returns a LocalMedia with only the MIME type and, for file URIs, the path
        // filled in.
        LocalMedia localFile = new LocalMedia();

        String type = contentResolver.getType(uri);
        localFile.setMimeType(type);

        // File URIs get their path before the query, so the path is kept even if the query returns
        // nothing.
        if (isLocalFileUri(uri)) {
            localFile.setPath(uri.getPath());
        }

        try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
            if (cursor != null) {
                // Only the first row is read.
                if (cursor.moveToNext()) {

                    //如果视频超过15s返回null
                    if (MimeType.isVideo(type)) {

                        int durationColumnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
                        // A missing DURATION column counts as 0, which always passes the limit
                        // below.
                        long duration = durationColumnIndex != -1 ? cursor.getLong(durationColumnIndex) : 0;
                        // Duration is in milliseconds and the test is strict: 15000 passes, while
                        // 15001 shows a toast and makes the whole call return null.
                        if (duration > 15 * 1000) {
                            ToastUtil.toastShortMessage("单个视频时长不得超过15秒");
                            return null;
                        }
                        localFile.setDuration(duration);
                    }

                    if (isLocalContentUri(uri)) {
                        // For content URIs the file path comes from the DATA column; without that
                        // column the path stays unset.
                        int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        if (columnIndex != -1) {
                            String data = cursor.getString(columnIndex);
                            localFile.setPath(data);
                        }
                    } else if (isLocalFileUri(uri)) {
                        String filePath = uri.getPath();
                        localFile.setPath(filePath);
                    }

                    // Width and height are read only when the provider exposes those columns, so
                    // other files keep the default size.
                    int weightColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                    int heightColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
                    if (weightColumnIndex != -1) {
                        localFile.setWidth(cursor.getInt(weightColumnIndex));
                    }
                    if (heightColumnIndex != -1) {
                        localFile.setHeight(cursor.getInt(heightColumnIndex));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a SecurityException thrown by the query, is swallowed here
            // and reported to the caller as null.
            e.printStackTrace();
            return null;
        }

        return localFile;
    }

    /**
     * 是否是一个有效的http地址
     * <p>
     * http 或 https 开头
     *
     * @param url
     * @return
     */
    public static boolean isHttpURL(String url) {
        if (url == null) {
            return false;
        }
        url = url.toLowerCase(Locale.ROOT);
        return url.startsWith(HTTPS_SCHEME) || url.startsWith(HTTP_SCHEME);
    }
}
