// Stand-in for the esafirm ImagePicker: asks the system for one image (ACTION_GET_CONTENT) and reads the
// picked Uri back from the result Intent.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

public class ImagePicker {
    private final Activity activity;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker single() {
        return this; // ACTION_GET_CONTENT returns a single item unless asked for more
    }

    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    public static Image getFirstImageOrNull(Intent data) {
        Uri uri = data == null ? null : data.getData();
        return uri == null ? null : new Image(uri.getLastPathSegment(), uri.getPath());
    }
}
