// Stand-in for the BigImageViewPager library (cc.shinichi.library, not served by Maven Central):
// only the members this app calls.
// Not reproduced: the in-app zoomable pager; start() hands the image at the index to the system viewer.
package cc.shinichi.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextWeakReference = new WeakReference<>(null);
    private List<String> imageList = new ArrayList<>();
    private int index;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(@NonNull Context context) {
        this.contextWeakReference = new WeakReference<>(context);
        return this;
    }

    public ImagePreview setImageList(@NonNull List<String> imageList) {
        this.imageList = new ArrayList<>(imageList);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /** Opens the image at the index with ACTION_VIEW; does nothing without a context or an image there. */
    public void start() {
        Context context = contextWeakReference.get();
        if (context == null || index < 0 || index >= imageList.size()) {
            return;
        }
        Uri uri = Uri.parse(imageList.get(index));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no viewer installed
        }
    }
}
