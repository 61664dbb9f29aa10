/*
 * Stand-in for PictureSelector 2.x's resource class (com.luck.picture.lib.R): the library's
 * resources are merged into the app's, so its ids are the app's ids for the same resources.
 */
package com.luck.picture.lib;

public final class R {

    public static final class raw {
        public static final int picture_music = com.torletor.hiyo.R.raw.picture_music;
    }
}
