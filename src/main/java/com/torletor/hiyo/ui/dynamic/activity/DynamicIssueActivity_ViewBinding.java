/*
 * Connects DynamicIssueActivity's fields, an input text watcher and an add-button click to its
 * layout using ButterKnife. Views are looked up by id inside the source view, by default the
 * window's decor view, then cast into the activity's fields. Only two views get callbacks: text
 * changes in etInput go to onInputChanged, and clicks on rlAdd go to jumpToAreaList. unbind nulls
 * the fields and removes both callbacks.
 */
package com.torletor.hiyo.ui.dynamic.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class DynamicIssueActivity_ViewBinding implements Unbinder {
  private DynamicIssueActivity target;

  /**
   * The input view and its watcher are kept so that unbind can detach exactly that watcher.
   */
  private View viewInput;

  private TextWatcher inputTextWatcher;

  private View viewAdd;

  @UiThread
  public DynamicIssueActivity_ViewBinding(DynamicIssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicIssueActivity_ViewBinding(final DynamicIssueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every one of these views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_fg_home_top, "field 'titleBar'", TitleBar.class);
    target.rlvPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rlv_moment_add_photos, "field 'rlvPhotoContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_dynamic_issue_input, "field 'etInput' and method 'onInputChanged'");
    target.etInput = Utils.castView(view, R.id.et_dynamic_issue_input, "field 'etInput'", EditText.class);
    viewInput = view;
    // Only afterTextChanged forwards to the activity, once per edit, with the final Editable; the
    // before and on change callbacks do nothing.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onInputChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issue_words, "field 'tvWords'", TextView.class);
    // The click handler takes no view argument, so the tapped view is not passed on to
    // jumpToAreaList.
    view = Utils.findRequiredView(source, R.id.rl_dynamic_issue_add, "field 'rlAdd' and method 'jumpToAreaList'");
    target.rlAdd = Utils.castView(view, R.id.rl_dynamic_issue_add, "field 'rlAdd'", RelativeLayout.class);
    viewAdd = view;
    // Debounced like the other bound clicks, so rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAreaList();
      }
    });
    target.tvPics = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issue_pics, "field 'tvPics'", TextView.class);
    target.rlDynamicIssueCounts = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_issue_counts, "field 'rlDynamicIssueCounts'", RelativeLayout.class);
    target.rlMomentLabel = Utils.findRequiredViewAsType(source, R.id.rl_moment_label, "field 'rlMomentLabel'", CustomTagFlowLayout.class);
    target.rlLabelSeleted = Utils.findRequiredViewAsType(source, R.id.rl_moment_label_seleted, "field 'rlLabelSeleted'", CustomTagFlowLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.rlExpand = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_issue_expand, "field 'rlExpand'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_issue_close, "field 'ivClose'", ImageView.class);
    target.rvExpand = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_issue_expand, "field 'rvExpand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicIssueActivity target = this.target;
    // As in the detail binding, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlvPhotoContainer = null;
    target.etInput = null;
    target.tvWords = null;
    target.rlAdd = null;
    target.tvPics = null;
    target.rlDynamicIssueCounts = null;
    target.rlMomentLabel = null;
    target.rlLabelSeleted = null;
    target.mLayout = null;
    target.rlExpand = null;
    target.ivClose = null;
    target.rvExpand = null;

    ((TextView) viewInput).removeTextChangedListener(inputTextWatcher);
    inputTextWatcher = null;
    viewInput = null;
    // The click listener is detached before the reference is dropped, so the add view no longer
    // calls into the activity.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
