/*
 * A mutable holder: name and cover are public fields, showCamera is fixed at construction, and the
 * photo list starts empty.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo folder of the picker: its name, the cover photo, its photos' paths, and whether the
 * picker shows the camera cell first.
 */
public class PickerConfig {

    public String name;
    public String coverPath;
    private final boolean showCamera;
    private final List<String> photoPaths = new ArrayList<>();

    public PickerConfig(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public List<String> getPhotoPaths() {
        // Returns the list itself, so callers fill the folder by adding to it and getCount
        // follows.
        return photoPaths;
    }

    public int getCount() {
        return photoPaths.size();
    }
}
