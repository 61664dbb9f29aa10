/*
 * Finds the recent-chat list, the hint container, its text and image views and the heart animation
 * view in the inflated layout by id, and stores them in the fragment's fields. unbind later clears
 * the same fields and the stored fragment, so it can run only once per binding. The constructor is
 * marked to run on the UI thread.
 */
package com.torletor.hiyo.ui.chats.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.LoveView;
import com.torletor.hiyo.widget.RotateAvatarView;

import butterknife.internal.Utils;

public class RecentChatsFragment_ViewBinding implements Unbinder {
  private RecentChatsFragment target;

  /**
   * Each lookup fails if the id is missing or the view has another type; the quoted field name
   * identifies the field in that error.
   */
  @UiThread
  public RecentChatsFragment_ViewBinding(RecentChatsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_chats_recent, "field 'mRecyclerView'", RecyclerView.class);
    target.llSemContainer = Utils.findRequiredView(source, R.id.ll_fg_recent_sem_container, "field 'llSemContainer'");
    target.ivHi = Utils.findRequiredViewAsType(source, R.id.iv_chats_recent_hi, "field 'ivHi'", ImageView.class);
    target.tvSemTxt = Utils.findRequiredViewAsType(source, R.id.tv_fg_recent_sem_text, "field 'tvSemTxt'", TextView.class);
    target.ravSemImages = Utils.findRequiredViewAsType(source, R.id.fl_fg_recent_sem_images, "field 'ravSemImages'", RotateAvatarView.class);
    target.flyHeart = Utils.findRequiredViewAsType(source, R.id.fly_fg_recent_heart, "field 'flyHeart'", LoveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentChatsFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on its views once the binding is cleared.
    target.mRecyclerView = null;
    target.llSemContainer = null;
    target.ivHi = null;
    target.tvSemTxt = null;
    target.ravSemImages = null;
    target.flyHeart = null;
  }
}
