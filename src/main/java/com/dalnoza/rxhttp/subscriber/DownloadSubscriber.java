/*
 * A subscriber that saves a downloaded response body to a file and reports progress and the
 * outcome to a CallBack on the Android main thread. onNext does the work: generateFilePath picks
 * the folder and name, and writeResponseBodyToDisk copies the body. The copy is skipped when an
 * existing file already has the reported length; otherwise the body is streamed in 128 KB chunks
 * with throttled progress posts. The outcome is signalled through finalOnComplete and finalOnError
 * rather than onComplete, which is final and empty. Progress and completion reach only a
 * DownloadProgressCallBack, while errors reach any callback.
 */
package com.dalnoza.rxhttp.subscriber;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.callback.DownloadProgressCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.utils.HttpLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

/*
 * 带进度的文件下载订阅封装实现.
 */
public class DownloadSubscriber<ResponseBody extends okhttp3.ResponseBody> extends BaseSubscriber<ResponseBody> {

    private final String path; // 保存到本地的文件夹
    private final String name; // 保存到本地的文件名
    public CallBack<?> mCallBack;
    private final Context context;
    /**
     * The time of the last progress post. It starts at construction, so the first update waits 200
     * ms unless progress reaches 100%.
     */
    private long lastRefreshUiTime;

    public DownloadSubscriber(Context context, String destDir, String fileName, CallBack<?> callBack) {
        super(context);
        this.path = destDir;
        this.name = fileName;
        this.mCallBack = callBack;
        this.context = context;
        this.lastRefreshUiTime = System.currentTimeMillis(); //初始化刷新时间
    }

    @Override
    public void onStart() {
        // BaseSubscriber's start runs before the callback's onStart.
        super.onStart();
        if (mCallBack != null) {
            mCallBack.onStart();
        }
    }

    /**
     * Completion is reported from writeResponseBodyToDisk instead, so this stays empty.
     */
    @Override
    public final void onComplete() {
        // do nothing
    }

    @Override
    public void onError(final ApiException e) {
        HttpLog.d("DownSubscriber:>>>> onError:" + e.getMessage());
        // Stream errors take the same path as write errors and reach the callback with code 100.
        finalOnError(e);
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // 将流写入文件
        HttpLog.d("DownSubscriber:>>>> onNext");
        writeResponseBodyToDisk(responseBody);
    }

    private boolean writeResponseBodyToDisk(okhttp3.ResponseBody body) {
        String destination = generateFilePath(path, name, body);
        CallBack <?> callBack = mCallBack;

        HttpLog.i("path:-->" + path);
        File file = new File(destination);
        final long fileSize = body.contentLength();   // 文件内容大小...
        HttpLog.d("file length: " + fileSize);
        // The copy is skipped only when the length is known and positive. OkHttp's -1 for an
        // unknown length always forces a fresh download.
        if(file.exists() && fileSize > 0 && file.length() == fileSize) {
            // 已下载文件与服务器文件大小相同，不需再次下载
            body.close();
            finalOnComplete(destination, callBack);
            return true;
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[128 * 1024];   // 128KB
            long fileSizeDownloaded = 0;

            inputStream = body.byteStream();
            // FileOutputStream truncates any existing file at this path.
            outputStream = new FileOutputStream(file);

            int read;
            while (true) {
                read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                fileSizeDownloaded += read;
                HttpLog.v("file download: " + fileSizeDownloaded + " of " + fileSize);
                // With an unknown length (-1), progress is negative and never 1.0, so only the 200
                // ms rule posts updates.
                float progress = (fileSizeDownloaded * 1.0f / fileSize);
                long curTime = System.currentTimeMillis();
                // 每200ms刷新一次或者进度为100%时才刷新界面
                if (curTime - lastRefreshUiTime >= 200 || progress == 1.0f) {
                    if (callBack != null) {
                        // A final copy is needed because the lambda below captures it.
                        final long finalFileSizeDownloaded = fileSizeDownloaded;
                        // Each update is posted as a one-item Observable on the main thread, and
                        // its Disposable is only logged.
                        Disposable disposable = Observable.just(finalFileSizeDownloaded)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (callBack instanceof DownloadProgressCallBack) {
                                        ((DownloadProgressCallBack) callBack).update(finalFileSizeDownloaded, fileSize, finalFileSizeDownloaded == fileSize);
                                    }
                                }, throwable -> {
                                    // do nothing
                                });
                        HttpLog.v("" + disposable);
                    }
                    // The timer resets even without a callback, keeping the 200 ms spacing.
                    lastRefreshUiTime = System.currentTimeMillis();
                }
            }

