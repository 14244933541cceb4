/*
 * Stand-in for PictureSelector 2.x (JitPack only, not reachable here): the kinds of media to pick
 * and the camera's picture format.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
