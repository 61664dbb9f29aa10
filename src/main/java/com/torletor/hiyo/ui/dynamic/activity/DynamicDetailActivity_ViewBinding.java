/*
 * Connects DynamicDetailActivity's annotated fields and click handlers to its layout using
 * ButterKnife. The constructor finds each required view by id inside the source view, casts it
 * into the matching activity field and, for clickable views, attaches a debouncing listener that
 * calls the activity's handler. unbind clears every field and removes every listener, and it can
 * only run once.
 */
package com.torletor.hiyo.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.hiyo.R;
import com.torletor.hiyo.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import com.torletor.hiyo.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewHead;

  private View viewName;

  private View viewOneImg;

  private View viewLike;

  private View viewReport;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // By default, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names both the field and the
    // handler, and it appears in that error.
    view = Utils.findRequiredView(source, R.id.iv_act_dynamic_detail_head, "field 'ivHead' and method 'doViewOtherHomePage'");
    target.ivHead = Utils.castView(view, R.id.iv_act_dynamic_detail_head, "field 'ivHead'", CircleImageView.class);
    viewHead = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not open the
    // same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewOtherHomePage(p0);
      }
    });
    // Views with no handler are found and cast in one step.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_act_dynamic_detail_vip, "field 'ivVip'", ImageView.class);
    // The name shares its handler with the avatar, so tapping either one opens the poster's page.
    view = Utils.findRequiredView(source, R.id.tv_act_dynamic_detail_name, "field 'tvName' and method 'doViewOtherHomePage'");
    target.tvName = Utils.castView(view, R.id.tv_act_dynamic_detail_name, "field 'tvName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewOtherHomePage(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_act_dynamic_detail_date, "field 'tvDate'", TextView.class);
    // Routes like taps to doDianZanDynamic, which only sends a request while the post is not yet
    // liked.
    view = Utils.findRequiredView(source, R.id.iv_act_dynamic_detail_like, "field 'ivLike' and method 'doDianZanDynamic'");
    target.ivLike = Utils.castView(view, R.id.iv_act_dynamic_detail_like, "field 'ivLike'", ImageView.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDianZanDynamic(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_act_dynamic_detail_like_num, "field 'tvLikeNum'", TextView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_act_dynamic_detail_content, "field 'expandableTextView'", ExpandableTextView.class);
    target.nplGrid = Utils.findRequiredViewAsType(source, R.id.npl_act_dynamic_detail_grid, "field 'nplGrid'", BGANinePhotoLayout.class);
    // The single-image view opens the preview through doViewOneImage.
    view = Utils.findRequiredView(source, R.id.iv_act_dynamic_img_one, "field 'ivOneImg' and method 'doViewOneImage'");
    target.ivOneImg = Utils.castView(view, R.id.iv_act_dynamic_img_one, "field 'ivOneImg'", ImageView.class);
    viewOneImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doViewOneImage(p0);
      }
    });
    // The report button opens the report popup through doReportTopic.
    view = Utils.findRequiredView(source, R.id.iv_act_dynamic_detail_report, "field 'ivReportBtn' and method 'doReportTopic'");
    target.ivReportBtn = Utils.castView(view, R.id.iv_act_dynamic_detail_report, "field 'ivReportBtn'", ImageView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doReportTopic(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.expandableTextView = null;
    target.nplGrid = null;
    target.ivOneImg = null;
    target.ivReportBtn = null;

    // Removing the listeners keeps the views from calling back into the activity once the bindings
    // are cleared.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewOneImg.setOnClickListener(null);
    viewOneImg = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
