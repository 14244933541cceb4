/*
 * Loads images into ImageView targets through Glide, from either a string URL or a drawable
 * resource id, shown centre-cropped or cropped to a circle. Callers share one instance from
 * getInstance. It holds no state, so the four display methods are independent and can be called in
 * any order.
 */
package com.solvano.common.res.widget.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvano.common.res.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ImageLoader {

    /**
     * volatile ensures another thread sees a fully built instance once the unlocked null check in
     * getInstance finds it non-null.
     */
    private volatile static ImageLoader INSTANCE;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (INSTANCE == null) {
            synchronized (ImageLoader.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (INSTANCE == null) {
                    INSTANCE = new ImageLoader();
                }
            }
        }
        return INSTANCE;
    }

    public void displayImage(Context context, String imgUrl, ImageView imageView) {
        // A null context or an empty URL returns without starting a load, so the view keeps
        // whatever it showed before.
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // Any string without the substring "http" is treated as a relative path and prefixed with
        // the fixed base URL.
        if (!imgUrl.contains("http")) {
            imgUrl = "https://api.example/" + imgUrl;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(R.color.grayMin);
        Glide.with(context).load(imgUrl).apply(options).into(imageView);
    }

    public void displayImage(Context context, int imgResId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate();
        Glide
                .with(context)
                .load(imgResId)
                .apply(options)
                .into(imageView);
    }

    public void displayCircleImage(Context context, int imgResId, ImageView imageView) {
        // Only the circle crop is applied here, with no placeholder or centre crop, unlike the URL
        // overload below.
        RequestOptions options = new RequestOptions();
        Glide.with(context)
                .load(imgResId)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(imageView);
    }

    public void displayCircleImage(Context context, String imgUrl, ImageView imageView) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (!imgUrl.contains("http")) {
            imgUrl = "https://api.example/" + imgUrl;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_default_head);
        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                .into(imageView);
    }
}
