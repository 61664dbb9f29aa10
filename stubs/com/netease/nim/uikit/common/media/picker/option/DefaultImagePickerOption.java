// Stand-in for the NetEase IM UI kit: the picker options the app starts from.
package com.netease.nim.uikit.common.media.picker.option;

public class DefaultImagePickerOption extends ImagePickerOption {
    private static final DefaultImagePickerOption INSTANCE = new DefaultImagePickerOption();

    public static DefaultImagePickerOption getInstance() {
        return INSTANCE;
    }
}
