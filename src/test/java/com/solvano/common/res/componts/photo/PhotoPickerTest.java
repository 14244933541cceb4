package com.solvano.common.res.componts.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.solvano.AppTestCase;
import com.solvano.common.res.CommonUi;
import com.solvano.common.res.R;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo sheet as the card screens open it (new PhotoPicker(), tag "photo"). */
public class PhotoPickerTest extends AppTestCase {

    @Test
    public void uploadsThePickedPictureAndHandsBackItsKeyAndUrl() {
        signIn(DEMO_USER);
        AppCompatActivity host = CommonUi.host();
        final List<String> uploaded = new ArrayList<>();
        PhotoPicker picker = new PhotoPicker();
        picker.setFileUploadListener(new PhotoPicker.OnFileUploadListener() {
            @Override
            public void fileUpload(String key, String netUrl) {
                uploaded.add(key);
                uploaded.add(netUrl);
            }

            @Override
            public void filePathInfo(File file) {
            }
        });
        picker.show(host.getSupportFragmentManager(), "photo");
        CommonUi.shown(host, "photo");

        picker.getView().findViewById(R.id.ll_photo_gallery).performClick();
        Intent gallery = shadowOf(host).getNextStartedActivityForResult().intent;
        File picture = new File("src/main/res/drawable/ic_default_head.png");
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        String key = uploaded.get(0);
        assertTrue(key, key.startsWith("solvanoUserImg/"));
        assertNotNull(backend.uploads.get(key));
        assertEquals(backend.getBaseUrl() + "files/" + key, uploaded.get(1));
        assertNull(CommonUi.shown(host, "photo"));
    }
}
