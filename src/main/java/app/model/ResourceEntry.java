/*
 * Holds one mutable resource record: a name, a header map, enabled and locked flags, a file, a tag
 * and a scale factor. Every field is public and also has a plain getter and setter, so callers may
 * read or write either way, and no method checks or transforms a value.
 */
package app.model;

import java.io.File;
import java.util.Map;

public class ResourceEntry {
    public String name;
    public Map<String, String> headers;
    public boolean enabled;
    public boolean locked;
    public File file;
    public String tag;
    /**
     * Defaults to 1.0, but the constructor always overwrites it with the scale it is given.
     */
    public float scale = 1.0f;

    public ResourceEntry(String name, Map<String, String> headers, boolean enabled, float scale, boolean locked, File file, String tag){
        this.name = name;
        // Stores the caller's map reference itself, so later changes to that map show through
        // getHeaders.
        this.headers = headers;
        this.enabled = enabled;
        this.scale = scale;
        this.locked = locked;
        this.file = file;
        this.tag = tag;
    }

    public File getFile() { return file; }
    public Map<String, String> getHeaders() { return headers; }
    public String getTag() { return tag; }
    public float getScale() { return scale; }
    public String getName() { return name; }
    public boolean isLocked() { return locked; }
    public boolean isEnabled() { return enabled; }

    public void setLocked(boolean locked) { this.locked = locked; }
    public void setFile(File file) { this.file = file; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
    public void setTag(String tag) { this.tag = tag; }
    public void setScale(float scale) { this.scale = scale; }
    public void setName(String name) { this.name = name; }
}
