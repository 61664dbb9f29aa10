/*
 * Eagerly created singleton whose one field carries the preview list between screens: the opener
 * sets it before starting the preview, which then reads it.
 */
package cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the photos to preview from the screen that opens the preview to the preview screen: the
 * list is kept here, in memory, instead of in the intent.
 */
public final class PhotoSelectionCache {

    private static final PhotoSelectionCache INSTANCE = new PhotoSelectionCache();

    private List<String> selectedPhotos = new ArrayList<>();

    private PhotoSelectionCache() {
    }

    public static PhotoSelectionCache getInstance() {
        return INSTANCE;
    }

    public List<String> getSelectedPhotos() {
        // The stored list itself, not a copy: changes by either screen reach both, and it stays
        // until replaced.
        return selectedPhotos;
    }

    public void setSelectedPhotos(List<String> photos) {
        selectedPhotos = photos;
    }
}
