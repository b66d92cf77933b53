/*
 * Parses a response body into RESULT by picking a parser from mType. An empty body yields a
 * default instance. A parameterized ListResult or plain BaseResult goes to the matching parser
 * with mDataName. An unparameterized StringResult goes to StringResultParser, and any other type
 * is bound by GsonUtil.jsonToBean. Read failures are logged and rethrown, never converted into a
 * result.
 */
package com.dalnoza.rxhttp.func;

import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.parser.BaseResultParser;
import com.dalnoza.rxhttp.parser.ListResultParser;
import com.dalnoza.rxhttp.parser.StringResultParser;
import com.dalnoza.rxhttp.utils.GsonUtil;
import com.dalnoza.rxhttp.utils.HttpLog;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 解析网络数据结果.
 */
public class BaseResultFunc<RESULT extends BaseResult<MODEL>, MODEL> implements Function<ResponseBody, RESULT> {
    /**
     * Passed to the list, base and string parsers and included in the read-failure log line.
     */
    final String mDataName;
    private String mLogTag;
    final Type mType;

    /**
     *
     * @param type          结果对象类型 type is RESULT Object.
     * @param dataName      Model对象在结果对象(RESULT)中的字段名；为空表示：RESULT也是一个Model.
     * @param logTag        日志标签
     */
    public BaseResultFunc(Type type, String dataName, String logTag) {
        mType = type;
        mDataName = dataName;
        // A null tag becomes empty, so log lines never start with "null".
        mLogTag = (logTag != null) ? logTag : "";
    }

    @Override
    public RESULT apply(ResponseBody body) throws Exception {
        String json = null;
        try {
            // A read failure is logged and then thrown to the caller.
            json = body.string();
        } catch (IOException e) {
            HttpLog.w(mLogTag + ": mDataName:" + mDataName, e);
            throw e;
        }
        BaseResult<?> result = null;
        if ((json == null) || json.isEmpty()) {
            /** 返回结果为空时, 从指定类型默认构造一个解析结果. */
            Class<RESULT> trClazz = (Class<RESULT>) ((mType instanceof ParameterizedType)
                    ? ((ParameterizedType) mType).getRawType() : mType);
            // An empty body yields a default-constructed RESULT, so mType (or its raw type) must then
            // be a Class with a public no-arg constructor.
            return trClazz.newInstance();
        } else {
            if (mType instanceof ParameterizedType) {
                Class<ListResult> listResultClass = ListResult.class;
                Type rawType = ((ParameterizedType) mType).getRawType();
                Class<?> aClass = (Class<?>) rawType;

                /** ListResult 解析构造类 */
                if (listResultClass.equals(aClass)) {
                    result = new ListResultParser<>(mType, mDataName).parseResult(json);
                } else if (BaseResult.class.equals(aClass)) {
                    /** BaseResult 解析构造类 */
                    result = new BaseResultParser<BaseResult<MODEL>, MODEL>(mType, mDataName) {
                        @Override
                        protected BaseResult<MODEL> obtainResult() {
                            return new BaseResult<MODEL>();
                        }
                    }.parseResult(json);
                } else {
                    /** 自定义结果类型 Gson解析构造类 */
                    result = (BaseResult<?>) GsonUtil.jsonToBean(json, mType);
                }
            } else if (StringResult.class.equals(mType)) { /** 本项目自己定义的一个标准结果格式 */
                result = new StringResultParser(mType, mDataName).parseResult(json);
            } else {
                /** 自定义结果类型 Gson解析构造类 */
                result = (BaseResult<?>) GsonUtil.jsonToBean(json, mType);
            }
        }
        // The cast is unchecked, so a parsed result of the wrong class surfaces as a
        // ClassCastException where the caller uses it.
        return (RESULT) result;
    }
}
