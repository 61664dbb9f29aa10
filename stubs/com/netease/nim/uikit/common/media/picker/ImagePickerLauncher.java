// Stand-in for the NetEase IM UI kit: opens the system's camera or image chooser (the kit's own
// picker screens are not part of the stand-in). The result comes back to the activity's
// onActivityResult with the given request code.
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;

public class ImagePickerLauncher {
    /**
     * The option and titleId are unused here, so none of the kit's crop or size settings apply.
     */
    public static void takePhoto(Activity activity, int requestCode, ImagePickerOption option, int titleId) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void pickImage(Activity activity, int requestCode, ImagePickerOption option, int titleId) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(option.getPickType() == ImagePickerOption.PickType.Video ? "video/*"
                : option.getPickType() == ImagePickerOption.PickType.All ? "*/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, option.isMultiMode());
        activity.startActivityForResult(Intent.createChooser(intent, titleId == 0 ? null : activity.getString(titleId)), requestCode);
    }
}
