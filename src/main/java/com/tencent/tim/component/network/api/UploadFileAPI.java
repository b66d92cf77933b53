/*
 * Uploads local files as multipart POSTs through EasyHttp and returns the server's reply through
 * the caller's CallBack. The single-file methods turn a path into a File, URL-encode its name with
 * encodeFileName, and attach it along with the shared progressCallBack, which logs a percentage as
 * bytes go out. Every request sets the upload flag, the accessToken and timeStamp options and a
 * data name such as "url", "pic" or "urllist".
 */
package com.tencent.tim.component.network.api;

import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.body.UIProgressResponseCallBack;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.request.PostRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UploadFileAPI {
    /**
     * One static listener is shared by every upload here, so all progress goes to the same log.
     * Example: 512 of 2048 bytes gives 51200 / 2048 = 25, logged as "== 25% ==". Multiplying
     * before dividing keeps the result exact, whereas dividing first would give 0 until the end.
     */
    public static final UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
        @Override
        public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
            int percent = (int) (bytesRead * 100L / contentLength);
            KLog.v("== " + percent + "% ==");
        }
    };


    public static void uploadAvatar(String filePath, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        File set = new File(filePath);
        String name = encodeFileName(set);
        // The encoded name, not the raw one, is sent as the part's file name under "touxiang".
        params.put("touxiang", set, name, progressCallBack);
        PostRequest postRequest = EasyHttp.post("/appuser/updatetouxiang").setUpload(true).params(params).accessToken(true).timeStamp(true).setDataName("url");
        postRequest.submit(callBack);
    }

    /**
     * Example: "my photo.jpg" becomes "my+photo.jpg", and non-ASCII letters become %XX escapes.
     * UTF-8 is a charset every Java platform must support, so the raw-name fallback is practically
     * never taken.
     */
    public static String encodeFileName(File set) {
        String name;
        try {
            name = URLEncoder.encode(set.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = set.getName();
        }
        return name;
    }

    public static void uploadGroupAvatar(String filePath, CallBack<StringResult> callBack) {
        HttpParams param = new HttpParams();
        File set = new File(filePath);
        String name = encodeFileName(set);
        param.put("qunpic", set, name, progressCallBack);
        // The group picture reply uses the data name "pic", where the user uploads use "url".
        PostRequest postRequest = EasyHttp.post("/appqun/updateQunPic").setUpload(true).params(param).accessToken(true).timeStamp(true).setDataName("pic");
        postRequest.submit(callBack);
    }

    public static void uploadDynamicBg(String filePath, CallBack<StringResult> callBack) {
        HttpParams param = new HttpParams();
        File file = new File(filePath);
        String name = encodeFileName(file);
        param.put("beijingtu", file, name, progressCallBack);
        PostRequest postRequest = EasyHttp.post("/appuser/updateDongTaiBeiJing").setUpload(true).params(param).accessToken(true).timeStamp(true).setDataName("url");
        postRequest.submit(callBack);
    }

    /**
     * The caller builds params, including any files. This method only sets the endpoint, the
     * multipart upload and the data name.
     */
    public static void uploadMultipleImage(HttpParams params, CallBack<StringResult> callBack) {
        PostRequest postRequest = EasyHttp.post("/appdongtai/uploadImgDuo").setUpload(true).params(params).accessToken(true).timeStamp(true).setDataName("urllist");
        postRequest.submit(callBack);
    }

    public static void uploadReportImage(List<String> paths, CallBack<ListResult<String>> callBack) {
        HttpParams params = new HttpParams();
        // Each path is added under the same key "image" without encodeFileName, so the raw names
        // are sent. An empty list still sends the request, with no file parts.
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            File file = new File(path);
            params.put("image", file, progressCallBack);
        }
        PostRequest postRequest = EasyHttp.post("/appjubao/uploadImgDuo")
                .setUpload(true)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("urllist");
        postRequest.submit(callBack);
    }
}
