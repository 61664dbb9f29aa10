// Stand-in for the NetEase IM UI kit: the avatar cache. Avatars load through Glide, which keeps
// its own cache; building the kit's cache clears what Glide kept in memory for the last account.
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.bumptech.glide.Glide;

public class ImageLoaderKit {
    private final Context context;

    public ImageLoaderKit(Context context) {
        this.context = context;
    }

    public void buildImageCache() {
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }
}
