/*
 * Converts a response body into a BaseResult in one of two modes, picked by whether type is a
 * ParameterizedType. In parameterized mode, type names the whole result class and Gson parses the
 * body directly. In plain mode, type names only the data class: the envelope is read with org.json
 * and the data text is then parsed by Gson. Both modes start from a result with code -1, so most
 * failures come back as a result carrying an error msg rather than as an exception.
 */
package com.dalnoza.rxhttp.func;

import android.text.TextUtils;

import com.dalnoza.rxhttp.config.BaseConstants;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯结果为BaseResult. 解析BaseResult
 */
public class ApiResultFunc<T> implements Function<ResponseBody, BaseResult<T>> {
    /**
     * Final, transient and static fields are skipped when binding JSON to result objects.
     */
    protected Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();
    protected Type type;

    /**
     * type  request返回结果中Json.data字段的映射对象类型
     */
    public ApiResultFunc(Type type) {
        this.type = type;
    }

    @Override
    public BaseResult<T> apply(ResponseBody responseBody) throws Exception {
        BaseResult<T> apiResult = new BaseResult<>();
        // -1 marks a result whose server code was never read, e.g. for an unreadable body or a
        // type that is not a BaseResult.
        apiResult.code = -1;
        if (type instanceof ParameterizedType) {
            Class<BaseResult> baseType = BaseResult.class;
            Type rawType = ((ParameterizedType) type).getRawType();
            Class<?> aClass = (Class<?>) rawType;
            if (baseType.isAssignableFrom(aClass)) {                     //判断 BaseResult.class 是 aClass 的父类
                Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                Class<?> clazz = Utils.getClass(actualTypeArguments[0], 0);     // 获取BaseResult中data的泛型类型
                Class<?> clazz1 = Utils.getClass(type, 0);

                try {
                    String detail = responseBody.string();
                    // When data is String and the outer type is not a List, the body is not
                    // parsed: the whole raw text becomes data and code is forced to 0, so the
                    // server's code and msg are never read.
                    if (!List.class.isAssignableFrom(clazz1) && clazz.equals(String.class)) {
                        apiResult.data = (T) detail;
                        apiResult.code = 0;
                    } else {
                        //BaseResult<T>先解析BaseResult.然后再解析BaseResult.data到T
                        BaseResult<T> result = gson.fromJson(detail, type);
                        if (result != null) {
                            apiResult = result;
                        } else {
                            apiResult.msg = "json is null";
                        }
                    }
                } catch (Exception e) {
                    // Any read or parse failure is kept in msg instead of being thrown.
                    e.printStackTrace();
                    apiResult.msg = e.getMessage();
                } finally {
                    responseBody.close();
                }
            } else {
                apiResult.msg = "BaseResult.class.isAssignableFrom(cls) err!!";
            }
            return apiResult;
        } else {
            try {
                String detail = responseBody.string();
                Class<?> clazz = Utils.getClass(type, 0);
                // For String data the envelope still supplies code and msg, but data is then
                // overwritten with the entire body, so {"code":0,"msg":"ok","data":"x"} yields
                // data equal to that whole JSON text, not "x".
                if (clazz.equals(String.class)) {
                    BaseResult result = parseApiResult(detail, apiResult);
                    if (result != null) {
                        apiResult = result;
                        apiResult.data = (T) detail;
                    } else {
                        apiResult.msg = "json is null";
                    }
                } else {
                    BaseResult result = parseApiResult(detail, apiResult);
                    if (result != null) {
                        apiResult = result;
                        if(apiResult.data != null) {
                            // parseApiResult stored data as text, so it is parsed a second time
                            // into clazz; a Gson syntax error here is not caught below and reaches
                            // the caller.
                            T t = gson.fromJson(apiResult.data.toString(), (Class<T>) clazz);
                            apiResult.data = t;
                        } else {
                            apiResult.msg = "BaseResult's data is null";
                        }
                    } else {
                        apiResult.msg = "json is null";
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                apiResult.msg = e.getMessage();
            } catch (IOException e) {
                e.printStackTrace();
                apiResult.msg = e.getMessage();
            } finally {
                responseBody.close();
            }
            return apiResult;
        }
    }

    /**
     * 解析基本BaseResult中公共code, msg, data
     *
     * @param json josn字符窜
     * @return 填充后的 BaseResult, json 为空时返回 null
     */
    private BaseResult parseApiResult(String json, BaseResult apiResult) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A body that is not a JSON object throws JSONException, which apply turns into msg.
        JSONObject jsonObject = new JSONObject(json);
        // Missing keys leave the fields unchanged, so a body without "code" keeps the -1 set by
        // apply.
        if(jsonObject.has("code")) {
            apiResult.code = jsonObject.getInt(BaseConstants.NAME_CODE);
        }
        if(jsonObject.has("data")){
            apiResult.data = jsonObject.getString(BaseConstants.NAME_DATA);
        }
        if(jsonObject.has("msg")) {
            apiResult.msg = jsonObject.getString(BaseConstants.NAME_MSG);
        }
        return apiResult;
    }

}
