/*
 * Wires the views found in the given root. The constructor assigns each action its index and the
 * container, then sets up the action pager and the input listeners. The container is shared state:
 * send, focus and expand all go through its proxy, and reset swaps it for the panel and every
 * action. The send button is visible only while the trimmed text is non-empty. Action results are
 * routed back by packing the action's index into the high bits of the request code.
 */
package com.torletor.hiyo.nimkit.extension;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;

import java.util.List;

import pager.ActionPagerHelper;

/**
 * The chat screen's input bar: the text box with its send button, and the panel of actions
 * (pictures, location, ...) that the more button opens and closes. A send hands a text message to the container's proxy; the send
 * button is hidden while the proxy checks it, and the proxy shows it again when the send is
 * refused. Activity results come back through onActivityResult to the action that asked.
 */
public class InputPanel {
    /**
     * Not final, because reset replaces it. The lambdas read this field at call time, so they
     * follow the new container.
     */
    private Container container;
    private final View rootView;
    /**
     * The list order sets each action's index, which onActivityResult uses to route results.
     * Reordering the list after construction would send results to the wrong action.
     */
    private final List<BaseAction> actions;
    private final Fragment fragment;
    private SessionCustomization customization;

    /**
     * findViewById gives null when the layout lacks an id, so the listeners and visibility helpers
     * check a view before using it.
     */
    private final EditText messageEditText;
    private final View sendMessageButton;
    private final View actionPager;
    private final View actionIndicator;

    public InputPanel(Container container, View rootView, List<BaseAction> actions, boolean showActions, Fragment fragment) {
        this.container = container;
        this.rootView = rootView;
        this.actions = actions;
        this.fragment = fragment;
        messageEditText = rootView.findViewById(R.id.editTextMessage);
        sendMessageButton = rootView.findViewById(R.id.buttonSendMessage);
        actionPager = rootView.findViewById(R.id.viewPager);
        actionIndicator = rootView.findViewById(R.id.actions_page_indicator);
        // initActions and initInput only use the views found above, so they must run after the
        // lookups.
        initActions(showActions);
        initInput();
    }

    private void initActions(boolean showActions) {
        for (int i = 0; i < actions.size(); i++) {
            // The index set here is the one onActivityResult recovers from the request code.
            // Action i is matched to results whose requestCode >> 8 equals i + 1.
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
        // The pager is set up only when requested and both views exist. Otherwise the actions
        // still get their container but have no pager to appear in.
        if (showActions && actionPager != null && actionIndicator != null) {
            ActionPagerHelper.setup(rootView, actions);
        }
        // The panel always starts hidden, whatever showActions was.
        setActionPanelVisible(false);
    }

    private void initInput() {
        if (sendMessageButton != null) {
            // Hidden at start because the box begins empty. The text watcher below shows it once
            // the text is not blank.
            sendMessageButton.setVisibility(View.GONE);
            sendMessageButton.setOnClickListener(v -> onSendClick());
        }
        View moreButton = rootView.findViewById(R.id.buttonMoreFuntionInText);
        if (moreButton != null) {
            moreButton.setOnClickListener(v -> toggleActionPanel());
        }
        if (messageEditText == null) {
            return;
        }
        // Focusing the text box closes the action panel and notifies the proxy, as
        // toggleActionPanel does when it opens the panel.
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setActionPanelVisible(false);
                container.proxy.onInputPanelExpand();
            }
        });
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (sendMessageButton != null) {
                    // Trimming keeps the button hidden for whitespace only. For example, "  "
                    // hides it and " hi " shows it.
                    sendMessageButton.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onSendClick() {
        String text = messageEditText.getText().toString();
        // Blank text is ignored. The watcher already keeps the button hidden in that case.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The untrimmed text is sent, so leading and trailing spaces stay in the message.
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        // hidden until the send is through (the proxy clears the text) or refused (it shows it again)
        sendMessageButton.setVisibility(View.GONE);
        // On true the text is cleared here, and the watcher then keeps the button hidden. On false
        // the text stays so it can be sent again.
        if (container.proxy.sendMessage(message)) {
            messageEditText.setText("");
        }
    }

    public EditText getEditText() {
        return messageEditText;
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    /** Points the panel and its actions at a new container; the actions stay the ones it was built with. */
    public void reset(Container container, SessionCustomization customization) {
        this.container = container;
        this.customization = customization;
        // Every action's container is replaced so later actions work on the new container, not the
        // old one.
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
    }

    /**
     * The panel counts as open only when the pager exists and is visible. Without a pager it
     * always reads as closed.
     */
    public boolean isExpanded() {
        return actionPager != null && actionPager.getVisibility() == View.VISIBLE;
    }

    public void toggleActionPanel() {
        // Toggling is decided by the pager's visibility. With no pager, show is always true.
        boolean show = !isExpanded();
        setActionPanelVisible(show);
        if (show) {
            // Opening hides the keyboard and notifies the proxy. Closing leaves the keyboard alone
            // and sends no notice.
            hideInputMethod();
            container.proxy.onInputPanelExpand();
        }
    }

    /** Hides the action panel and the keyboard; true when something was open. */
    public boolean collapse(boolean immediately) {
        // Read before hiding, because setActionPanelVisible(false) would make isExpanded false.
        boolean expanded = isExpanded();
        setActionPanelVisible(false);
        boolean keyboard = hideInputMethod();
        // An open panel always counts. A hidden keyboard counts only when immediately is true, so
        // with the panel closed and the keyboard up the result is true only with immediately.
        return expanded || (immediately && keyboard);
    }

    /** A result for an action's request goes to that action (its index is in the request code). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The high bits minus one give the action's index, so a code below 256 maps to -1 and is
        // ignored. For example, 0x203 gives index 1 and passes 3 to that action.
        int index = (requestCode >> 8) - 1;
        // Indexes outside the action list are dropped here.
        if (index < 0 || index >= actions.size()) {
            return;
        }
        // Only the low eight bits reach the action, so it receives its request code without the
        // index bits.
        actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }

    /**
     * Hides the keyboard when the screen pauses. The action panel keeps its state.
     */
    public void onPause() {
        hideInputMethod();
    }

    /**
     * Only the send listener is released here. The other listeners and the text watcher stay
     * attached to their views.
     */
    public void onDestroy() {
        if (sendMessageButton != null) {
            sendMessageButton.setOnClickListener(null);
        }
    }

    private void setActionPanelVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (actionPager != null) {
            actionPager.setVisibility(visibility);
        }
        if (actionIndicator != null) {
            actionIndicator.setVisibility(visibility);
        }
    }

    /**
     * Returns false when there is no text box or the fragment has no activity. Focus is cleared
     * before hiding, and the result is whatever hideSoftInputFromWindow reports.
     */
    private boolean hideInputMethod() {
        if (messageEditText == null || fragment.getActivity() == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        messageEditText.clearFocus();
        return imm != null && imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }
}
