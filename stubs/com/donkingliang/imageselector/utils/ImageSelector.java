// Stand-in for the ImageSelector library (com.github.donkingliang:ImageSelector, not served by Maven Central):
// only the members this app calls.
// Not reproduced: the in-app album grid, multi-select, preview and cropping. start() opens
// ImageSelectorActivity, which hands over to the system picker or camera and returns one image path
// under SELECT_RESULT. Like the library's own activity it must be declared in the app manifest.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    /** Result extra: ArrayList<String> of the chosen image file paths. */
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean isCrop;
        private float cropRatio = 1.0f;
        private boolean isSingle;
        private boolean canPreview = true;
        private boolean useCamera = true;
        private boolean onlyTakePhoto;
        private int maxSelectCount;

        private ImageSelectorBuilder() {
        }

        public ImageSelectorBuilder setCrop(boolean isCrop) {
            this.isCrop = isCrop;
            return this;
        }

        public ImageSelectorBuilder setCropRatio(float cropRatio) {
            this.cropRatio = cropRatio;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            this.canPreview = canPreview;
            return this;
        }

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /** Take a photo with the camera instead of opening the album. */
        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** The result reaches activity.onActivityResult(requestCode, RESULT_OK, data with SELECT_RESULT). */
        public void start(Activity activity, int requestCode) {
            // Only onlyTakePhoto reaches the activity; the crop, ratio, single, preview, camera
            // and max count settings are kept but never used, while the library applies them.
            Intent intent = new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.EXTRA_ONLY_TAKE_PHOTO, onlyTakePhoto);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
