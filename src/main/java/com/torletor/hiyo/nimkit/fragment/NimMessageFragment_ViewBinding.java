/*
 * Fills NimMessageFragment's view fields by looking up views by id inside a given root view, and
 * sets them all back to null on unbind. The constructor assigns every field at once. The
 * annotation marks it for the UI thread. The binding can be cleared only once; a second unbind
 * throws. Code in the fragment that uses these fields can only rely on them between binding and
 * unbinding.
 */
package com.torletor.hiyo.nimkit.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;

public class NimMessageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the binding as cleared.
   */
  private NimMessageFragment target;

  @UiThread
  public NimMessageFragment_ViewBinding(NimMessageFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredView throws IllegalStateException, using the quoted field text in
    // its message, if the id is not in the layout. The AsType variants below also cast to the
    // given class, so each id must both exist and match its type.
    target.viewParent = Utils.findRequiredView(source, R.id.messageActivityLayout, "field 'viewParent'");
    target.viewContainer = Utils.findRequiredViewAsType(source, R.id.message_activity_list_view_container, "field 'viewContainer'", ConstraintLayout.class);
    target.rlvMsgList = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'rlvMsgList'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editText'", EditText.class);
    target.ivRetainImg = Utils.findRequiredViewAsType(source, R.id.iv_nim_p2p_vip_retain_img, "field 'ivRetainImg'", ImageView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.stub_nim_fg_p2p_gift_anim, "field 'viewStub'", ViewStub.class);
    target.stubVipHint = Utils.findRequiredViewAsType(source, R.id.stub_nim_fg_p2p_vip_hint, "field 'stubVipHint'", ViewStub.class);
    target.rlQuickMessage = Utils.findRequiredViewAsType(source, R.id.rlv_nim_fg_p2p_quick_message, "field 'rlQuickMessage'", RecyclerView.class);
    target.tvQuickMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_nim_fg_p2p_quick_message_title, "field 'tvQuickMessageTitle'", TextView.class);
    target.ivAction2 = Utils.findRequiredViewAsType(source, R.id.action2, "field 'ivAction2'", ImageView.class);
    target.ivAction3 = Utils.findRequiredViewAsType(source, R.id.action3, "field 'ivAction3'", ImageView.class);
    target.ivAction4 = Utils.findRequiredViewAsType(source, R.id.action4, "field 'ivAction4'", ImageView.class);
    target.actionContian = Utils.findRequiredViewAsType(source, R.id.quickAction, "field 'actionContian'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NimMessageFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that may already belong
    // to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so the guard above trips on
    // any later call.
    this.target = null;

    // After this, the fragment no longer holds any of these views.
    target.viewParent = null;
    target.viewContainer = null;
    target.rlvMsgList = null;
    target.editText = null;
    target.ivRetainImg = null;
    target.viewStub = null;
    target.stubVipHint = null;
    target.rlQuickMessage = null;
    target.tvQuickMessageTitle = null;
    target.ivAction2 = null;
    target.ivAction3 = null;
    target.ivAction4 = null;
    target.actionContian = null;
  }
}
