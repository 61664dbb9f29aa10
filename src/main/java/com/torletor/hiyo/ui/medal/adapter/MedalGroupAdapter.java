/*
 * Binds a mixed RecyclerView list: type-2 entries render as group title rows, and type-1 entries
 * render as medal rows whose tag type fills both name views and is also loaded as a rounded-corner
 * image. isSelectable accepts only medal entries and defers to isBeanSelectable. The adapter also
 * holds an empty MedalBean list, which setListSize recreates.
 */
package com.torletor.hiyo.ui.medal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseMultiItemQuickAdapter;
import com.torletor.hiyo.model.MedalBean;
import com.torletor.hiyo.model.MedalGroupType;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import image.ImageLoader;

import util.DensityUtils2;

public class MedalGroupAdapter extends MyBaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

	public MedalGroupAdapter(List data) {
		super(data);
		// 2: group title row, 1: medal row
		addItemType(2, R.layout.item_medal_type_layout);
		addItemType(1, R.layout.item_medal_layout);

		initFields();
	}

	private void initFields() {
		listSize = 2;
		medalList = new ArrayList<>(listSize);
	}

	private int listSize;
	private List<MedalBean> medalList;

	/**
	 * Passing true shows the two layer views and the select icon and hides the plain name and the
	 * text layer; false does the reverse.
	 */
	private void setLayerVisibility(BaseViewHolder helper, boolean visible) {
		helper.setGone(R.id.tv_item_medal_name_layer, visible);
		helper.setGone(R.id.view_item_layer_image, visible);
		helper.setGone(R.id.iv_item_medal_select_icon, visible);
		helper.setGone(R.id.tv_item_medal_name, !visible);
		helper.setGone(R.id.view_item_layer_txt, !visible);
	}

	/**
	 * Header rows and null items fail the instanceof check and give false; medal rows give true
	 * because isBeanSelectable always returns true.
	 */
	public boolean isSelectable(int position) {
		MultiItemEntity data = getItem(position);
		if (data instanceof MedalBean) {
			return isBeanSelectable((MedalBean) data);
		}
		return false;
	}


	public boolean isBeanSelectable(MedalBean item) {
		return true;
	}

	@Override
	public void convert(BaseViewHolder helper, MultiItemEntity item) {
		switch (item.getItemType()) {
			case 1:
				// Items registered as type 1 must be MedalBean instances, or this cast throws.
				MedalBean medalBean = (MedalBean) item;
				ImageView ivHeader = helper.getView(R.id.iv_item_medal_medal);
				TextView medalTxt = helper.getView(R.id.tv_item_medal_name);
				TextView medalTxtLayer = helper.getView(R.id.tv_item_medal_name_layer);
				medalTxt.setText(medalBean.getTagType());
				medalTxtLayer.setText(medalBean.getTagType());

				String medalName = medalBean.getTagType();


				int cornerRadius = DensityUtils2.dp2px(mContext, 4.0);

				ImageLoader.with(mContext)
						.load(medalName)
						.dontAnimate()
						.transform(new RoundedCornersTransformation(cornerRadius, 0))
						.into(ivHeader);
				// Records on the view the name it was last asked to load, overwritten on every
				// rebind.
				ivHeader.setTag(R.id.glide_tag_id, medalName);
				break;
			case 2:
				helper.setText(R.id.tv_item_medal_type_name, ((MedalGroupType) item).getTypeName());
				break;
			default:
				break;
		}
	}

	public List<MedalBean> getMedalList() {
		return medalList;
	}

	/**
	 * Values below 1 are clamped, so setListSize(0) gives 1; references taken earlier from
	 * getMedalList keep the old list rather than the new empty one.
	 */
	public void setListSize(int listSize) {
		if (listSize < 1) {
			listSize = 1;
		}
		this.listSize = listSize;
		this.medalList = new ArrayList<>(listSize);
	}

}
