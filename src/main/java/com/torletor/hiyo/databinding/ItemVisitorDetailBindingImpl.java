/*
 * Implements the item_visitor_detail binding. Setting details or listener records a dirty bit and
 * requests a rebind. executeBindings then reads every displayed value from details and passes it
 * to BindingAdapters for the avatar, auth status, super-exposure image, text, nickname and time
 * views. The root layout's click handler is a PositionClickListener created with this binding as
 * its callback and source id 1, and it is attached during the first pass after invalidateAll.
 * onItemClick sends the current details to the listener. The flags are swapped out under the
 * object's lock, and the setters set their bits under the same lock.
 */
package com.torletor.hiyo.databinding;

import com.torletor.hiyo.BR;

import callback.ClickCallback;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.hiyo.model.VisitorBean;
import com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.BindingAdapters;
import app.listener.PositionClickListener;

public class ItemVisitorDetailBindingImpl extends ItemVisitorDetailBinding implements PositionClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id mapping, every view comes from a binding tag: root 0, avatar 1, super-exposure
   * image 2, nickname 3, auth status 4, text 5 and time 6, hence the count 7 given to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Kept private here; its visibility follows the details superExposure flag on each data rebind.
   */
  @NonNull
  private final ImageView superExposureView;
  @Nullable
  private final View.OnClickListener clickCallback;
  // dirty bits: 0x1 listener, 0x4 details, 0x8 one-time bindings
  private long mDirtyFlags = -1L;

  public ItemVisitorDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemVisitorDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        );
    this.avatarImage.setTag(null);
    this.authStatusView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.superExposureView = (ImageView) bindings[2];
    this.superExposureView.setTag(null);
    this.textView.setTag(null);
    this.nicknameView.setTag(null);
    this.timeView.setTag(null);
    setRootTag(root);
    // Built after the views are assigned and before invalidateAll, so the first pass can attach it
    // to the root.
    this.clickCallback = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the one-time bit is set, but the 0xc masks include 0x8, so a full invalidate also
      // refreshes every data view.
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
    // BR.detailClick: listener, BR.vm: viewModel, BR.detail: details
    if (BR.detailClick == variableId) {
      setListener((ClickCallback) variable);
    }
    else if (BR.vm == variableId) {
      setViewModel((LikeYouViewModel) variable);
    }
    else if (BR.detail == variableId) {
      setDetails((VisitorBean.DetailsBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetails(@Nullable VisitorBean.DetailsBean details) {
    this.details = details;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of BR.detail; requestRebind then schedules executeBindings to handle bit
    // 0x4.
    notifyPropertyChanged(BR.detail);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable ClickCallback listener) {
    this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Bit 0x1 has no binding step of its own, since the listener is read only at click time.
    notifyPropertyChanged(BR.detailClick);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable LikeYouViewModel viewModel) {
    // Only stores the value; without a dirty bit or rebind request, changing it alters nothing on
    // screen.
    this.viewModel = viewModel;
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
      // Reading and clearing in one locked step leaves any bit set afterwards by a setter for the
      // next pass.
      mDirtyFlags = 0;
    }
    String detailsRealAuthStatus = null;
    VisitorBean.DetailsBean details = this.details;
    String detailsText = null;
    String detailsAvatarGif = null;
    String detailsNickName = null;
    // These defaults apply when details is null: null strings, time 0 and both flags false. The
    // adapters still run with these values.
    long detailsTime = 0L;
    boolean detailsCheckVisited = false;
    boolean detailsSuperExposure = false;

    // 0xc is details (0x4) or one-time (0x8). For example, after setListener alone the flags are
    // 0x1, this test fails and no view is touched.
    if ((dirtyFlags & 0xcL) != 0) {
      if (details != null) {
        // read details.realAuthStatus
        detailsRealAuthStatus = details.getRealAuthStatus();
        // read details.text
        detailsText = details.getText();
        // read details.avatarGif
        detailsAvatarGif = details.getAvatarGif();
        // read details.nickName
        detailsNickName = details.getNickName();
        // read details.time
        detailsTime = details.getTime();
        // read details.checkVisited
        detailsCheckVisited = details.isCheckVisited();
        // read details.superExposure
        detailsSuperExposure = details.isSuperExposure();
      }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The avatar load receives the checkVisited flag as well as the gif path, so either value
      // changing reaches this call.
      BindingAdapters.loadCircleImage(this.avatarImage, detailsAvatarGif, detailsCheckVisited);
      BindingAdapters.bindRealStatus(this.authStatusView, detailsRealAuthStatus);
      // For example, details with superExposure true calls bindVisible with true, and null details
      // calls it with false.
      BindingAdapters.bindVisible(this.superExposureView, detailsSuperExposure);
      BindingAdapters.bindText(this.textView, detailsText);
      BindingAdapters.bindText(this.nicknameView, detailsNickName);
      BindingAdapters.bindTime(this.timeView, detailsTime);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Attached only on passes that include 0x8, so the whole root row acts as the click target
      // and a details change does not reattach it.
      this.rootLayout.setOnClickListener(clickCallback);
    }
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    boolean listenerJavaLangObjectNull = false;
    // Copies the fields to locals so the null check and the call see the same listener even if a
    // setter runs concurrently.
    VisitorBean.DetailsBean details = this.details;
    ClickCallback listener = this.listener;

    listenerJavaLangObjectNull = (listener) != (null);
    // A missing listener makes the click a no-op; details may be null and is passed as is.
    if (listenerJavaLangObjectNull) {
      listener.onClick(details);
    }
  }
}
