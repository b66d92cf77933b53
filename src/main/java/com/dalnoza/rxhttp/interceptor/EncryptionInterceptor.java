/*
 * An OkHttp interceptor that decodes the payload of responses. When the global
 * EasyHttp.sIsResponseEncrypted flag is on, it reads the whole response body and runs the JSON
 * "data" field through DES3Utils.decode. It then returns a copy of the response with the rebuilt
 * text. Any failure during this step is logged, and the original text is returned in a new body.
 */
package com.dalnoza.rxhttp.interceptor;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.utils.DES3Utils;
import com.dalnoza.rxhttp.utils.HttpLog;
import com.dalnoza.rxhttp.utils.StringUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应答解密
 */
public class EncryptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (EasyHttp.sIsResponseEncrypted) {
            ResponseBody body = response.body();
            if(null != body) {
                // string() consumes the body stream, so every path after this must attach a new
                // body built from result.
                String result = body.string();
                try {
                    String decryptRes = decrypt(result);
                    // The original content type is carried over to the rebuilt body.
                    ResponseBody newBody = ResponseBody.create(decryptRes, body.contentType());
                    return response.newBuilder().body(newBody).build();
                } catch (Exception e) {
                    HttpLog.w("Decrypt ERROR. ResponseBody: " + result, e);
                    // 原应答体已被读取，需用原始内容重建后返回
                    return response.newBuilder().body(ResponseBody.create(result, body.contentType())).build();
                }
            }
        }
        return response;
    }

    private String decrypt(String response) throws Exception {
        HttpLog.d("START");
        JSONObject jsonObject = new JSONObject(response);

        // A nonzero code returns the text untouched. A reply with no "code" key is decoded like a
        // success.
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            if (code != 0) {
                return response;
            }
        }

        // getString throws when "data" is missing, which lands in the catch in intercept and
        // returns the original text.
        String data = jsonObject.getString("data");
        data = DES3Utils.decode(data);
        Object newData;
        // Decoded text that is a JSON object or array is nested as structured JSON, not as a
        // quoted string. For example, decoded {"a":1} yields "data":{"a":1}.
        if (StringUtil.isJSONObject(data)) {
            newData = new JSONObject(data);
        } else if (StringUtil.isJSONArray(data)) {
            newData = new JSONArray(data);
        } else {
            newData = data;
        }
        jsonObject.put("data", newData);
        return jsonObject.toString();
    }

}
