// Stand-in for the NetEase IM UI kit: a round avatar view that loads a user's avatar from the
// profile the kit's user-info provider gives.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeadImageView extends CircleImageView {
    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        loadAvatar(info == null ? null : info.getAvatar());
    }

    public void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            // In this stub an account without an avatar shows no image, where the kit's view falls
            // back to its default avatar.
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(url).into(this);
    }
}
