/*
 * Stand-in for PictureSelector 2.x (JitPack only, not reachable here): selection modes.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** One file at a time. */
    public static final int SINGLE = 1;
}
