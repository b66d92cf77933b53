/*
 * Contract for cache strategies: given an RxCache, a key, a time value and a source Observable,
 * produce a stream of CacheResult values.
 */
package com.dalnoza.rxhttp.cache.stategy;

import com.dalnoza.rxhttp.cache.RxCache;
import com.dalnoza.rxhttp.cache.model.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public interface IStrategy {

    //Loads the cache
    <T> Observable<CacheResult<T>> execute(RxCache rxCache, String key, long time, Observable<T> source, Type type);

}
