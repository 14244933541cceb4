/*
 * Share payload read through getters. Only shareType and sharePlatform can be changed after
 * creation.
 */
package com.solvano.common.res.componts.model;

/**
 * 分享信息：服务端返回 title、des、link、url（缩略图）、imgUrl（纯图片分享的图片）、wxMiniProgram；
 * shareType、sharePlatform 由分享面板在本地设置。
 */
public class ShareBean {
    private String title;
    private String des;
    private String link;
    private String url;
    private String imgUrl;
    /**
     * Stays null unless the payload carries mini-program data.
     */
    private WxMiniProgramBean wxMiniProgram;
    /**
     * Stays 0 until setShareType is called.
     */
    private int shareType;
    /**
     * Stays null until setSharePlatform is called.
     */
    private String sharePlatform;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public WxMiniProgramBean getWxMiniProgram() {
        return wxMiniProgram;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(String sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    /**
     * 微信小程序分享参数
     */
    public static class WxMiniProgramBean {
        /**
         * Both mini-program fields are read-only here.
         */
        private String appId;
        private String page;

        public String getAppId() {
            return appId;
        }

        public String getPage() {
            return page;
        }
    }
}
