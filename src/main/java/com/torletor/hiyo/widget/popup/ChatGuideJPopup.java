/*
 * Shows a popup recommending a nearby user. It loads the avatar, picks a title image by sex, shows
 * the online label only when there is an active time, and prints name and age with optional
 * recommendation tags. Tapping the action button or the content area opens a chat tagged with
 * btnFrom and then dismisses. The close icon and the back-press rule both depend on actionType.
 * bindLifecycleOwner subscribes to the app-wide SharedViewModel so that a true selectedState
 * dismisses the popup. Unlike the quick-match popup, dismissing here posts no refresh event.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.GuideMsgBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.BaseTagAdapter;

import app.adapter.EditableTagAdapter;
import app.chat.ChatIntentBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideJPopup extends BasePopupWindow {
    private Context context;
    private ImageView titleImage;
    private CircleImageView avatarView;
    private TextView onlineText;
    private TextView nameText;
    private CustomTagFlowLayout tagLayout;
    private TextView actionButton;
    private ImageView closeView;
    private ConstraintLayout contentLayout;
    private Drawable iconDrawable;

    private SharedViewModel sharedViewModel;


    /**
     * Has no back-press argument; bindData sets back press from actionType alone.
     */
    public ChatGuideJPopup(Context context, final GuideMsgBean bean) {
        super(context);
        this.context = context;
        bindData(bean);
        setBackgroundColor(Color.parseColor("#f2000000"));
    }


    /**
     * Values 1 and 2 only dismiss. Value 3 opens the chat tagged with closeFrom instead of
     * btnFrom, then dismisses. Any other value leaves the popup open.
     */
    private void onCloseAction(int actionType, final GuideMsgBean bean, View v) {
        switch (actionType) {
            case 1:
            case 2:
                dismiss();
                break;
            case 3:
                new ChatIntentBuilder(context, bean.getAccountId())
                        .withFrom(bean.getCloseFrom()).open();
                dismiss();
                break;
        }
    }

    private void bindData(final GuideMsgBean bean) {
        titleImage = findViewById(R.id.tv_pop_chat_j_title);
        avatarView = findViewById(R.id.iv_pop_chat_j_head);
        onlineText = findViewById(R.id.tv_pop_chat_j_online);
        nameText = findViewById(R.id.tv_pop_chat_j_name);
        tagLayout = findViewById(R.id.flow_pop_chat_j);
        actionButton = findViewById(R.id.tv_pop_chat_j_btn);
        closeView = findViewById(R.id.iv_pop_chat_j_close);
        contentLayout = findViewById(R.id.ct_pop_chat_j_content);

        Glide.with(context).load(bean.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView);
        // The comparison is exact and case-sensitive, and calling equals on the literal tolerates
        // a null sex. Any value other than "MALE", including null, selects the she image.
        if ("MALE".equals(bean.getSex())) {
            titleImage.setImageResource(R.mipmap.icon_he_is_near_by);
        } else {
            titleImage.setImageResource(R.mipmap.icon_she_is_near_by);
        }

        // Only the visibility is decided here; the label's text comes from the layout.
        if (TextUtils.isEmpty(bean.getActiveTime())) {
            onlineText.setVisibility(View.GONE);
        } else {
            onlineText.setVisibility(View.VISIBLE);
        }

        // Falls back to the hook_up string resource when the bean has no button name.
        if (TextUtils.isEmpty(bean.getBtnName())) {
            actionButton.setText(R.string.hook_up);
        } else {
            actionButton.setText(bean.getBtnName());
        }

        // The separator is a full-width comma; for example, age 23 gives "<nickname>，23 y.o.".
        nameText.setText(bean.getNickName() + "，" + bean.getAge() + " y.o.");

        // The adapter is set only for a non-null, non-empty list; otherwise the flow layout keeps
        // no adapter. With setSelectable(false), the tags are display-only.
        if (bean.getRecReasons() != null && bean.getRecReasons().size() != 0) {
            List<String> list = bean.getRecReasons();
            BaseTagAdapter<String> adapter = new EditableTagAdapter(context, list, 5);
            adapter.setSelectable(false);
            tagLayout.setAdapter(adapter);
        }

        actionButton.setOnClickListener(v -> {
            onActionClick(bean, v);
        });

        // A tap on the content area behaves exactly like the action button.
        contentLayout.setOnClickListener(v -> {
            onContentClick(bean, v);
        });

        // actionType 1 shows the close icon and blocks back press, so closing goes through
        // onCloseAction. Any other value hides the icon and lets back dismiss.
        int actionType = bean.getActionType();
        if (actionType == 1) {
            closeView.setVisibility(View.VISIBLE);
            setBackPressEnable(false);
        } else {
            closeView.setVisibility(View.GONE);
            setBackPressEnable(true);
        }
        closeView.setOnClickListener(v -> {
            onCloseAction(actionType, bean, v);
        });
    }

    /**
     * Only a true value dismisses; false is ignored.
     */
    private void onDismissSignal(Boolean aBoolean) {
        if (aBoolean) {
            dismiss();
        }
    }

    private void onActionClick(GuideMsgBean bean, View v) {
        new ChatIntentBuilder(context, bean.getAccountId())
                .withFrom(bean.getBtnFrom()).open();
        dismiss();
    }

    private void onContentClick(GuideMsgBean bean, View v) {
        new ChatIntentBuilder(context, bean.getAccountId())
                .withFrom(bean.getBtnFrom()).open();
        dismiss();
    }


    /**
     * Takes the app-wide SharedViewModel from MyApplication and dismisses whenever selectedState
     * emits true while lifecycleOwner is active.
     */
    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        sharedViewModel.getSelectedState().observe(lifecycleOwner, aBoolean -> {
            onDismissSignal(aBoolean);
        });
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    /**
     * Lets the base implementation dismiss when back press is enabled, and always consumes the
     * event.
     */
    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_guide_j_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
