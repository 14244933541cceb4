/*
 * Stand-in for PictureSelector 2.x (JitPack only, not reachable here). Instead of the library's own
 * picker screens it opens the system ones for the fragment's result: the camera
 * (MediaStore.ACTION_IMAGE_CAPTURE) or the gallery (Intent.ACTION_GET_CONTENT), and
 * obtainMultipleResult turns their answer into the picked file.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelector {

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** The gallery of images or videos (PictureMimeType.ofImage / ofVideo). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mFragment, mimeType, false);
    }

    /** The camera, taking a picture or a video (PictureMimeType.ofImage / ofVideo). */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mFragment, mimeType, true);
    }

    /**
     * The file picked for the last forResult, read from the result intent: its data Uri (a file: Uri
     * is used in place, a content: Uri is copied into the app's cache), else the camera's thumbnail
     * (extra "data"), else the camera's output Uri (its EXTRA_OUTPUT). Empty when there is none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return PictureSelectionModel.obtainResult(data);
    }
}
