// Stand-in for the ImageSelector library (com.github.donkingliang:ImageSelector, not served by Maven Central):
// only the members this app calls.
// Hands over to the system album (ACTION_PICK, else ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE,
// small picture from the "data" extra), copies the image into the cache directory and returns its path
// under ImageSelector.SELECT_RESULT.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_ONLY_TAKE_PHOTO = "only_take_photo";
    private static final int REQUEST_SYSTEM = 0x11;

    private boolean onlyTakePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlyTakePhoto = getIntent().getBooleanExtra(EXTRA_ONLY_TAKE_PHOTO, false);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (onlyTakePhoto) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            }
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM) {
            return;
        }
        // Each successful pick yields a list of exactly one path in this stub. The library's own
        // picker screen lets the user select several images and returns all of them in this same
        // SELECT_RESULT list.
        String path = resultCode == RESULT_OK && data != null ? saveImage(data) : null;
        if (path != null) {
            ArrayList<String> images = new ArrayList<>();
            images.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, images));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** Path of a cache copy of the returned image, or null. */
    private String saveImage(Intent data) {
        File dir = new File(getCacheDir(), "image_selector");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try {
            if (onlyTakePhoto) {
                Bundle extras = data.getExtras();
                Object bitmap = extras != null ? extras.get("data") : null;
                if (!(bitmap instanceof Bitmap)) {
                    return null;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                return file.getAbsolutePath();
            }
            Uri uri = data.getData();
            if (uri == null) {
                return null;
            }
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
