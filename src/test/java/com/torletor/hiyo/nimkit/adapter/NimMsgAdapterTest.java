/*
 * Two Robolectric tests, run under a plain Application so the app's own application class is not
 * created. Each initialises NIMClient with a fixed login and builds either NimMsgAdapter or
 * CustomMessageListPanelEx straight onto a RecyclerView in a bare Activity. The Container passed
 * in carries NoProxy, so the adapter has a peer and session type to work with but no sending
 * behind it.
 */
package com.torletor.hiyo.nimkit.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.nimkit.message.CustomMessageListPanelEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A sent message with an odd bombType (burn after reading) shows the burn mark on the sender's
 * side of its row; an even one shows none. The chat's VIP state reaches the adapter's editable mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NimMsgAdapterTest {

    @Test
    public void burnMarkFollowsBombType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialised before any adapter is built, with a fixed login.
        NIMClient.init(activity, new LoginInfo("me", "token"), null);
        List<IMMessage> items = new ArrayList<>();
        // Odd bombType 3 comes first, so the mark is expected on child 0; even bombType 4 is
        // second, so child 1 is expected without it.
        items.add(message(3));
        items.add(message(4));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new NimMsgAdapter(list, items, new Container(activity, "peer", SessionTypeEnum.P2P, new NoProxy(), true)));
        // Measuring and laying out by hand at 480 by 4000 px lets both rows become children 0 and
        // 1 without waiting for a frame; the tall height leaves room for both.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_nim_message_item_send).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_nim_message_item_send).getVisibility());
    }

    @Test
    public void vipStateReachesTheAdapterWithoutRebind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NIMClient.init(activity, new LoginInfo("me", "token"), null);
        RecyclerView list = new RecyclerView(activity);
        // The panel looks up its list by this id, and findViewById on the list returns the list
        // itself.
        list.setId(R.id.messageListView);
        // Positional arguments: recordOnly true, so no observers are registered; remote false;
        // header, view model and top bean null, so the adapter is set without a ConcatAdapter.
        CustomMessageListPanelEx panel = new CustomMessageListPanelEx(new Container(activity, "peer", SessionTypeEnum.P2P, new NoProxy(), true),
                list, true, false, null, null, null);
        panel.setVipVisible(true, false);
        // The cast holds only because no header was given, so the RecyclerView's adapter is the
        // NimMsgAdapter itself.
        assertTrue(((NimMsgAdapter) list.getAdapter()).isEditable());
    }

    /**
     * The bombType goes into the message's remote extension map, which is where the adapter reads
     * it from in the test above.
     */
    private static IMMessage message(int bombType) {
        IMMessage message = MessageBuilder.createTextMessage("peer", SessionTypeEnum.P2P, "hello");
        Map<String, Object> extension = new HashMap<>();
        extension.put("bombType", bombType);
        message.setRemoteExtension(extension);
        return message;
    }

    /**
     * A ModuleProxy that sends nothing and ignores the panel callbacks, with long clicks allowed.
     */
    private static class NoProxy implements ModuleProxy {
        @Override
        public boolean sendMessage(IMMessage msg) {
            return false;
        }

        @Override
        public void onInputPanelExpand() {
        }

        @Override
        public void shouldCollapseInputPanel() {
        }

        @Override
        public boolean isLongClickEnabled() {
            return true;
        }

        @Override
        public void onItemFooterClick(IMMessage message) {
        }
    }
}
