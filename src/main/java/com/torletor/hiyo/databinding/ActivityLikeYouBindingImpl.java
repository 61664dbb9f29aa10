package com.torletor.hiyo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;

/**
 * Binds activity_like_you to a LikeYouViewModel (variable 24, vm) and the page's ClickHandler
 * (variable 17, lisenter). Every view is found by its id; the title, count and tip texts and the empty
 * text's visibility follow the view model's LiveData.
 */
public class ActivityLikeYouBindingImpl extends ActivityLikeYouBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.contentFrame, 2);
        sViewsWithIds.put(R.id.backImage, 3);
        sViewsWithIds.put(R.id.moreImage, 4);
        sViewsWithIds.put(R.id.boostView, 5);
        sViewsWithIds.put(R.id.bottomLayout, 6);
        sViewsWithIds.put(R.id.lovePopView, 7);
        sViewsWithIds.put(R.id.countText, 8);
        sViewsWithIds.put(R.id.emptyText, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.tipText, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // listeners
    private final View.OnClickListener mBackImageClick = new ClickListenerImpl(1);
    private final View.OnClickListener mBottomLayoutClick = new ClickListenerImpl(2);

    public ActivityLikeYouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLikeYouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.torletor.hiyo.widget.BoostView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.torletor.hiyo.widget.LovePopView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh flag so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setViewModel((com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel) variable);
        }
        else if (17 == variableId) {
            setEventHandler((com.torletor.hiyo.ui.mvvm.page.LikeYouActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setEventHandler(@Nullable com.torletor.hiyo.ui.mvvm.page.LikeYouActivity.ClickHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field sets its own dirty bit when it reports a change.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitleText = null;
        java.lang.String viewModelSubtitleTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFooterText = null;
        java.lang.String viewModelFooterTextValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowEmpty = null;
        java.lang.Boolean viewModelShowEmptyValue = null;

        if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                }
                updateLiveDataRegistration(0, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextValue = viewModelTitleText.getValue();
                }
        }

        if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitleText = viewModel.subtitleText;
                }
                updateLiveDataRegistration(1, viewModelSubtitleText);
                if (viewModelSubtitleText != null) {
                    viewModelSubtitleTextValue = viewModelSubtitleText.getValue();
                }
        }

        if ((dirtyFlags & 0x54L) != 0) {
                if (viewModel != null) {
                    viewModelFooterText = viewModel.footerText;
                }
                updateLiveDataRegistration(2, viewModelFooterText);
                if (viewModelFooterText != null) {
                    viewModelFooterTextValue = viewModelFooterText.getValue();
                }
        }

        if ((dirtyFlags & 0x58L) != 0) {
                if (viewModel != null) {
                    viewModelShowEmpty = viewModel.showEmpty;
                }
                updateLiveDataRegistration(3, viewModelShowEmpty);
                if (viewModelShowEmpty != null) {
                    viewModelShowEmptyValue = viewModelShowEmpty.getValue();
                }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelSubtitleTextValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, viewModelFooterTextValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.emptyText.setVisibility(ViewDataBinding.safeUnbox(viewModelShowEmptyValue) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Clicks are wired once; the listeners read the current handler when called.
            this.backImage.setOnClickListener(mBackImageClick);
            this.bottomLayout.setOnClickListener(mBottomLayoutClick);
        }
    }

    private void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        com.torletor.hiyo.ui.mvvm.page.LikeYouActivity.ClickHandler handler = mEventHandler;
        // A click before a handler is set does nothing.
        if (handler == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                handler.onBackClicked();
                break;
            case 2:
                handler.onSendClicked();
                break;
            default:
                break;
        }
    }

    private final class ClickListenerImpl implements View.OnClickListener {
        private final int sourceId;

        ClickListenerImpl(int sourceId) {
            this.sourceId = sourceId;
        }

        @Override
        public void onClick(View v) {
            _internalCallbackOnClick(sourceId, v);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.subtitleText
        flag 2 (0x4L): viewModel.footerText
        flag 3 (0x8L): viewModel.showEmpty
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): eventHandler
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
