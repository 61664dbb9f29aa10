package com.torletor.hiyo.ui.chats.fragment;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.torletor.hiyo.ui.main.activity.MainActivity;

import java.util.List;

/**
 * Result handler for queryRecentContacts2. A non-200 code or null list changes nothing, leaving
 * contactsLoaded false so a later request retries. Known clear times route the list through
 * pruning, which finishes loading itself.
 */
public class RecentQueryCallback extends RequestCallbackWrapper<List<RecentContact>> {
    public final RecentChatsFragment fragment;
    public final boolean refresh;

    public RecentQueryCallback(RecentChatsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int code, List<RecentContact> list, Throwable th) {
        if (th != null) {
            th.printStackTrace();
        }
        if (code != ResponseCode.RES_SUCCESS || list == null) {
            return;
        }
        RecentChatsFragment.setPendingContacts(fragment, list);
        Log.e("recent", "查询联系人结束==" + System.currentTimeMillis());
        if (RecentChatsFragment.getNormalClearTime(fragment) != 0L) {
            RecentChatsFragment.updateContactsAfterClear(fragment, list);
        } else {
            RecentChatsFragment.setContactsLoaded(fragment, true);
            if (fragment.isAdded()) {
                RecentChatsFragment.onRecentContactsLoadedFromFragment(fragment);
            }
            fragment.showGuideIfNeeded(RecentChatsFragment.getRecentContacts(fragment));
        }
        // refresh false hides the main activity's user head.
        if (!refresh && (fragment.getActivity() instanceof MainActivity)) {
            ((MainActivity) fragment.getActivity()).showUserHead(false, null);
        }
        fragment.showGuideIfNeeded(RecentChatsFragment.getRecentContacts(fragment));
    }
}
