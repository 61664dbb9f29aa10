/*
 * ViewModel holding UI event and state streams that screens observe; each is an UnPeekLiveData
 * written only through this class's setters. Getters return the read-only ProtectedUnPeekLiveData
 * type, so observers can subscribe but cannot post values. UnPeekLiveData, from the
 * UnPeek-LiveData library, does not replay a value that was already set to an observer that
 * registers later. This keeps one-off events from firing again when a screen subscribes late.
 */
package com.torletor.hiyo.ui.mvvm.event;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.torletor.hiyo.model.ChatPageBean;

public class SharedViewModel extends ViewModel {

    /**
     * None of the streams starts with a value, so observers receive nothing until the matching
     * setter runs.
     */
    private final UnPeekLiveData<Integer> pageIndex = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> showDialogEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<Integer> unreadCount = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> refreshEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> loadMoreEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> scrollToTopEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> networkState = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> dismissEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<String> keywordEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> loadingState = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> editMode = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> enableEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> visibleState = new UnPeekLiveData<>();
    /**
     * These three carry objects from the chat page model rather than flags or counts.
     */
    private final UnPeekLiveData<ChatPageBean.InstantChatBean> instantChatEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<ChatPageBean.VisitedMarketingBean> visitedMarketingEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<ChatPageBean.QuickMatchBean> quickMatchEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> onlineState = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> refreshState = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> hideState = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> forceUpdate = new UnPeekLiveData<>();
    private final UnPeekLiveData<Integer> badgeCount = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> clearEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> selectedState = new UnPeekLiveData<>();
    private final UnPeekLiveData<Boolean> expandEvent = new UnPeekLiveData<>();
    private final UnPeekLiveData<String> titleEvent = new UnPeekLiveData<>();

    /**
     * Every setter calls setValue, which LiveData requires on the main thread; a value produced on
     * a background thread must be moved to the main thread before calling these.
     */
    public void setExpandEvent(boolean hasExpand) {
        expandEvent.setValue(hasExpand);
    }


    public void setVisibleState(boolean hasVisible) {
        visibleState.setValue(hasVisible);
    }

    public void setEditMode(boolean editMode) {
        this.editMode.setValue(editMode);
    }

    public void setEnableEvent(boolean isEnable) {
        enableEvent.setValue(isEnable);
    }

    public void setLoadingState(boolean hasDisplay) {
        loadingState.setValue(hasDisplay);
    }

    public void setKeywordEvent(String keyword) {
        keywordEvent.setValue(keyword);
    }

    public void setDismissEvent(boolean hasDismiss) {
        this.dismissEvent.setValue(true);
    }

    public void setTitleEvent(String title) {
        titleEvent.setValue(title);
    }

    public void setRefreshEvent(boolean refresh) {
        refreshEvent.setValue(true);
    }

    /**
     * Counts are posted exactly as given with no range check, so zero or negative values reach
     * observers unchanged.
     */
    public void setUnreadCount(int unread) {
        this.unreadCount.setValue(unread);
    }

    public void setShowDialogEvent(boolean display) {
        showDialogEvent.setValue(true);
    }

    public void setScrollToTopEvent(boolean scroll) {
        scrollToTopEvent.setValue(scroll);
    }

    public void setNetworkState(boolean hasNetwork) {
        networkState.setValue(hasNetwork);
    }


    public void setLoadMoreEvent(boolean hasMore) {
        loadMoreEvent.setValue(true);
    }

    /**
     * The chat page objects are passed to setValue as given, so observers get the object the
     * caller supplied.
     */
    public void setInstantChatEvent(ChatPageBean.InstantChatBean instantChat) {
        instantChatEvent.setValue(instantChat);
    }

    public void setQuickMatchEvent(ChatPageBean.QuickMatchBean quickMatch) {
        quickMatchEvent.setValue(quickMatch);
    }

    public void setVisitedMarketingEvent(ChatPageBean.VisitedMarketingBean visitedMarketing) {
        visitedMarketingEvent.setValue(visitedMarketing);
    }

    public void setRefreshState(boolean refresh) {
        refreshState.setValue(refresh);
    }

    public void setOnlineState(boolean online) {
        this.onlineState.setValue(online);
    }

    public void setBadgeCount(int badge) {
        badgeCount.setValue(badge);
    }

    public void setHideState(boolean hide) {
        hideState.setValue(hide);
    }

    public void setForceUpdate(boolean force) {
        forceUpdate.setValue(force);
    }

    public void setClearEvent(boolean clear) {
        clearEvent.setValue(clear);
    }

    /**
     * The page index is posted as given, with no bounds check against any page count.
     */
    public void setPageIndex(int index) {
        this.pageIndex.setValue(index);
    }

    /**
     * Each getter returns the field itself under the read-only type, so every caller observes the
     * same instance.
     */
    public ProtectedUnPeekLiveData<Boolean> getRefreshState() {
        return refreshState;
    }

    public ProtectedUnPeekLiveData<Boolean> getEditMode() {
        return editMode;
    }

    public ProtectedUnPeekLiveData<Boolean> getEnableEvent() {
        return enableEvent;
    }

    public ProtectedUnPeekLiveData<Boolean> getVisibleState() {
        return visibleState;
    }

    public ProtectedUnPeekLiveData<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    public ProtectedUnPeekLiveData<Boolean> getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(boolean selected) {
        selectedState.setValue(selected);
    }

    public ProtectedUnPeekLiveData<String> getKeywordEvent() {
        return keywordEvent;
    }

    public ProtectedUnPeekLiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    public ProtectedUnPeekLiveData<ChatPageBean.InstantChatBean> getInstantChatEvent() {
        return instantChatEvent;
    }

    public ProtectedUnPeekLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public ProtectedUnPeekLiveData<Boolean> getShowDialogEvent() {
        return showDialogEvent;
    }

    public ProtectedUnPeekLiveData<Boolean> getOnlineState() {
        return onlineState;
    }

    public ProtectedUnPeekLiveData<Integer> getBadgeCount() {
        return badgeCount;
    }

    public ProtectedUnPeekLiveData<Integer> getPageIndex() {
        return pageIndex;
    }

    public ProtectedUnPeekLiveData<Boolean> getExpandEvent() {
        return expandEvent;
    }

    public ProtectedUnPeekLiveData<Boolean> getDismissEvent() {
        return dismissEvent;
    }

    public ProtectedUnPeekLiveData<String> getTitleEvent() {
        return titleEvent;
    }

    public ProtectedUnPeekLiveData<ChatPageBean.QuickMatchBean> getQuickMatchEvent() {
        return quickMatchEvent;
    }

    public ProtectedUnPeekLiveData<Boolean> getHideState() {
        return hideState;
    }

    public ProtectedUnPeekLiveData<Boolean> getScrollToTopEvent() {
        return scrollToTopEvent;
    }

    public ProtectedUnPeekLiveData<Boolean> getNetworkState() {
        return networkState;
    }

    public ProtectedUnPeekLiveData<Boolean> getForceUpdate() {
        return forceUpdate;
    }

    public ProtectedUnPeekLiveData<Boolean> getClearEvent() {
        return clearEvent;
    }

    public ProtectedUnPeekLiveData<Boolean> getLoadMoreEvent() {
        return loadMoreEvent;
    }

    public ProtectedUnPeekLiveData<ChatPageBean.VisitedMarketingBean> getVisitedMarketingEvent() {
        return visitedMarketingEvent;
    }
}
