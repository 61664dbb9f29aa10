/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served; the served 3.x moved its
 * classes): opens a gallery for an activity and reads the picked files out of the picker's
 * result intent, be it this library's list or the system picker's content URIs.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The result intent's extra that holds the picked files. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts the settings of a gallery showing the given kind of media (PictureMimeType codes). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    Activity getActivity() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable list = data == null ? null : data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (list instanceof List) {
            return (List<LocalMedia>) list;
        }
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(fromUri(clip.getItemAt(i).getUri(), data.getType()));
            }
        } else if (data.getData() != null) {
            result.add(fromUri(data.getData(), data.getType()));
        }
        return result;
    }

    private static LocalMedia fromUri(Uri uri, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setPath(uri.toString());
        media.setAndroidQToPath(uri.toString());
        media.setMimeType(mimeType);
        return media;
    }
}
