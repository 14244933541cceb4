/*
 * Holds an uploaded file's Qiniu key and its URL, with getters only and no setters.
 */
package com.solvano.common.res.componts.model;

/**
 * 文件上传结果：七牛的 key 和文件地址
 */
public class FileUploadBean {
    private String qiniuKey;
    private String url;

    public String getQiniuKey() {
        return qiniuKey;
    }

    public String getUrl() {
        return url;
    }
}
