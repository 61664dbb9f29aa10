/*
 * Binds MedalBean rows in the shared medal layout. Each row is stretched to full width and content
 * height, its name views are filled from the tag type, and that tag type is loaded as a
 * rounded-corner image. A row counts as selected when its tag type equals that of the bean given
 * to the constructor, and that fixed bean is exposed through getSelectedBean.
 */
package com.torletor.hiyo.ui.medal.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.MedalBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import image.ImageLoader;

import util.DensityUtils2;

public class MedalPagerPinAdapter extends MyBaseQuickAdapter<MedalBean, BaseViewHolder> {

	/**
	 * Set only by the second constructor; while it is null, no row is marked selected.
	 */
	private MedalBean selectedBean;
	private int layoutWidth;
	private int layoutHeight;

	public MedalPagerPinAdapter(@Nullable List<MedalBean> data) {
		super(R.layout.item_medal_layout, data);
		initLayoutParams();
	}

	public MedalPagerPinAdapter(@Nullable List<MedalBean> data, MedalBean selectedBean) {
		super(R.layout.item_medal_layout, data);
		this.selectedBean = selectedBean;
		initLayoutParams();
	}

	private void initLayoutParams() {
		layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void convert(BaseViewHolder helper, MedalBean item) {
		// Overrides, on every bind, whatever size the inflated layout gave the row.
		ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
		layoutParams.width = layoutWidth;
		layoutParams.height = layoutHeight;
		helper.itemView.setLayoutParams(layoutParams);

		ImageView ivHeader = helper.getView(R.id.iv_item_medal_medal);
		TextView medalTxt = helper.getView(R.id.tv_item_medal_name);
		TextView medalTxtLayer = helper.getView(R.id.tv_item_medal_name_layer);
		medalTxt.setText(item.getTagType());
		medalTxtLayer.setText(item.getTagType());

		boolean select;
		if (selectedBean == null) {
			select = false;
		} else {
			// TextUtils.equals is null-safe, so two null tag types also count as a match.
			select = TextUtils.equals(selectedBean.getTagType(), item.getTagType());
		}
		// As in MedalGroupAdapter, a selected row shows its layer views and select icon.
		helper.setGone(R.id.tv_item_medal_name_layer, select);
		helper.setGone(R.id.view_item_layer_image, select);
		helper.setGone(R.id.iv_item_medal_select_icon, select);
		helper.setGone(R.id.tv_item_medal_name, !select);
		helper.setGone(R.id.view_item_layer_txt, !select);

		String medalName = item.getTagType();

		// The corner radius is 4dp converted to pixels, with a margin of zero passed to the
		// transformation.
		int cornerRadius = DensityUtils2.dp2px(mContext, 4.0);

		ImageLoader.with(mContext)
				.load(medalName)
				.dontAnimate()
				.transform(new RoundedCornersTransformation(cornerRadius, 0))
				.into(ivHeader);
		// Keeps the requested name on the image view under glide_tag_id.
		ivHeader.setTag(R.id.glide_tag_id, medalName);
	}

	public MedalBean getSelectedBean() {
		return selectedBean;
	}
}
