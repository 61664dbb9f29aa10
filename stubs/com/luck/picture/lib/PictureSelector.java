/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served; the served 3.x moved its
 * classes): opens a gallery for an activity and reads the picked files out of the picker's
 * result intent (the system picker's content URIs), copied into the app's own files with the
 * crop and compression that the request asked for (see PictureSelectionModel).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The request last opened, whose settings shape its result (the library keeps one too). */
    private static PictureSelectionModel lastRequest;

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

    static synchronized void setLastRequest(PictureSelectionModel request) {
        lastRequest = request;
    }

    /**
     * The files picked for the last request, each copied into the app's files; empty when
     * nothing was picked or no request was opened.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        PictureSelectionModel request;
        synchronized (PictureSelector.class) {
            request = lastRequest;
        }
        return request == null ? new ArrayList<>() : request.copyPicked(uris);
    }
}
