/*
 * Collects text parameters and file parameters for a request. Text values are kept as strings, one
 * per key, and a later put for the same key replaces the earlier one. Files are listed per key and
 * only added to. PostRequest merges common params and then its own into a fresh instance, so for
 * text the request's value wins over a common one.
 */
package com.dalnoza.rxhttp.model;

import com.dalnoza.rxhttp.body.ProgressResponseCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数：文本参数以 toString 发送；文件参数同一个 key 可放多个（多图上传）。
 */
public class HttpParams {
    /**
     * Public and unsynchronized; each instance is filled and read on one request's path.
     */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
        // Merged files go through put, so they are appended to any already under that key, never
        // replaced.
        for (Map.Entry<String, List<FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            for (FileWrapper wrapper : entry.getValue()) {
                put(entry.getKey(), wrapper.file, wrapper.fileName, wrapper.callBack);
            }
        }
    }

    public void put(Map<String, String> params) {
        urlParamsMap.putAll(params);
    }

    /** int、long、float、Editable 等按 toString 发送；null 不发送 */
    public void put(String key, Object value) {
        if (value != null) {
            // For example, put("page", 2) stores "2".
            urlParamsMap.put(key, value.toString());
        }
    }

    public void put(String key, File file, ProgressResponseCallBack callBack) {
        // The part is named after the file's own name.
        put(key, file, file.getName(), callBack);
    }

    public void put(String key, File file, String fileName, ProgressResponseCallBack callBack) {
        List<FileWrapper> files = fileParamsMap.get(key);
        // The list is created on the first file for a key; a second file under the same key gets
        // its own part when the body is built.
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(new FileWrapper(file, fileName, callBack));
    }

    public static class FileWrapper {
        public final File file;
        public final String fileName;
        public final ProgressResponseCallBack callBack;

        public FileWrapper(File file, String fileName, ProgressResponseCallBack callBack) {
            this.file = file;
            this.fileName = fileName;
            this.callBack = callBack;
        }
    }
}
