/*
 * Implements the item_seeme_data binding. Setting data or listener records a dirty bit and
 * requests a rebind, and executeBindings later pushes the details list from data into a title
 * view, a RecyclerView and the label through UserHomeBindingAdapters. The title view's click
 * handler is a PositionClickListener built with this binding as its callback and source id 1, and
 * it is attached during the first pass after invalidateAll. onItemClick reads the current listener
 * and data and hands the data to the listener. The dirty flags are read and reset under the
 * object's lock, and setters set their bits under the same lock.
 */
package com.torletor.hiyo.databinding;

import com.torletor.hiyo.BR;

import callback.ClickCallback;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.model.DatasBean;
import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.ui.mvvm.state.SeemeViewModel;

import app.binding.UserHomeBindingAdapters;
import app.listener.PositionClickListener;

import java.util.List;

public class ItemSeemeDataBindingImpl extends ItemSeemeDataBinding implements PositionClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id mapping, all four views come from the layout's binding tags: root at slot 0, label
   * at 1, title at 2 and list at 3.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView titleView;
  @NonNull
  private final RecyclerView recyclerView;
  @Nullable
  private final View.OnClickListener clickCallback;
  // dirty bits: 0x2 listener, 0x4 data, 0x8 one-time bindings
  private long mDirtyFlags = -1L;

  public ItemSeemeDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemSeemeDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.recyclerView = (RecyclerView) bindings[3];
    this.recyclerView.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // Created after the views are assigned and before invalidateAll, so the first binding pass has
    // a handler to attach.
    this.clickCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the one-time bit 0x8; the 0xc masks in executeBindings include it, so a full
      // invalidate also refreshes the three data views.
      mDirtyFlags = 0x8L;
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
    // BR.vm: viewModel, BR.dataClick: listener, BR.data: data
    if (BR.vm == variableId) {
      setViewModel((SeemeViewModel) variable);
    }
    else if (BR.dataClick == variableId) {
      setListener((ClickCallback) variable);
    }
    else if (BR.data == variableId) {
      setData((DatasBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SeemeViewModel viewModel) {
    // Only stores the value: no binding step reads viewModel, so no dirty bit is set and no rebind
    // is requested.
    this.viewModel = viewModel;
  }

  @Override
  public void setData(@Nullable DatasBean data) {
    this.data = data;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of BR.data, then requestRebind schedules executeBindings to apply the 0x4
    // bit.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable ClickCallback listener) {
    this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Marks bit 0x2 only; executeBindings has no step for that bit alone, because the listener is
    // read at click time.
    notifyPropertyChanged(BR.dataClick);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking the flags and zeroing them in one locked step means a setter that runs later keeps
      // its bit for the next pass.
      mDirtyFlags = 0;
    }
    List<SeeMeChatsBean.DetailsBean> detailsBeen = null;
    DatasBean data = this.data;

    // 0xc is data (0x4) or one-time (0x8). For example, after setListener alone the flags are 0x2,
    // this test fails and the views keep their current values.
    if ((dirtyFlags & 0xcL) != 0) {
      // With null data, detailsBeen stays null and each adapter below receives null.
      if (data != null) {
        // read data.details
        detailsBeen = data.getDetails();
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      UserHomeBindingAdapters.bindSeeMeAllVisible(this.titleView, detailsBeen);
      // The list adapter gets both the details list and the whole data object.
      UserHomeBindingAdapters.bindSeeMeDetails(this.recyclerView, detailsBeen, data);
      UserHomeBindingAdapters.bindSeeMeData(this.label, detailsBeen);
    }
    // Only passes that include 0x8 attach the listener; data-only changes (0x4) leave the existing
    // handler in place.
    if ((dirtyFlags & 0x8L) != 0) {
      this.titleView.setOnClickListener(clickCallback);
    }
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    boolean listenerJavaLangObjectNull = false;
    // Copies the fields to locals so the null check and the call use the same listener even if a
    // setter runs in between.
    ClickCallback listener = this.listener;
    DatasBean data = this.data;

    listenerJavaLangObjectNull = (listener) != (null);
    // With no listener the click is ignored; data may still be null and is passed through
    // unchanged.
    if (listenerJavaLangObjectNull) {
      listener.onClick(data);
    }
  }
}
