package com.elritia.cc.phone.util;

import android.net.Uri;

public class UrlUtils {
    /**
     * 根据参数名获取URL路径中对应的参数值
     *
     * @param url       带有参数的URL地址
     * @param paramName 要获取的参数的名称
     * @return 参数值，如果未找到对应的参数名，则返回null
     */
    public static String getQueryParam(String url, String paramName) {
        // getQueryParameter returns the decoded value, or null when the name is absent.
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(paramName);
    }
}
