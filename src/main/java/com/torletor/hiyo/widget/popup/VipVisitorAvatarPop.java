/*
 * Shows a dimmed popup with one, two or three visitor avatars, plus a title, some text and a
 * button, all read from the nested avatar bean passed in. The constructor stores the bean and
 * calls bindView. bindView picks the layout group that matches the avatar count and loads each URL
 * through the image loader with full disk caching and center crop. It blurs the images when the
 * stored visit-right preference is false, then applies one of two themes based on the show type.
 * Tapping the button or the avatar area hands the bean's goto URL to the web scheme handler and
 * dismisses the popup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.model.VipVisitorAvatarBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import image.ImageLoader;

import jp.wasabeef.glide.transformations.BlurTransformation;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;

/**
 * VIP/访客头像弹窗
 */
public class VipVisitorAvatarPop extends BasePopupWindow {
  /**
   * Root avatar area; it gets the theme background and a click listener that opens the goto URL.
   */
  @BindView(R.id.cl_pop_avatar) public ConstraintLayout clAvatar;

  /**
   * One of three avatar groups; bindView makes exactly one of them visible only when the list
   * holds one to three entries.
   */
  @BindView(R.id.ct_pop_avatar_three) public ConstraintLayout ctThree;
  @BindView(R.id.iv_pop_avatar_three_1) public CircleImageView ivThree1;
  @BindView(R.id.iv_pop_avatar_three_2) public CircleImageView ivThree2;
  @BindView(R.id.iv_pop_avatar_three_3) public CircleImageView ivThree3;
  @BindView(R.id.iv_pop_avatar_three_like) public ImageView ivThreeLike;

  @BindView(R.id.ct_pop_avatar_two) public ConstraintLayout ctTwo;
  @BindView(R.id.iv_pop_avatar_two_1) public CircleImageView ivTwo1;
  @BindView(R.id.iv_pop_avatar_two_2) public CircleImageView ivTwo2;
  @BindView(R.id.iv_pop_avatar_two_like) public ImageView ivTwoLike;

  @BindView(R.id.ct_pop_avatar_one) public ConstraintLayout ctOne;
  @BindView(R.id.iv_pop_avatar_one_1) public CircleImageView ivOne;
  @BindView(R.id.iv_pop_avatar_one_like) public ImageView ivOneLike;

  @BindView(R.id.tv_pop_avatar_title) public TextView tvTitle;
  @BindView(R.id.tv_pop_avatar_content) public TextView tvContent;
  @BindView(R.id.tv_pop_avatar_btn) public TextView tvBtn;

  /**
   * Kept so image loading and URL handling can use it after construction.
   */
  private Context context;
  /**
   * Only its nested avatars bean is read, and bindView dereferences that without a null check, so
   * neither may be null.
   */
  private VipVisitorAvatarBean bean;

  public VipVisitorAvatarPop(Context context, VipVisitorAvatarBean bean) {
    super(context);
    this.context = context;
    this.bean = bean;
    setOutSideDismiss(true);
    setBackPressEnable(true);
    // Alpha 0xCC is 204 of 255, so the screen behind is covered by black at roughly 80% opacity.
    setBackgroundColor(Color.parseColor("#CC000000"));

    // bindView reads the bound view fields, so onCreateContentView must already have bound them
    // when this line runs.
    bindView();
  }

