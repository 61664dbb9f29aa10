/*
 * Renders a chat message that carries a location attachment as a bubble with a placeholder map
 * thumbnail and, when present, an address line. inflateContentView looks up the views and
 * bindContentView fills them. bindContentView caps the text width at 60% of the screen and shows
 * the address with any trailing map URL removed. The same bounding width is used to scale the
 * thumbnail. A click opens ShowLocationActivity with the attachment's coordinates and the same
 * cleaned address.
 */
package app.wechatmsg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.location.ShowLocationActivity;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import image.ImageLoader;
import util.DensityUtils2;

public class LocationViewHolder extends MsgViewHolderBase {
    private TextView nameView;
    private TextView addressView;
    private MsgThumbImageView thumbnailView;

    public LocationViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public     int leftBackground() {
        return 0;
    }

    @Override
    public    int rightBackground() {
        return 0;
    }

    @Override
    public    int getContentResId() {
        return R.layout.nim_msg_item_location;
    }

    @Override
    public     void inflateContentView() {
        nameView = findViewById(R.id.tv_nim_msg_location_name);
        addressView = findViewById(R.id.tv_nim_msg_location_address);
        thumbnailView = findViewById(R.id.thiv_msg_item_location_image);
    }

    @Override
    public    void bindContentView() {
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);

        // The cast assumes this holder is bound only to messages whose attachment is a
        // LocationAttachment, otherwise it throws ClassCastException.
        String address = ((LocationAttachment) message.getAttachment()).getAddress();

        // Both texts share the thumbnail's width limit, for example 648 px on a 1080 px wide
        // screen.
        int defEdge = getLocationDefEdge();
        nameView.setMaxWidth(defEdge);
        addressView.setMaxWidth(defEdge);
        // A null or empty address leaves only the thumbnail, with both text views hidden.
        if (TextUtils.isEmpty(address)) {
            this.hideTextsAndLoad(defEdge);
        } else {
            // nameView is hidden on this path too, so only the cleaned address text is ever shown.
            nameView.setVisibility(View.GONE);
            addressView.setVisibility(View.VISIBLE);
            addressView.setText(stripMapUrl(address));
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) thumbnailView.getLayoutParams();
        boolean isReceivedMessage = isReceivedMessage();
        int margin = DensityUtils2.dp2px(context, 1.0);
        // The 1 dp margins take effect through the setLayoutParams call below, which also requests
        // a new layout.
        layoutParams.setMarginStart(margin);
        layoutParams.setMarginEnd(margin);
        this.loadThumbnail(defEdge);
        thumbnailView.setLayoutParams(layoutParams);
    }

    @Override
    public   void onItemClick() {
        LocationAttachment locationAttachment = (LocationAttachment) message.getAttachment();
        double longitude = locationAttachment.getLongitude();
        double latitude = locationAttachment.getLatitude();
        String address = locationAttachment.getAddress();

        // Uses the same stripping as the bubble text, so the opened screen shows the address
        // without the appended URL.
        ShowLocationActivity.start(context, longitude, latitude, stripMapUrl(address));
    }

    private boolean isHttpUrl(@NonNull String url) {
        return url.startsWith("http");
    }

    /**
     * The sender appends the map picture's URL after the last comma (LocationResultObserver); the
     * text shown is what comes before it.
     */
    private String stripMapUrl(String address) {
        // For "A,B,httpx" the last comma is at 3 and "httpx" starts with "http", so "A,B" is
        // returned. "A,B" has "B" after its comma and stays unchanged. A null address is returned
        // as null. A space after the comma prevents the match.
        int index = address == null ? -1 : address.lastIndexOf(',');
        if (index >= 0 && isHttpUrl(address.substring(index + 1))) {
            return address.substring(0, index);
        }
        return address;
    }

    private void loadThumbnail(int defEdge) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.nim_location_bk);
        int imageW = drawable.getIntrinsicWidth();
        int imageH = drawable.getIntrinsicHeight();
        // 14 dp is used as the rounded-corner radius, with a margin of 0.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);
        if (imageW <= 0 || imageH <= 0) {
            // No usable intrinsic size: fall back to a 2:1 thumbnail
            ImageLoader.with(context).load(R.drawable.nim_location_bk).override(defEdge, defEdge / 2)
                    .transform(new RoundedCornersTransformation(padding, 0))
                    .into(thumbnailView);
        } else {
            // Keep the drawable's aspect ratio at the default width
            int thumbnailNewHeight = imageH * defEdge / imageW;
            ImageLoader.with(context).load(R.drawable.nim_location_bk).override(defEdge, thumbnailNewHeight)
                    .transform(new RoundedCornersTransformation(padding, 0))
                    .into(thumbnailView);

        }
    }

    private int getLocationDefEdge() {
        // The result is truncated toward zero, so 0.6 of 1081 px gives 648.
        return (int) (ScreenUtil.screenWidth * 0.6);
    }


    private void hideTextsAndLoad(int defEdge) {
        nameView.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        this.loadThumbnail(defEdge);
    }
}
