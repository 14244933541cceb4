/*
 * Opens the picker straight away from an invisible dialog fragment, lets the user choose one image
 * or one video, uploads the chosen file and then closes itself. newInstance stores the upload
 * resource and the video flag as arguments. initData reads them back and launches the picker.
 * onActivityResult receives the pick under request code 188 and hands the file to postUploadFile.
 * The listener given to setFileUploadListener is read only when the upload succeeds, so it can be
 * set any time before then. Missing arguments, a cancelled or empty pick, and the end of the
 * upload all lead to dismissAllowingStateLoss.
 */
package com.solvano.common.res.componts.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvano.common.res.R;
import com.solvano.common.res.api.CommonApiFactory;
import com.solvano.common.res.base.BaseDialogFragment;
import com.solvano.common.res.componts.model.FileUploadBean;
import com.solvano.common.res.http.callback.ProgressCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.common.res.widget.dialog.LProgressDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * 描述：直接跳转相册，选主图
 * ======================================================================== *
 */
public class GalleryPicker extends BaseDialogFragment {

    /**
     * Upload resource handed to updateFile2; when it is null nothing is uploaded and the fragment
     * closes after the pick.
     */
    private String mResource;
    /**
     * Chooses video or image mode in the picker, and turns compression off for video.
     */
    private boolean mIsVideo;
    private OnFileUploadListener mUploadListener;

    /**
     * The keys "resource" and "isVideo" must match the ones read back in initData.
     */
    public static GalleryPicker newInstance(String resource, boolean isVideo) {
        GalleryPicker fragment = new GalleryPicker();
        Bundle args = new Bundle();
        args.putString("resource", resource);
        args.putBoolean("isVideo", isVideo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_layout_photo;
    }

    @Override
    protected void initView(View view) {
        // The fragment's own layout stays hidden; only the picker screen and later the progress
        // dialog are seen.
        view.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without arguments there is nothing to pick for, so the fragment closes at once instead
        // of staying as an empty window.
        if (bundle != null) {
            mResource = bundle.getString("resource");
            mIsVideo = bundle.getBoolean("isVideo");
            openGallery();
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void initWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.BottomEnterAnimation);
    }

    //进入相册
    private void openGallery() {
        // Exactly one item may be chosen, with a 16:9 crop whose frame can be resized freely, and
        // compression applies only to images. The request code 188 given to forResult is the one
        // onActivityResult switches on.
        PictureSelector.create(GalleryPicker.this)
                .openGallery(mIsVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .previewVideo(true)
                .glideOverride(160, 160)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .withAspectRatio(16, 9)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/solvano/img")
                .enableCrop(true)
                .compress(!mIsVideo)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .showCropGrid(false)
                .openClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(188);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code other than RESULT_OK, or a request code other than 188, falls through to
        // the dismiss below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188://接收上传回来的照片路径
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    if (mSelectList != null && mSelectList.size() > 0) {
                        //获取图片文件
                        LocalMedia localFile = mSelectList.get(0);
                        // The compressed copy is used when the picker reports one, otherwise the
                        // original file path.
                        String path = localFile.getCompressPath() != null ? localFile.getCompressPath() : localFile.getPath();
                        final File file = new File(path);
                        // Returning here keeps the fragment open; the upload callbacks close it
                        // instead.
                        if (file.exists() && mResource != null) {
                            postUploadFile(mResource, file);
                            return;
                        }
                    }
                    break;
            }
        }
        // Cancelled, nothing picked or nothing to upload: the hidden fragment closes.
        dismissAllowingStateLoss();
    }

    //上传文件
    private void postUploadFile(final String resource, final File file) {
        // Made non-cancelable so back or outside taps do not close it during the transfer; each
        // upload callback dismisses it before closing the fragment.
        final LProgressDialog dialog = new LProgressDialog(getActivity());
        dialog.setMsg("文件上传开始");
        dialog.setCancelable(false);
        dialog.show();
        CommonApiFactory.getInstance().updateFile2(file, resource, new ProgressCallBack<FileUploadBean>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(getActivity(), e.getMessage());
                dialog.dismiss();
                dismissAllowingStateLoss();
            }

            @Override
            public void onSuccess(FileUploadBean bean) {
                if (mUploadListener != null) {
                    // The listener gets the key and URL from the response first, then the local
                    // file that was sent.
                    mUploadListener.fileUpload(bean.getQiniuKey(), bean.getUrl());
                    mUploadListener.filePathInfo(file);
                }
                dialog.dismiss();
                dismissAllowingStateLoss();
            }

            @Override
            public void onLoading(long total, long progress) {
                // The percent is progress over total, scaled to 0–100 and truncated: 512 of 2048
                // bytes gives 0.25 × 100 = 25, shown as 25%.
                dialog.setMsg("文件上传中" + (int) (progress / (float) total * 100) + "%");
            }
        });
    }

    public interface OnFileUploadListener {
        void fileUpload(String key, String netUrl);

        void filePathInfo(File file);
    }

    public void setFileUploadListener(OnFileUploadListener listener) {
        mUploadListener = listener;
    }

}
