/*
 * Base screen for chat sessions; each subclass supplies the message fragment through
 * createMessageFragment. During initBundle, the screen reads the peer account and an optional
 * SessionCustomization from the launching intent. Any option buttons from that customization are
 * placed in the action bar, and then the subclass builds the fragment. Activity results go to both
 * the fragment and the customization. Back presses go to the fragment first, and the screen
 * handles them only when the fragment declines. replaceFragment helpers let subclasses swap
 * fragments into a container, tagged by class name.
 */
package com.torletor.hiyo.nimkit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.nim.uikit.common.util.sys.ReflectionUtil;
import com.netease.nim.uikit.session.SessionCustomization;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.library.base.mvp.BaseFragment;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;

import java.util.List;

/**
 * <p/>
 * 聊天界面基类
 * 底层fragment, 由子类具体实现
 * <p/>
 */
abstract public class BaseNimMessageActivity extends BaseCustomActivity {

    /**
     * Peer account read from the "account" intent extra; it is passed to option buttons on each
     * click.
     */
    public String account;
    private NimMessageFragment messageFragment;        // 聊天消息历史界面

    /**
     * Read from the "customization" intent extra; it may be null, and every use checks for that.
     */
    private SessionCustomization customization;


    /**
     * Does nothing when the list is null or empty or when the screen has no support action bar.
     */
    private void addOptionButtons(BaseNimMessageActivity activity, List<SessionCustomization.OptionsButton> buttons) {
        if (buttons == null || buttons.size() == 0) {
            return;
        }

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // Both flags are needed so the inflated button row shows beside the title instead of
        // replacing it.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        // The layout is inflated without a parent; its size comes from the ActionBar.LayoutParams
        // given to setCustomView.
        LinearLayout customLayout = (LinearLayout) LayoutInflater
                .from(activity).inflate(R.layout.nim_action_bar_custom_view,
                        null);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        ImageButton button;

        // Buttons are added left to right in list order, each with the shared selector background.
        for (final SessionCustomization.OptionsButton b: buttons) {
            button = new ImageButton(activity);
            button.setImageResource(b.iconId);
            button.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
            // Each listener captures its own button entry, and the lambda reads account when
            // clicked, not when the button is built.
            button.setOnClickListener(view -> onOptionButtonClick(b, view));
            customLayout.addView(button, layoutParam);
        }

        // The whole row is pinned to the right edge of the action bar and centred vertically.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        actionBar.setCustomView(customLayout, params);
    }

    private void onOptionButtonClick(SessionCustomization.OptionsButton button, View v) {
        button.onClick(this, v, account);
    }

    /**
     * Reflectively calls the FragmentManager's noteStateNotSaved, clearing its saved-state flag so
     * the default back handling does not fail when run after state was saved.
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        ReflectionUtil.invokeMethod(getSupportFragmentManager(), "noteStateNotSaved", null);
    }

    /**
     * Called once from initBundle, after parseIntent, so account and customization are already set
     * when a subclass builds its fragment.
     */
    public abstract NimMessageFragment createMessageFragment();

    private void parseIntent() {
        account = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        if (customization != null) {
            addOptionButtons(this, customization.buttons);
        }
    }

    public BaseFragment replaceFragment(@IdRes int containerViewId, BaseFragment fragment){
        return replaceFragmentWithStack(containerViewId, fragment,false );
    }

    public BaseFragment replaceFragmentWithStack(@IdRes int containerViewId, BaseFragment fragment, boolean addToBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // The fragment's class simple name is its tag, so two fragments of one class in a
        // container share a tag.
        fragmentTransaction.replace(containerViewId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        try {
            // State-loss commits are allowed, so a replace made after onSaveInstanceState still
            // goes ahead instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // commit failures are ignored
        }
        return fragment;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // parseIntent must run before createMessageFragment; the reason is given on
        // createMessageFragment.
        parseIntent();
        messageFragment = createMessageFragment();
    }

    /**
     * Forwards activity results to the message fragment and the session customization.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment gets the result first, then the customization; each is skipped when null.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment may consume back; only when it is missing or returns false does the screen
        // run its own back handling.
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            invokeFragmentManagerNoteStateNotSaved();
            super.onBackPressed();
        }
    }

    public void showKeyboard(boolean isShow){
        // 显示或者隐藏键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (isShow) {
            // With no focused view there is nothing to attach the keyboard to, so the keyboard is
            // forced open with a toggle.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }

        } else {
            // Hiding needs a focused view for its window token; without focus the call does
            // nothing.
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
