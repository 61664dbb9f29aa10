/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): the settings
 * of one gallery request. forResult opens the system's document picker for the chosen kind of
 * media, with several files allowed in multiple selection mode; the activity gets the answer in
 * onActivityResult under the given request code and reads it with
 * PictureSelector.obtainMultipleResult. Each picked file (up to maxSelectNum, none over
 * queryMaxFileSize) is copied into the app's files, which gives its path and Android Q path;
 * a picture is then cropped to the aspect ratio's centred frame when crop was asked for (the
 * cut path) and, when compression was asked for, re-encoded at compressQuality if it is over
 * minimumCompressSize (the compress path; a smaller one is its own compressed copy). Settings
 * that only shape the library's own screens (theme, columns, preview) are kept but change
 * nothing here.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    /** The kinds of media openGallery takes (PictureMimeType's codes). */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AUDIO = 3;

    private static final String TAG = "PictureSelector";

    private final PictureSelector selector;
    private final int chooseMode;
    private Context appContext;

    private ImageEngine imageEngine;
    private int themeStyleId;
    private boolean camera = true;
    private boolean gif;
    private boolean weChatStyle;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int maxVideoSelectNum;
    private float queryMaxFileSize;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean singleDirectReturn;
    private boolean previewImage;
    private boolean enableCrop;
    private int compressQuality = 80;
    private boolean compress;
    private int minimumCompressSize;
    private boolean originalImageControl;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean withVideoImage;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    /**
     * The engine is kept but never called, since the system picker draws its own thumbnails.
     */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    /**
     * The flag is only stored: this stub adds no camera choice of its own, whereas the library's
     * grid shows a camera tile first when it is true.
     */
    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    /**
     * Only stored, so the document picker still offers GIF files; the library leaves GIFs out of
     * its grid when this is false.
     */
    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
        this.weChatStyle = weChatStyle;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Stored but never checked, so fewer picks than this still come back; the library's picker
     * will not confirm with fewer than the minimum.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /**
     * Only stored: videos are counted against maxSelectNum like any other file, not against a
     * limit of their own.
     */
    public PictureSelectionModel maxVideoSelectNum(int maxVideoSelectNum) {
        this.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    /** Largest file to offer, in megabytes. */
    public PictureSelectionModel queryMaxFileSize(float megabytes) {
        this.queryMaxFileSize = megabytes;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean singleDirectReturn) {
        this.singleDirectReturn = singleDirectReturn;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
        return this;
    }

    public PictureSelectionModel isCompress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Files under this size, in kilobytes, are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kilobytes) {
        this.minimumCompressSize = kilobytes;
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean originalImageControl) {
        this.originalImageControl = originalImageControl;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean withVideoImage) {
        this.withVideoImage = withVideoImage;
        return this;
    }

    /** Opens the picker; the activity gets the picked files back under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        appContext = activity.getApplicationContext();
        PictureSelector.setLastRequest(this);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        switch (chooseMode) {
            case TYPE_IMAGE:
                intent.setType("image/*");
                break;
            case TYPE_VIDEO:
                intent.setType("video/*");
                break;
            case TYPE_AUDIO:
                intent.setType("audio/*");
                break;
            default:
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                break;
        }
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Copies the picked content into the app's files and makes the asked-for cut and compressed copies. */
    List<LocalMedia> copyPicked(List<Uri> uris) {
        List<LocalMedia> result = new ArrayList<>();
        if (appContext == null) {
            return result;
        }
        File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(appContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "no folder for picked files: " + dir);
            return result;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String stamp = String.valueOf(System.currentTimeMillis());
        for (Uri uri : uris) {
            // The limit is applied only after the pick, by dropping the extra files, where the
            // library stops the user at maxSelectNum in its grid; a maximum of zero still lets one
            // file through.
            if (result.size() >= Math.max(1, maxSelectNum)) {
                break;
            }
            String base = stamp + "_" + result.size();
            LocalMedia media;
            try {
                media = copy(resolver, uri, dir, base);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "can't read picked " + uri, e);
                continue;
            }
            // The library hides files over this size from its list; here a too-large file is
            // picked, copied, then deleted and left out without notice.
            if (queryMaxFileSize > 0 && media.getSize() > queryMaxFileSize * 1024 * 1024) {
                new File(media.getPath()).delete();
                continue;
            }
            String mimeType = media.getMimeType();
            if (mimeType == null || mimeType.startsWith("image")) {
                String picture = media.getPath();
                if (enableCrop) {
                    File cut = new File(dir, "CROP_" + base + ".jpg");
                    picture = crop(picture, cut) ? cut.getPath() : picture;
                    media.setCutPath(picture);
                }
                // Compression here keeps the picture's full width and height and only re-encodes
                // it as JPEG, whereas the library's compressor also scales the picture down.
                if (compress) {
                    File small = new File(dir, "COMPRESS_" + base + ".jpg");
                    boolean large = new File(picture).length() > minimumCompressSize * 1024L;
                    media.setCompressPath(large && encode(decode(picture), small)
                            ? small.getPath() : picture);
                }
            }
            result.add(media);
        }
        return result;
    }

    private static LocalMedia copy(ContentResolver resolver, Uri uri, File dir, String base) throws IOException {
        String mimeType = typeOf(resolver, uri);
        String name = displayName(resolver, uri);
        try (InputStream raw = resolver.openInputStream(uri)) {
            if (raw == null) {
                throw new IOException("no content");
            }
            InputStream in = new BufferedInputStream(raw);
            if (mimeType == null) {
                mimeType = URLConnection.guessContentTypeFromStream(in);
            }
            if (mimeType == null && name != null) {
                mimeType = URLConnection.guessContentTypeFromName(name);
            }
            File file = new File(dir, "PICK_" + base + extension(mimeType, name));
            long size = 0;
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    size += n;
                }
            }
            // Only path, Android Q path, MIME type and size are filled; width, height and
            // duration, which the library sets on each LocalMedia, stay at their defaults.
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Both paths name the app's copy; in the library, path is the content uri on Android
            // 10 and later, and the Android Q path is the app's copy there.
            media.setAndroidQToPath(file.getPath());
            media.setMimeType(mimeType);
            media.setSize(size);
            return media;
        }
    }

    private static String typeOf(ContentResolver resolver, Uri uri) {
        try {
            return resolver.getType(uri);
        } catch (RuntimeException e) {
            return null; // a provider that tells no type; the content tells it
        }
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // a provider that tells no name
        }
        return null;
    }

    private static String extension(String mimeType, String name) {
        if (name != null && name.lastIndexOf('.') > 0) {
            return name.substring(name.lastIndexOf('.'));
        }
        if (mimeType != null && mimeType.matches("[a-z]+/[a-z0-9]+")) {
            String sub = mimeType.substring(mimeType.indexOf('/') + 1);
            return "." + ("jpeg".equals(sub) ? "jpg" : sub);
        }
        return "";
    }

    /** Cuts the largest centred frame of the aspect ratio (the whole picture without one) into cut. */
    private boolean crop(String picture, File cut) {
        Bitmap source = decode(picture);
        if (source == null) {
            Log.e(TAG, "can't decode " + picture + " to crop it");
            return false;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                width = (int) Math.max(1, (long) height * aspectRatioX / aspectRatioY);
            } else {
                height = (int) Math.max(1, (long) width * aspectRatioY / aspectRatioX);
            }
        }
        Bitmap frame = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        return encode(frame, cut);
    }

    private static Bitmap decode(String picture) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(picture))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the bitmap to the file as a JPEG at compressQuality. */
    private boolean encode(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, out);
        } catch (IOException e) {
            Log.e(TAG, "can't write " + file, e);
            return false;
        }
    }
}
