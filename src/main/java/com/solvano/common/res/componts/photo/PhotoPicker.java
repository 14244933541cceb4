/*
 * Shows a bottom sheet with camera and gallery rows, takes one square-cropped, compressed image
 * from either, and uploads it. Both rows start PictureSelector with request code 188.
 * onActivityResult takes the compressed path of the single result and passes it to postUploadFile
 * with the stored resource or the fixed fallback. The upload runs through a DialogCallBack tied to
 * the host activity. On success the listener set through setFileUploadListener receives the remote
 * key, the URL and the local file before the sheet closes. A cancelled pick or a missing file
 * leaves the sheet open, with both rows still usable.
 */
package com.solvano.common.res.componts.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solvano.common.res.R;
import com.solvano.common.res.api.CommonApiFactory;
import com.solvano.common.res.base.BaseDialogFragment;
import com.solvano.common.res.componts.model.FileUploadBean;
import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 描述：底部选择相机与相册的view
 * ======================================================================== *
 */
public class PhotoPicker extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Read in initData; stays null when no arguments were given.
     */
    private String mResource;
    private OnFileUploadListener mUploadListener;

    /**
     * Only the upload resource goes in the arguments. When it is null, the fixed "solvanoUserImg"
     * resource is used at upload time.
     */
    public static PhotoPicker newInstance(String resource) {
        PhotoPicker fragment = new PhotoPicker();
        Bundle args = new Bundle();
        args.putString("resource", resource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_layout_photo;
    }

    @Override
    protected void initView(View view) {
        // Both rows use this fragment as their click handler, and onClick tells them apart by view
        // id.
        LinearLayout mLlCamera = view.findViewById(R.id.ll_photo_camera);
        LinearLayout mLlGallery = view.findViewById(R.id.ll_photo_gallery);
        mLlCamera.setOnClickListener(this);
        mLlGallery.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without arguments mResource stays null and the sheet still opens normally.
        if (bundle != null) {
            mResource = bundle.getString("resource");
        }
    }

    @Override
    protected void initWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom at full width, with the same animation style that GalleryPicker
        // uses.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomEnterAnimation);
    }

    //进入相册
    private void openGallery() {
        // Gallery pick with a 1:1 crop whose frame the user may resize freely
        // (freeStyleCropEnabled true). isCamera(true) also offers a camera entry inside the grid.
        PictureSelector.create(PhotoPicker.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .glideOverride(160, 160)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .withAspectRatio(1, 1)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/solvano/img")
                .enableCrop(true)
                .compress(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .showCropGrid(false)
                .openClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(188);

    }

    //调用相机
    private void openCamera() {
        // Same settings as openGallery, but it shoots directly with the camera and has
        // freeStyleCropEnabled false, so the crop frame keeps its 1:1 shape.
        PictureSelector.create(PhotoPicker.this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .glideOverride(160, 160)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .withAspectRatio(1, 1)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/solvano/img")
                .enableCrop(true)
                .compress(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .showCropGrid(false)
                .openClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(188);
    }

    @Override
    public void onClick(View v) {
        // Clicks on ids other than the two rows are ignored.
        if (v.getId() == R.id.ll_photo_camera) {
            openCamera();
        } else if (v.getId() == R.id.ll_photo_gallery) {
            openGallery();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing runs for other result or request codes, so a cancelled pick leaves the sheet
        // showing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188://接收上传回来的照片路径
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    if (mSelectList != null && mSelectList.size() > 0) {
                        //获取图片文件
                        final String path = mSelectList.get(0).getCompressPath();
                        final File file = new File(path);
                        // A missing file ends the handling without uploading or dismissing.
                        if (!file.exists()) {
                            return;
                        }
                        if (mResource != null) {
                            postUploadFile(mResource, file);
                        } else {
                            postUploadFile("solvanoUserImg", file);
                        }
                    }
                    break;
            }
        }
    }

    //上传文件
    private void postUploadFile(final String resource, final File file) {
        // Only onError and onSuccess are overridden, so no upload progress is reported from here.
        CommonApiFactory.getInstance().updateFile(file, resource, new DialogCallBack<FileUploadBean>(getActivity()) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(getActivity(), e.getMessage());
                // An error also closes the sheet after the message, so the user must open it again
                // to retry.
                dismissAllowingStateLoss();
            }

            @Override
            public void onSuccess(FileUploadBean bean) {
                if (mUploadListener != null) {
                    // The key and URL from the response go first, then the local file that was
                    // uploaded.
                    mUploadListener.fileUpload(bean.getQiniuKey(), bean.getUrl());
                    mUploadListener.filePathInfo(file);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * This is a separate type from GalleryPicker.OnFileUploadListener even though the methods
     * match, so a caller handling both pickers needs two implementations.
     */
    public interface OnFileUploadListener {
        void fileUpload(String key, String netUrl);

        void filePathInfo(File file);
    }

    public void setFileUploadListener(OnFileUploadListener listener) {
        mUploadListener = listener;
    }

}
