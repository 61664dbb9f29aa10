/*
 * Shows an explanation popup over a dark backdrop, with another user's avatar, a title built from
 * their name, a gender-specific description, and a link to start video verification. The link's
 * visibility depends on the current user's saved verification status, compared against entries of
 * a string array resource. The constructor binds data right away, so the views must be bound by
 * onCreateContentView before bindData runs.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.mine.activity.VideoVerifyActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import text.TextBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util.PreferenceHelper;

import razerdp.basepopup.BasePopupWindow;

/**
 *视频认证说明提示
 */
public class RealVerifyPop extends BasePopupWindow {
    @BindView(R.id.iv_real_pop_head)
    public CircleImageView ivHead;
    @BindView(R.id.tv_real_pop_head_title)
    public TextView tvTitle;
    @BindView(R.id.tv_real_pop_head_content)
    public TextView tvContent;
    @BindView(R.id.tv_real_pop_head_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_real_pop_head_verify)
    public TextView tvVerify;

    private Context context;

    public RealVerifyPop(Context context, String name, String gender, String headUrl) {
        super(context);
        this.context = context;
        setOutSideDismiss(true);
        setBackPressEnable(true);
        // The CC alpha dims the screen behind the content at about 80% opacity.
        setBackgroundColor(Color.parseColor("#CC000000"));
        bindData(name, gender, headUrl);
    }

    private void bindData(String name, String gender, String headUrl) {
        Glide.with(context).load(headUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
        tvTitle.setText(TextBuilder.of(name).append(context.getResources().getString(R.string.verify_title)).toString());
        // gender must be non-null; "MALE" appends " him." and any other value appends " her.".
        tvContent.setText(gender.equals("MALE") ? context.getResources().getString(R.string.verify_descripe) + " him." : context.getResources().getString(R.string.verify_descripe) + " her.");
        // Read from preferences; a missing status matches no entry, so the link stays visible.
        String status = PreferenceHelper.getInstance().getString("key_login_user_video_status");
        // The array needs at least five entries, since indexes 1 to 4 are read.
        String[] list = context.getResources().getStringArray(R.array.VideoVerifyStatus);
        boolean watingAduit = TextUtils.equals(list[2], status);
        boolean notPass = TextUtils.equals(list[3], status);
        boolean pass = TextUtils.equals(list[4], status);
        // A status equal to entry 1, 2 or 4 hides the link; entry 3, entry 0 or any other status
        // shows it.
        if(TextUtils.equals(list[1], status)||watingAduit||pass)
            tvVerify.setVisibility(View.GONE);
        else
            tvVerify.setVisibility(View.VISIBLE);
        tvVerify.setOnClickListener(view -> onVerifyClick(view));
        tvBtn.setOnClickListener(view -> onConfirmClick(view));
    }

    /**
     * Starts VideoVerifyActivity from the popup's context, then closes.
     */
    private void onVerifyClick(View view) {
        Intent intent = new Intent(context,VideoVerifyActivity.class);
        context.startActivity(intent);
        dismiss();
    }


    private void onConfirmClick(View view) {
        dismiss();
    }




    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_real_verify_explain_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
