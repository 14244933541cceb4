/*
 * Stand-in for PictureSelector 2.x (JitPack only, not reachable here): a picked file. path is the
 * picked file itself; compressPath, set when compression was asked for, is the file to upload.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
