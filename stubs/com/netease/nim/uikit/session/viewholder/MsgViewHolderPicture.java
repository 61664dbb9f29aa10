// Stand-in for the NetEase IM UI kit: the row of a picture message (its image view is made in
// code); shows the local file, else the url.
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * Unlike the UI kit's picture holder, which inflates a layout resource, this stub returns 0 as its
 * layout and builds a tagged thumbnail in code, 40% of the screen wide.
 */
public class MsgViewHolderPicture extends MsgViewHolderBase {
    protected MsgThumbImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(Context context) {
        MsgThumbImageView imageView = new MsgThumbImageView(context);
        imageView.setTag("nim_message_item_thumb");
        int edge = (int) (ScreenUtil.screenWidth * 0.4);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(edge, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    @Override
    public void inflateContentView() {
        thumbnail = contentContainer == null ? null : (MsgThumbImageView) contentContainer.findViewWithTag("nim_message_item_thumb");
    }

    @Override
    public void bindContentView() {
        if (thumbnail == null || !(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String source = !TextUtils.isEmpty(attachment.getPath()) ? attachment.getPath() : attachment.getUrl();
        Glide.with(context).load(source).into(thumbnail);
    }
}
