/*
 * Supplies Gson instances that share one setup: no HTML escaping, lenient parsing, complex map
 * keys written as key/value arrays, and nulls serialized. getInstance builds one lazily and reuses
 * it. getGsonExcludeFields builds a fresh instance on each call that handles only fields marked
 * @Expose.
 */
package com.jalrovex.common.component.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static Gson gson;

    private GsonUtils() {
        // The private constructor only fills the static field; getInstance calls it whenever that
        // field is null.
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setLenient()// 允许字符串疯转
                .enableComplexMapKeySerialization()
                .serializeNulls()// 允许属性值为null
                .create();
    }

    public static Gson getInstance() {
        if (gson == null) new GsonUtils();
        return gson;
    }


    public static Gson getGsonExcludeFields() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .excludeFieldsWithoutExposeAnnotation() // 不导出实体中没有用@Expose注解的属性
                .setLenient()// 允许字符串疯转
                .enableComplexMapKeySerialization()
                .serializeNulls()// 允许属性值为null
                .create();
    }

}
