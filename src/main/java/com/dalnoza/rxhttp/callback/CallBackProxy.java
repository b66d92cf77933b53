package com.dalnoza.rxhttp.callback;

import com.dalnoza.rxhttp.cache.model.CacheResult;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.utils.Utils;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 请求回调的代理类
 */
public abstract class CallBackProxy<T extends BaseResult<R>, R> implements IType<T> {
    final CallBack<R> mCallBack;

    public CallBackProxy(CallBack<R> callBack) {
        mCallBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return mCallBack;
    }

    @Override
    public Type getType() {
        //获取泛型类 BaseResult<T> 中的 T, 不管嵌套多少层, 最终都是为了获取 T 的真实类型
        //第一层, 如果是默认的的 Callback 默认获取的就是 T
        //第二层, 如果是 List<T> 或 Map<K,V>, 默认获取的是 T 的真实类型
        //第三层, 如果是带缓存的 CacheResult<T>, 则再取一层
        //再复杂的层级, 可以自己简单修改这里逻辑, 但尽量不要使用复杂的嵌套模型
        Class<List> listClass = List.class;
        // The class of the callback's first type argument decides how the data type is taken
        // below.
        Class<?> aClass = Utils.getClass(mCallBack.getRawType(), 0);
        Type rType;
        if (listClass.isAssignableFrom(aClass) || Map.class.isAssignableFrom(aClass)) {
            //List<T> 或者 Map<K, V>
            rType = mCallBack.getType();
        } else {
            if (CacheResult.class.isAssignableFrom(aClass)) {
                //CacheResult<T>
                Type type = mCallBack.getType();
                rType = Utils.getParameterizedType(type, 0);
            } else {
                //第三层 T
                Type type = mCallBack.getType();
                rType = Utils.getClass(type, 0);
            }
        }
        // When no data type can be resolved, the body is kept as a raw ResponseBody.
        if (rType == null) rType = ResponseBody.class;

        Type baseType = Utils.findNeedType(getClass());
        // Only the raw class is kept, so the proxy's own type argument is replaced by rType; for
        // example, rType String gives BaseResult<String>.
        if (baseType instanceof ParameterizedType) baseType = ((ParameterizedType) baseType).getRawType();

        //此处 BaseResult<T> 中的 T 就是 Result, 最终目的就是为了获取 Result 中的属性
        return $Gson$Types.newParameterizedTypeWithOwner(null, baseType, rType);
    }
}
