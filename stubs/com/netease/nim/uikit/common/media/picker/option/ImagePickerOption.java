// Stand-in for the NetEase IM UI kit: how the image picker is opened.
package com.netease.nim.uikit.common.media.picker.option;

import java.io.Serializable;

public class ImagePickerOption implements Serializable {
    public enum PickType {
        Image, Video, All
    }

    private boolean showCamera = true;
    private PickType pickType = PickType.Image;
    private boolean multiMode = true;
    private int selectMax = 9;

    public ImagePickerOption setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePickerOption setPickType(PickType pickType) {
        this.pickType = pickType;
        return this;
    }

    public ImagePickerOption setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public ImagePickerOption setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        return this;
    }

    public PickType getPickType() {
        return pickType;
    }

    public boolean isMultiMode() {
        return multiMode;
    }
}
