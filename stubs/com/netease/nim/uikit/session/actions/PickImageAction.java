// Stand-in for the NetEase IM UI kit: an action that picks pictures (system chooser or camera)
// and hands each picked file to onPicked.
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.picker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A stub picker. A click opens the system chooser through ImagePickerLauncher. onActivityResult
 * turns the result into cache files and calls onPicked once for each file. The result can be a
 * clip list, a single uri or a camera bitmap, and a file uri is passed on without being copied.
 */
public abstract class PickImageAction extends BaseAction {
    protected static final int PICK_IMAGE_REQUEST = 4;
    /** Set by a picker that offers sending the picture as a snap chat (read once, then gone). */
    public static final String EXTRA_SNAP_CHAT = "snap_chat";

    private final boolean multiSelect;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file, boolean isSnapChat);

    @Override
    public void onClick() {
        showSelector(getTitleId(), makeRequestCode(PICK_IMAGE_REQUEST), multiSelect, false);
    }

    /**
     * Opens the chooser. snapChatEnabled and onlineAudit decide what a picker with a snap-chat
     * choice offers; the system chooser used here has none.
     */
    protected void showSelector(int titleId, int requestCode, boolean snapChatEnabled, boolean onlineAudit) {
        ImagePickerOption option = DefaultImagePickerOption.getInstance().setMultiMode(multiSelect);
        ImagePickerLauncher.pickImage(getActivity(), requestCode, option, titleId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the low byte is compared, because makeRequestCode put the action's index above it.
        if ((requestCode & 0xff) != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        boolean snapChat = data.getBooleanExtra(EXTRA_SNAP_CHAT, false);
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                File file = copyToCache(clip.getItemAt(i).getUri());
                if (file != null) {
                    onPicked(file, snapChat);
                }
            }
        } else if (data.getData() != null) {
            File file = copyToCache(data.getData());
            if (file != null) {
                onPicked(file, snapChat);
            }
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = saveToCache((Bitmap) data.getExtras().get("data"));
            if (file != null) {
                onPicked(file, snapChat);
            }
        }
    }

    private File copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(getActivity().getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private File saveToCache(Bitmap bitmap) {
        File file = new File(getActivity().getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
