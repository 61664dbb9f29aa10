/*
 * Resolves the prompt's content text, button and image by id from the content view and writes them
 * into the popup's public fields. A missing or mistyped view makes findRequiredViewAsType throw,
 * so the layout must hold all three ids.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.Utils;

public class ChatGuideBottomPop_ViewBinding implements Unbinder {
  private ChatGuideBottomPop target;

  @UiThread
  public ChatGuideBottomPop_ViewBinding(ChatGuideBottomPop target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_guide_bottom_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_guide_bottom_btn, "field 'tvBtn'", Button.class);
    target.ivIma = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_guide_botton, "field 'ivIma'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGuideBottomPop target = this.target;
    // A repeated unbind throws; the first one clears the link and all three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvBtn = null;
    target.ivIma = null;
  }
}
