/*
 * Reflection helpers that recover generic type arguments from a class's superclass chain, which is
 * how an anonymous subclass exposes its declared type at runtime. findRawType walks up to the
 * first parameterized superclass. findNeedType and getGenericClass read its first argument as a
 * Type or a Class. getClass, getType and getParameterizedType index into a given Type, and
 * rawClass reduces any Type to a Class.
 */
package com.dalnoza.rxhttp.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * 泛型类型工具：从匿名子类（如 new SimpleCallBack&lt;BaseResult&lt;X&gt;&gt;(){}）取出声明的类型参数。
 */
public class Utils {

    /** 类型参数 T 的 Type，如 BaseResult&lt;X&gt; */
    public static Type findNeedClass(Class<?> cls) {
        // Delegates unchanged to findNeedType.
        return findNeedType(cls);
    }

    /** 第一个带类型参数的父类上的第一个类型参数；没有时为 Object */
    public static Type findNeedType(Class<?> cls) {
        Type superType = findRawType(cls);
        // Only index 0 is read, so any further type arguments of that superclass are ignored.
        return superType instanceof ParameterizedType ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
    }

    /** 沿继承链向上找到的第一个带类型参数的父类，如 SimpleCallBack&lt;BaseResult&lt;X&gt;&gt; */
    public static Type findRawType(Class<?> cls) {
        Class<?> c = cls;
        // c becomes null for interfaces and primitives, which have no superclass. For new
        // Foo<X>(){} the first step already returns Foo<X>.
        while (c != null && c != Object.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return superType;
            }
            c = c.getSuperclass();
        }
        // Returning Object.class here makes findNeedType and getGenericClass both answer
        // Object.class.
        return Object.class;
    }

    /** 第一个带类型参数的父类上第一个类型参数的类，如 CommonRVAdapter&lt;VH, T&gt; 的 VH */
    public static Class<?> getGenericClass(Class<?> cls) {
        return getClass(findRawType(cls), 0);
    }

    /** 参数化类型的第 i 个类型参数的类；类本身返回自己；类型变量返回其上界的类 */
    public static Class<?> getClass(Type type, int i) {
        if (type instanceof ParameterizedType) {
            // An index past the argument count throws ArrayIndexOutOfBoundsException. For
            // Map<String, List<X>> and i = 1, the result is List.class.
            return rawClass(((ParameterizedType) type).getActualTypeArguments()[i]);
        }
        return rawClass(type);
    }

    /** 参数化类型的第 i 个类型参数；其他类型为 null */
    public static Type getParameterizedType(Type type, int i) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[i] : null;
    }

    /** 参数化类型的第 i 个类型参数，保留其泛型信息；其他类型原样返回 */
    public static Type getType(Type type, int i) {
        // Unlike getParameterizedType, a non-parameterized type comes back unchanged instead of
        // null. For Map<K, V> with i = 1 it gives V with its generics, and for String it gives
        // String.
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[i] : type;
    }

    /** 基本类型及其包装类型 */
    public static boolean isPrimitive(Type type) {
        if (!(type instanceof Class)) {
            return false;
        }
        Class<?> c = (Class<?>) type;
        return c.isPrimitive() || c == Integer.class || c == Long.class || c == Short.class || c == Byte.class
                || c == Boolean.class || c == Double.class || c == Float.class || c == Character.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof TypeVariable) {
            // A type variable resolves through its first bound, so T extends Number gives
            // Number.class and an unbounded T gives Object.class.
            return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        }
        // Wildcards and generic array types fall through to Object.class.
        return Object.class;
    }
}
