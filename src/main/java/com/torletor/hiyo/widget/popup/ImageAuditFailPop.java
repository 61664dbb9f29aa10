/*
 * Tells the user that an uploaded image failed review; tapping outside does not close it. The
 * constructor finds the views and sets the button label from the re-upload flag. bindAuditInfo
 * then fills the hint icon, margins, preview and two description lines, depending on whether the
 * image was an avatar. The action button opens the profile editing screen, closes the popup and
 * notifies an optional AuditCallback.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mine.activity.EditInfoActivity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

import callback.AuditCallback;

import util.DensityUtils2;
import util.SpanBuilder;

public class ImageAuditFailPop extends BasePopupWindow {
    private ImageView hintImage;
    private ImageView urlImage;
    private ImageView dismissView;
    private TextView desc01Text;
    private TextView desc02Text;
    private TextView actionButton;
    private TextView bottomDirText;
    /**
     * Optional; onActionClick skips it when null.
     */
    private AuditCallback callback;
    /**
     * Fixed at construction; it switches the button between the re-upload and go-see labels, and
     * shows the bottom hint only for re-upload.
     */
    private boolean isReUpload;
    private String auditUrl;
    private boolean isAvatar;
    private Context context;

    /**
     * Defaults to the variant without re-upload.
     */
    public ImageAuditFailPop(Context context) {
        this(context, false);
    }

    public ImageAuditFailPop(Context context, boolean reUpload) {
        super(context);
        this.context = context;
        isReUpload = reUpload;
        setOutSideDismiss(false);
        // initViews looks up views in the layout created by onCreateContentView, so it must follow
        // super(context).
        initViews();

    }

    private void initViews() {
        dismissView = findViewById(R.id.iv_pop_image_fail_dismiss);
        urlImage = findViewById(R.id.iv_pop_image_fail_url);
        hintImage = findViewById(R.id.iv_pop_image_fail_hint);
        desc01Text = findViewById(R.id.tv_pop_image_fail_desc_01);
        desc02Text = findViewById(R.id.tv_pop_image_fail_desc_02);
        actionButton = findViewById(R.id.tv_pop_image_fail_btn);
        bottomDirText = findViewById(R.id.iv_pop_image_fail_bottom_dir);

        if (isReUpload) {
            actionButton.setText(R.string.reUpload);
            bottomDirText.setVisibility(View.VISIBLE);
        } else {
            actionButton.setText(R.string.goto_see);
            bottomDirText.setVisibility(View.GONE);
        }

        dismissView.setOnClickListener(v -> onDismissClick(v));
        actionButton.setOnClickListener(v -> onActionClick(v));
    }

    private void onDismissClick(View v) {
        dismiss();
    }

    /**
     * Opens the edit-info screen, closes the popup and only then calls onConfirm, so the callback
     * runs after dismissal has been requested.
     */
    private void onActionClick(View v) {
        List<String> photosString = new ArrayList<>();
        if (!TextUtils.isEmpty(auditUrl)) {
            photosString.add(auditUrl);
        }
        EditInfoActivity.start(context);
        dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_audit_fail_layout);
    }

    public AuditCallback getCallback() {
        return callback;
    }

    /**
     * Call after construction, since it writes to views found in initViews. For an avatar the red
     * hint icon gets zero margins and the url is loaded into the preview with 6dp rounded corners.
     * Otherwise the preview shows a fixed camera icon, the hint icon gets dp_8 right and dp_2
     * bottom margins, and the url is only stored.
     */
    public void bindAuditInfo(String url, boolean avatarFlag) {
        auditUrl = url;
        isAvatar = avatarFlag;

        SpanBuilder desc01Builder = new SpanBuilder();
        // The layout params are changed in place and set back on the view below so the new margins
        // take effect.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) hintImage.getLayoutParams();
        if (isAvatar) {
            desc01Builder.append(context.getString(R.string.your_avatar_isnot_compliant));
            hintImage.setImageResource(R.mipmap.ic_exclamation_red_stroke);
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;

            ImageLoader.from(context)
                    .load(url)
                    .transform(new RoundedCornersTransformation(DensityUtils2.dp2px(context, 6.0), 0))
                    .into(urlImage);
        } else {
            urlImage.setImageResource(R.mipmap.ic_camera_purplish);
            layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);

            desc01Builder.append(context.getString(R.string.album_photo_settings_are_unqualified));
            hintImage.setImageResource(R.mipmap.ic_exclamation_purplish);
        }
        hintImage.setLayoutParams(layoutParams);

        // The second line joins several string resources, with the real and clear words drawn bold
        // at 1.2x size in the blackd9 colour.
        SpanBuilder desc02Builder = new SpanBuilder()
                .append(context.getString(R.string.please_upload_youself))
                .appendStyled(context.getString(R.string.real), ContextCompat.getColor(context, R.color.blackd9), 1.2f, Typeface.BOLD)
                .append(" ")
                .appendStyled(context.getString(R.string.clear), ContextCompat.getColor(context, R.color.blackd9), 1.2f, Typeface.BOLD)
                .append(context.getString(R.string.photo));

        desc01Text.setText(desc01Builder.create());
        desc02Text.setText(desc02Builder.create());
    }

    public void setCallback(AuditCallback callback) {
        this.callback = callback;
    }
}
