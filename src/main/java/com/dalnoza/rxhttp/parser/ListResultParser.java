/*
 * A parser for ListResult that finds the list JSON inside the data text and converts it to List<T>
 * with Gson. A bare array is used as is. For an object, "list" is tried first, then mDataName, and
 * its "next" and remaining keys are moved into the result. Data that is neither object nor array
 * yields an empty list.
 */
package com.dalnoza.rxhttp.parser;

import com.dalnoza.kommon.util.ParameterizedTypeImpl;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.utils.GsonUtil;
import com.dalnoza.rxhttp.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 数据解析实现类，对于以 ListResult 类声明的返回类型处理
 */
public class ListResultParser<T> extends BaseResultParser<ListResult<T>, List<T>> {

    public ListResultParser(Type type, String dataNames) {
        super(type, dataNames);
    }

    @Override
    protected ListResult<T> obtainResult() {
        return new ListResult<>();
    }

    @Override
    protected void parseData(String data) throws JSONException {
        String listJson;
        if (StringUtil.isJSONArray(data)) {
            listJson = data;
        } else if (StringUtil.isJSONObject(data)) {
            JSONObject dataObj = new JSONObject(data);
            // "list" wins over mDataName. For example, {"list":[1],"items":[2]} with mDataName
            // "items" parses [1], and "items" then becomes a custom info.
            if (dataObj.has("list")) {
                listJson = dataObj.getString("list");
                dataObj.remove("list");
            } else if (dataObj.has(mDataName)) {
                listJson = dataObj.getString(mDataName);
                dataObj.remove(mDataName);
            } else if ("data".equals(mDataName)) {
                // With mDataName "data" and no matching key, the whole object text is handed to
                // jsonToList.
                listJson = data;
            } else {
                // Returning here leaves data null rather than an empty list.
                return;
            }

            if (dataObj.has("next")) {
                String next = String.valueOf(dataObj.remove("next"));
                try {
                    // 防止出现 "next":"null" 之类的情况.
                    mResult.next = Integer.parseInt(next);
                } catch (NumberFormatException nfe) {
                    // Do nothing
                }
            }

            // This runs after the removals, so the list and next keys are not stored as custom
            // infos.
            extractCustomInfo(dataObj);

        } else {
            mResult.data = new ArrayList<>();
            return;
        }
        // 对 List<T> 的数据在这里提供类型参数手动再做一次转换, 不然不好再次获取类型
        ParameterizedTypeImpl listT = new ParameterizedTypeImpl(List.class, getType());
        List<T> list = GsonUtil.jsonToList(listJson, listT);
        // 解析结果为空时返回空列表
        mResult.data = (list != null)? list : new ArrayList<>();
    }
}
