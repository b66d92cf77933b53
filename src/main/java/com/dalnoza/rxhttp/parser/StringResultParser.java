/*
 * A parser for StringResult that keeps the payload as text. Inside a data object, the mDataName
 * value is taken directly. Without that key, the object is read as a string map into customInfos
 * and data stays null. Non-object data is kept whole only when mDataName is "data".
 */
package com.dalnoza.rxhttp.parser;

import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.utils.GsonUtil;
import com.dalnoza.rxhttp.utils.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 数据解析实现类，对于以 StringResult 类声明的返回类型处理
 */
public class StringResultParser extends BaseResultParser<StringResult, String> {

    public StringResultParser(Type type, String dataNames) {
        super(type, dataNames);
    }

    @Override
    protected StringResult obtainResult() {
        return new StringResult();
    }

    @Override
    protected void parseData(String data) throws JSONException {
        if (StringUtil.isJSONObject(data)) {
            JSONObject dataObj = new JSONObject(data);
            if (dataObj.has(mDataName)) {
                mResult.data = dataObj.getString(mDataName);
            } else {
                // The anonymous TypeToken subclass captures the generic Map<String,String> type
                // for Gson.
                Type mapType = new TypeToken<Map<String,String>>(){}.getType();
                Map<String,String> customInfos = GsonUtil.jsonToMap(data, mapType);
                if (customInfos != null) {
                    mResult.customInfos.putAll(customInfos);
                }
            }
        } else if ("data".equals(mDataName)) {
            mResult.data = data;
        }
    }
}