  private void bindView() {
    VipVisitorAvatarBean.PopVipVisitedAvatarsBean popVipVisitedAvatars =
        bean.getPopVipVisitedAvatars();

    List<String> avatars = popVipVisitedAvatars.getAvatars();
    // Read once per bind; changing the preference later does not re-render the avatars already
    // loaded.
    boolean hasVisitRight =
        PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
    // A null list, an empty list or one with more than three entries changes no group visibility
    // and loads no image.
    if (avatars != null) {
      if (avatars.size() == 1) {
        ctOne.setVisibility(View.VISIBLE);
        ctTwo.setVisibility(View.GONE);
        ctThree.setVisibility(View.GONE);

        // The request starts unblurred and is reassigned only when blur is needed, so one into
        // call serves both cases.
        GlideRequest<Drawable> glideRequest =
            ImageLoader.with(context).load(avatars.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();

        // Avatars are blurred unless the user may see visitors
        if (!hasVisitRight) {
          glideRequest = glideRequest.transform(new BlurTransformation(25));
        }

        glideRequest.into(ivOne);
      } else if (avatars.size() == 2) {
        ctOne.setVisibility(View.GONE);
        ctTwo.setVisibility(View.VISIBLE);
        ctThree.setVisibility(View.GONE);

        GlideRequest<Drawable> glideRequest1 =
            ImageLoader.with(context).load(avatars.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();

        GlideRequest<Drawable> glideRequest2 =
            ImageLoader.with(context).load(avatars.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();

        // With the visit right both avatars load plainly; without it the first is blurred inline
        // and the second's request is reassigned, so the shared into call below fills ivTwo2
        // either way.
        if (hasVisitRight) {
          glideRequest1.into(ivTwo1);
        } else {
          glideRequest1.transform(new BlurTransformation(25)).into(ivTwo1);
          glideRequest2 = glideRequest2.transform(new BlurTransformation(25));
        }

        glideRequest2.into(ivTwo2);
      } else if (avatars.size() == 3) {
        ctOne.setVisibility(View.GONE);
        ctTwo.setVisibility(View.GONE);
        ctThree.setVisibility(View.VISIBLE);

        GlideRequest<Drawable> glideRequest1 =
            ImageLoader.with(context).load(avatars.get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();

        GlideRequest<Drawable> glideRequest2 =
            ImageLoader.with(context).load(avatars.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();

        GlideRequest<Drawable> glideRequest3 =
            ImageLoader.with(context).load(avatars.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();

        // Same pattern as the two-avatar case: the first two load inside the branch and the third
        // loads once after it; for example, three URLs with the right false give three blurred
        // images.
        if (hasVisitRight) {
          glideRequest1.into(ivThree1);
          glideRequest2.into(ivThree2);
        } else {
          glideRequest1.transform(new BlurTransformation(25)).into(ivThree1);
          glideRequest2.transform(new BlurTransformation(25)).into(ivThree2);
          glideRequest3 = glideRequest3.transform(new BlurTransformation(25));
        }
        glideRequest3.into(ivThree3);
      }
    }

    // Show type 1 applies the gold theme and 2 the red visitor theme with ring backgrounds; any
    // other value leaves backgrounds and icons unchanged.
    if (popVipVisitedAvatars.getShowType() == 1) {
      clAvatar.setBackgroundResource(R.mipmap.bg_vip_avatar);
      ivThreeLike.setImageResource(R.mipmap.icon_vip_avatar_like);
      ivTwoLike.setImageResource(R.mipmap.icon_vip_avatar_like);
      ivOneLike.setImageResource(R.mipmap.icon_vip_avatar_like);

      tvBtn.setBackgroundResource(R.drawable.btn_corner_gold_shape);
    } else if (popVipVisitedAvatars.getShowType() == 2) {
      clAvatar.setBackgroundResource(R.mipmap.bg_visitor_avatar);
      ivThreeLike.setImageResource(R.mipmap.icon_visitor_avatar_like);
      ivTwoLike.setImageResource(R.mipmap.icon_visitor_avatar_like);
      ivOneLike.setImageResource(R.mipmap.icon_visitor_avatar_like);

      tvBtn.setBackgroundResource(R.drawable.btn_corner_visitor_shape);

      // In the three-avatar row the middle image gets the 65 ring and the outer two get the 45
      // ring; every other avatar view gets the 65 ring.
      ivThree2.setBackgroundResource(R.drawable.circle_ring_red_65);
      ivThree1.setBackgroundResource(R.drawable.circle_ring_red_45);
      ivThree3.setBackgroundResource(R.drawable.circle_ring_red_45);
      ivTwo1.setBackgroundResource(R.drawable.circle_ring_red_65);
      ivTwo2.setBackgroundResource(R.drawable.circle_ring_red_65);
      ivOne.setBackgroundResource(R.drawable.circle_ring_red_65);
    }

    tvTitle.setText(popVipVisitedAvatars.getTitle());
    tvContent.setText(popVipVisitedAvatars.getContent());
    tvBtn.setText(popVipVisitedAvatars.getBtnName());

    // Both listeners capture the same nested bean, so the button and the avatar area lead to the
    // same goto URL.
    tvBtn.setOnClickListener(view -> openBtnUrl(popVipVisitedAvatars, view));
    clAvatar.setOnClickListener(view -> openAvatarUrl(popVipVisitedAvatars, view));
  }

  /**
   * Hands the URL to the handler with false as the third argument, then closes the popup.
   */
  private void openBtnUrl(VipVisitorAvatarBean.PopVipVisitedAvatarsBean bean, View view) {
    WebSchemeHandler.handleSkipUrl(context, bean.getGotoUrl(), false);
    dismiss();
  }

  private void openAvatarUrl(VipVisitorAvatarBean.PopVipVisitedAvatarsBean bean, View view) {
    WebSchemeHandler.handleSkipUrl(context, bean.getGotoUrl(), false);
    dismiss();
  }

  @Override public View onCreateContentView() {
    // ButterKnife.bind fills every @BindView field from this inflated view, and it must do so
    // before bindView touches those fields.
    View v = createPopupById(R.layout.pop_vip_visitor_avatar_layout);
    ButterKnife.bind(this, v);
    return v;
  }
}
