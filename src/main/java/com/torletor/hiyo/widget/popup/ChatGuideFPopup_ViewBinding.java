/*
 * Connects ChatGuideFPopup to its layout. It fills the image, description, button and close fields
 * from the source view and installs debouncing click listeners: the button and the content area go
 * to doResponse, and the close image goes to closeThis. unbind nulls the fields and detaches all
 * three listeners, and it may run only once.
 */
package com.torletor.hiyo.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatGuideFPopup_ViewBinding implements Unbinder {
  private ChatGuideFPopup target;

  private View tvBtnView;

  private View ivBackView;

  /**
   * The content area has no field on the popup; this reference exists so unbind can remove its
   * listener.
   */
  private View contentView;

  @UiThread
  public ChatGuideFPopup_ViewBinding(final ChatGuideFPopup target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_receive_praise_img, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_receive_praise_desc, "field 'tvDesc'", TextView.class);
    // The button view serves as both the tvBtn field and a click target, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_pop_receive_praise_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_receive_praise_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.doResponse(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_receive_prise_close, "field 'ivBack' and method 'closeThis'");
    target.ivBack = Utils.castView(view, R.id.iv_pop_receive_prise_close, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.closeThis(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_receive_praise_content, "method 'doResponse'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.doResponse(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGuideFPopup target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.tvBtn = null;
    target.ivBack = null;

    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
