package com.vallelia.veryfitpro.common.bean;

/**
 * The server's current AGPS file: where to fetch it and its MD5.
 */
public class AgpsInfoBean {
    private String md5;
    private String url;

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }
}
