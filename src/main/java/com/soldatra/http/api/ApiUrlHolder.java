/*
 * Holds one public mutable static string, empty until some caller assigns it.
 */
package com.soldatra.http.api;

/**
 * 接口具体的地址保存变更的地方
 */
public class ApiUrlHolder {
    public static String cachedBaseUrl = "";
}