            outputStream.flush();

            HttpLog.i("file downloaded: " + fileSizeDownloaded + " of " + fileSize);
            finalOnComplete(destination, callBack);
            return true;
        } catch (IOException e) {
            finalOnError(e);
            return false;
        } finally {
            // Both streams are closed on every path, with nulls and close errors ignored.
            IOUtils.closeQuietly(inputStream, null);
            IOUtils.closeQuietly(outputStream, null);
        }
    }

    /**
     * The suffix comes from the content type: three fixed mappings, otherwise "." plus the
     * subtype. For example, "application/pdf" gives ".pdf", and no content type gives no suffix.
     * toString includes parameters such as a charset, which send a type to the default branch.
     */
    private String generateFilePath(String path, String name, okhttp3.ResponseBody body) {
        MediaType mediaType = body.contentType();
        String ext = FilenameUtils.getExtension(name);
        String newPath;
        String fileSuffix = "";

        switch (mediaType != null? mediaType.toString() : "") {
            case "image/jpeg":
                fileSuffix = ".jpg";
                break;
            case "image/png":
                fileSuffix = ".png";
                break;
            case "application/vnd.android.package-archive":
                fileSuffix = ".apk";
                break;
            default:
                if(mediaType != null) {
                    fileSuffix = "." + mediaType.subtype();
                }
                break;
        }

        // An empty name becomes the current millis plus the suffix, and a name without an
        // extension gets the suffix appended. For example, "report" with "application/pdf" becomes
        // "report.pdf". A name that already has an extension is kept.
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + fileSuffix;
        } else if(TextUtils.isEmpty(ext)) {
            // 无扩展名时按内容类型补全
            name = name + fileSuffix;
        }

        if (path != null && !path.isEmpty()) {
            File dest = new File(path);
            try {
                // forceMkdir also creates missing parent folders. A failure is only printed, so
                // opening the file later throws instead.
                FileUtils.forceMkdir(dest);    // 保证文件夹存在
            } catch (IOException e) {
                e.printStackTrace();
            }
            newPath = path.replaceAll("//","/");  // 避免出现 "//" 字样
        } else {
            // Without a folder, the app-specific external Downloads directory is used.
            newPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        newPath += File.separator + name;
        return newPath;
    }

    /**
     * path here is the full file path built by generateFilePath, not the folder field.
     */
    private void finalOnComplete(String path, CallBack <?> callBack) {
        if (callBack == null) {
            return;
        }
        Disposable disposable = Observable.just(path) // 回到主线程去更新UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (callBack instanceof DownloadProgressCallBack) {
                        ((DownloadProgressCallBack) callBack).onComplete(path);
                    }
                }, throwable -> {}
        );
        HttpLog.i("file downloaded: is sucess. " + disposable);
    }

    private void finalOnError(final Exception e) {
        if (mCallBack == null) {
            return;
        }
        // Any exception is wrapped as an ApiException with code 100.
        Disposable disposable = Observable.just(new ApiException(e, 100))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiException -> {
                            // mCallBack is public and read again on the main thread, where it may
                            // have changed since the check above.
                            if (mCallBack != null) {
                                mCallBack.onError(apiException);
                            }
                        },
                        throwable -> {}
                );
        HttpLog.w("" + disposable);
    }
}
