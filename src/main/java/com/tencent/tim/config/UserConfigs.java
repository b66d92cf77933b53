/*
 * Stores preferences per user: each call resolves the preference file name from the logged-in
 * account code, falling back to a shared default file. Data written while logged out is therefore
 * kept apart from each user's data. Single values go straight to PreferenceHelper, while lists and
 * maps are stored as JSON strings and parsed back with a Type supplied by the caller.
 */
package com.tencent.tim.config;

import android.text.TextUtils;

import com.dalnoza.kommon.tools.PreferenceHelper;
import com.dalnoza.kommon.util.JsonUtil;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 用户的一些配置存储在SharedPrefence里
 */
public class UserConfigs {
    /**
     * Example: an account code ab12 gives the file user_ab12_config, and a logged-out state gives
     * user_default_config.
     */
    private final static String SP_NAME = "user_%s_config";
    private final static String DEFAULT_USER_ID = "default";

    /**
     * 获取SharedPreferenece名字
     */
    public static String getSPName(){
        String userId;
        if(AccountManager.instance().isLogin()){
            userId = AccountManager.instance().getTXCode();
        }else{
            userId = DEFAULT_USER_ID;
        }

        // Locale.ENGLISH keeps the file name independent of the device locale.
        return String.format(Locale.ENGLISH, SP_NAME,userId);
    }

    /**
     * 以键值对的形式把数据保存到SharedPreferenece文件中
     * @param key 保存key
     * @param value 对象值
     * @param <T> 泛型
     */
    public static <T> void putData(String key, T value){
        String spName = getSPName();
        PreferenceHelper.set(key, value, spName);
    }

    /**
     * 从SharedPreferenece中获取指定类型的值
     * @param key key
     * @param defValue 默认值
     * @param <T> 泛型
     * @return 对象值
     */
    public static <T> T getData(String key, T defValue){
        // The file is resolved on each call, so a login or logout between a put and a get makes
        // the get read a different file.
        String spName = getSPName();
        return PreferenceHelper.get(key, defValue, spName);
    }

    public static <T> void putListData(String key, List<T> list){
        String spName = getSPName();
        String value = JsonUtil.toJson(list);
        PreferenceHelper.set(key, value, spName);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getListData(String key, Type type){
        // Never returns null: a missing, empty or non-array value, or an empty parsed array, all
        // yield an empty list.
        List<T> list = new ArrayList<>();
        String spName = getSPName();
        String value = PreferenceHelper.get(key, "", spName);
        if(!TextUtils.isEmpty(value) && StringUtil.isJSONArray(value)){
            // The Type must describe an ArrayList, because the parsed value is cast to one.
            ArrayList<T> subList = (ArrayList<T>) JsonUtil.fromJson(value, type);
            if(subList != null && !subList.isEmpty()){
                list.addAll(subList);
            }
        }

        return list;
    }

    public static <K,V> void putMapData(String key, Map<K,V> map){
        String spName = getSPName();
        String value = JsonUtil.toJson(map);
        PreferenceHelper.set(key, value, spName);
    }

    @SuppressWarnings("unchecked")
    public static <K,V> Map<K,V> getMapData(String key,Type type){
        String spName = getSPName();
        String value = PreferenceHelper.get(key, "", spName);
        // Unlike getListData, this returns null for a missing value and does not check the JSON
        // shape before parsing.
        if(!TextUtils.isEmpty(value)){
            return (Map<K,V>) JsonUtil.fromJson(value,type);
        }

        return null;
    }
}
