/*
 * Turns a JSON reply text into a BaseResult subclass. The constructor creates one result object
 * through obtainResult. parseResult then fills code, count, msg and error, and hands the "data"
 * text to parseData, which subclasses override. mDataName names the key inside a data object that
 * holds the payload, and the other keys become string custom infos. Exceptions are logged and
 * stored as an ApiException in failure rather than thrown. Because the result is created once per
 * parser, a second parseResult call writes into the same object.
 */
package com.dalnoza.rxhttp.parser;

import com.dalnoza.rxhttp.callback.IType;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.utils.GsonUtil;
import com.dalnoza.rxhttp.utils.HttpLog;
import com.dalnoza.rxhttp.utils.StringUtil;
import com.dalnoza.rxhttp.utils.Utils;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以BaseResult类为基类实现的解析子类封装
 */
public abstract class BaseResultParser<RESULT extends BaseResult<MODEL>, MODEL> implements IType<MODEL> {

    final Type mType;
    final String mDataName;
    final RESULT mResult;

    public BaseResultParser(Type type, String dataNames) {
        mType = type;
        mDataName = dataNames;
        mResult = obtainResult();
    }

    public RESULT parseResult(String baseResultJson) {
        try {
            JSONObject jsonObject = new JSONObject(baseResultJson);

            if (jsonObject.has("code")) {
                mResult.code = jsonObject.getInt("code");
            }

            if (jsonObject.has("count")) {
                mResult.count = jsonObject.getInt("count");
            }

            if (jsonObject.has("msg")) {
                mResult.msg = jsonObject.getString("msg");
            }

            if (jsonObject.has("error")) {
                mResult.error = jsonObject.getString("error");
            }

            if (jsonObject.has("data")) {
                String data = jsonObject.getString("data");
                parseData(data);
            }

        } catch (Exception e) {
            HttpLog.w(baseResultJson, e);
            // Fields read before the exception are kept, so the ApiException carries any code
            // already parsed.
            mResult.failure = failureCause(e);
        }
        return mResult;
    }

    /**
     * 创建返回值
     */
    protected abstract RESULT obtainResult();

    /**
     * data 声明可能的多种类型的数据返回，让用户可以自己解析，且不影响主流程
     */
    protected void parseData(String data) throws JSONException {
        // For a JSON object, the payload is the value under mDataName and the remaining keys go to
        // customInfos. If that key is absent and mDataName is "data", the whole object is the
        // payload; otherwise the payload is empty. For example, mDataName "item" with
        // {"item":{"id":1},"page":2} gives {"id":1} plus custom info page=2.
        String convertVal = data;
        Type type = getType();
        if (StringUtil.isJSONObject(data)) {
            JSONObject dataObj = new JSONObject(data);
            if (dataObj.has(mDataName)) {
                // The key is removed first so extractCustomInfo does not store the payload as a
                // custom info.
                convertVal = String.valueOf(dataObj.remove(mDataName));
                extractCustomInfo(dataObj);
            } else if ("data".equals(mDataName)) {
                convertVal = data;
            } else {
                convertVal = "";
            }
        }

        // 传递的类型是java.lang.String， 则数据直接原值就好, 否则当为JSON字符串处理.
        if (String.class.equals(type)) {
            mResult.data = (MODEL) convertVal;
        } else if (Utils.isPrimitive(type)) {   // 如果是 java primitive
            mResult.data = (MODEL) StringUtil.convertToPrimitive(convertVal, type);
        } else {
            // For other types, only text that looks like an object or starts with "[" goes through
            // Gson. Anything else, including empty text, leaves data null.
            if (StringUtil.isJSONObject(convertVal) || convertVal.trim().startsWith("[")) {
                mResult.data = GsonUtil.jsonToBean(convertVal, type);
            }
        }
    }

    /**
     * 将 data 中除数据字段外的其他字段保存为自定义信息
     */
    void  extractCustomInfo(JSONObject dataObj) {
        if (dataObj.length() > 0) {
            Iterator<String> it = dataObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                if(mDataName.equals(key)) {
                    //已作为返回的数据保存到mResult的data字段
                    continue;
                }
                // optString stores nested objects or arrays as their JSON text.
                String value = dataObj.optString(key);
                mResult.customInfos.put(key, value);
            }
        }
    }

    public ApiException failureCause(Exception exception) {
        String error;
        // msg is preferred over error. This message is used only when no exception is passed in.
        if (mResult.msg != null) {
            error = mResult.msg;
        } else {
            error = mResult.error;
        }
        Throwable throwable = (exception != null) ? exception : new Throwable(error);
        return new ApiException(throwable, mResult.code);
    }

    @Override
    public Type getType() {
        // The type argument at index 0 of the declared type, as resolved by Utils.getType, decides
        // how parseData converts data.
        return Utils.getType(mType, 0);
    }
}
