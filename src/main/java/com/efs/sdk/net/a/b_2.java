/*
 * Holds one intercepted HTTP request as a serializable record: request ID, URL, method, status
 * code, content type, creation time and a cURL string, which toString prints with labels.
 */
package com.efs.sdk.net.a;

import java.io.Serializable;

public final class b_2 implements Serializable {

    /** 创建时间 */
    long b;

    /**
     * 请求 URL
     */
    public String d;

    /**
     * 请求方法
     */
    public String e;

    /**
     * 状态码
     */
    public int g;

    /**
     * Content-Type
     */
    public String h;

    public long f;

    public long i_3;

    /**
     * 请求 ID
     */
    String a;

    /**
     * cURL
     */
    public String c;

    @Override
    public String toString() {
        // f and i_3 are not printed. A null string field prints as the text null inside its
        // quotes.
        return "OkHttpInterceptorModle{" +
                "mRequestId='" + a + '\'' +
                ", mUrl='" + d + '\'' +
                ", mMethod='" + e + '\'' +
                ", mStatus=" + g +
                ", mContentType='" + h + '\'' +
                ", mCreateTime=" + b +
                ", mCURL='" + c + '\'' +
                '}';
    }

}
