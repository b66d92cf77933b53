/*
 * Builds one shared Gson on first use of gson and wraps it in parse and serialize helpers.
 * Adapters registered on the builder make a JSON null string read as "" and let int, long and
 * double values read "" or "null" as 0. Fields that are final, transient or static are skipped
 * both ways. The fromJsonThrowEx overloads let parse errors propagate, while the fromJson
 * overloads print them and return null. The inline reified toModel, toList and toMap build the
 * target Type from their type arguments and call the same Gson.
 */
package com.dalnoza.kommon.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * Json工具类
 */
object JsonUtil {

    /**
     * A JSON null read through this adapter becomes "", while a null value being written is still
     * emitted as JSON null.
     */
    private class StringNullAdapter : TypeAdapter<String>() {
        @Throws(IOException::class)
        override fun write(writer: JsonWriter, value: String?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.value(value)
        }
        @Throws(IOException::class)
        override fun read(reader: JsonReader): String {
            // nextNull consumes the null token before returning; without it the reader would stay
            // on that token and the next read would be out of step.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return ""
            }
            return reader.nextString()
        }
    }

    /**
     * Writes a null Int as 0 and reads blank or "null" text as 0.
     */
    private class IntegerDefault0Adapter : JsonSerializer<Int?>, JsonDeserializer<Int?> {
        override fun serialize(
            src: Int?, typeOfSrc: Type, context: JsonSerializationContext
        ): JsonElement {
            return JsonPrimitive(src ?: 0)
        }

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): Int {
            // Failures in this string test are swallowed, so an element whose getAsString throws
            // simply falls through to numeric parsing. For example, "" or "null" gives 0, "42"
            // gives 42, and "4x" raises NumberFormatException, which is rewrapped as
            // JsonSyntaxException.
            try {
                if (json.getAsString() == "" || json.getAsString().equals("null")) {
                    return 0
                }
            } catch (_: Exception) {
            }

            try {
                return json.getAsInt()
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }
    }

    private class DoubleDefault0Adapter : JsonSerializer<Double?>, JsonDeserializer<Double?> {
        override fun serialize(
            src: Double?, typeOfSrc: Type, context: JsonSerializationContext
        ): JsonElement {
            val doubleValue: Double = src ?: 0.0
            // Whole values are written as longs, so 3.0 serializes as 3 while 3.5 stays 3.5.
            return if (doubleValue.compareTo(doubleValue.toLong()) == 0) {
                JsonPrimitive(doubleValue.toLong())
            } else {
                JsonPrimitive(doubleValue)
            }
        }

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): Double {
            // Uses the same blank or "null" rule as the Int adapter, returning 0.0; "1.5" gives
            // 1.5.
            try {
                if (json.getAsString() == "" || json.getAsString().equals("null")) {
                    return 0.0
                }
            } catch (_: Exception) {
            }

            try {
                return json.getAsDouble()
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }
    }

    private class LongDefault0Adapter : JsonSerializer<Long?>, JsonDeserializer<Long?> {
        override fun serialize(
            src: Long?, typeOfSrc: Type, context: JsonSerializationContext
        ): JsonElement {
            return JsonPrimitive(src ?: 0L)
        }

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
        ): Long {
            // Uses the same blank or "null" rule, returning 0L; a value with a fraction or text
            // such as "9a" fails getAsLong and ends as JsonSyntaxException.
            try {
                if (json.getAsString() == "" || json.getAsString().equals("null")) {
                    return 0
                }
            } catch (_: Exception) {
            }

            try {
                return json.getAsLong()
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }
    }

    /**{@link Gson 实例}，{@link Gson}的单例对象*/
    @JvmStatic
    val gson: Gson by lazy { inject() }

    /**
     * Maps whose keys are objects are written as arrays of key-value pairs. The default-0 adapters
     * are keyed by the primitive classes only. The String adapter replaces Gson's built-in one for
     * every String.
     */
    private fun inject(): Gson {
        val gsonBuilder = GsonBuilder()
            .enableComplexMapKeySerialization() // map 的key序列化
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC) // 排除修饰符
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerDefault0Adapter())
            .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerDefault0Adapter())
            .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleDefault0Adapter())
            .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleDefault0Adapter())
            .registerTypeAdapter(Long::class.javaPrimitiveType, LongDefault0Adapter())
            .registerTypeAdapter(Long::class.javaPrimitiveType, LongDefault0Adapter())
            // 字符串过来值为null的问题
            .registerTypeAdapter(String::class.java, StringNullAdapter())

        return gsonBuilder.create()
    }

    /**
     * 将json字符串转换为对象
     * @param json String 需要转换的json字符串
     * @param clazz Class<T> 对象的clazz
     * @throws JsonSyntaxException
     * @return T 转换后的对象
     */
    @JvmStatic
    @Throws(JsonSyntaxException::class)
    fun <T> fromJsonThrowEx(json: String?, clazz: Class<T>): T {
        // Gson returns null here when json is null or empty, even though the signature promises T.
        return gson.fromJson(json, clazz)
    }

    /**
     * 将json字符串转换对象，转换失败返回null
     * @param json String json字符串
     * @param clazz Class<T>
     * @return T？
     */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        // Catches every Exception, not only syntax errors, so a null result can mean bad input, a
        // failing adapter, or null or empty json.
        return try {
            fromJsonThrowEx(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将json字符串转换为对象（用于集合类型转换）
     * @param json String json字符串
     * @param typeOfT Type 需要转换的类型
     * @return T 返回类型对象
     * @throws JsonSyntaxException
     */
    @JvmStatic
    @Throws(JsonSyntaxException::class)
    fun <T> fromJsonThrowEx(json: String?, typeOfT: Type): T {
        return gson.fromJson(json, typeOfT)
    }

    /**
     * 将json字符串转换为对象（用于集合类型转换，转换失败返回null）
     * @param json String json字符串
     * @param typeOfT Type
     * @return T?
     */
    @JvmStatic
    fun <T> fromJson(json: String?, typeOfT: Type): T? {
        // Uses the same catch-all as the Class overload; passing a Type lets generic collections
        // keep their type arguments.
        return try {
            fromJsonThrowEx(json, typeOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将json字符串转换为数据实体（没有泛型的）
     * @param json String json 字符串
     * @throws JsonSyntaxException
     * @return T 转换结果对象
     */
    @Throws(JsonSyntaxException::class)
    inline fun <reified T> toModel(json: String?): T = gson.fromJson(
        json, T::class.java
    )

    /**
     * 将json字符串转换为list
     * @param json josn
     * @param E 数据实体
     * @return List<E>
     */
    @Throws(JsonSyntaxException::class)
    inline fun <reified E> toList(json: String?): List<E> {
        // E is reified, so its class is available at run time and is passed to Gson as the element
        // type together with List.
        val type: Type = ParameterizedTypeImpl(
            List::class.java, *arrayOf(E::class.java)
        )
        return gson.fromJson(json, type)
    }

    /**
     * 把json字符串转换为map
     * @param json josn
     * @param K Key的class
     * @param V Value的class
     * @return Map<K, V>?
     */
    @Throws(JsonSyntaxException::class)
    inline fun <reified K, reified V> toMap(json: String?): Map<K, V>? {
        // The type is built from HashMap with K and V as its arguments; because complex map-key
        // serialization is enabled, object keys may come as arrays of pairs.
        val type: Type = ParameterizedTypeImpl(
            HashMap::class.java, *arrayOf(K::class.java, V::class.java)
        )
        return gson.fromJson(json, type)
    }

    /**
     * 将对象转换为Json字符串
     * @param any Object
     * @return String
     */
    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any).orEmpty()

}
