/*
 * Binds the rows of a contact card, one row per contact entry, each with a type icon, a title, a
 * content text, an arrow and a cover image. convert fills the row from the entry's type and value,
 * then applies the card-wide readOnly and contentVisible flags. readOnly decides how an empty
 * value is shown, and contentVisible decides whether the content is shown or hidden under the
 * cover. setCardData stores its flags without refreshing, so it needs to run before rows bind,
 * whereas setContentVisible refreshes every row itself.
 */
package com.torletor.hiyo.nimkit.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import text.TextBuilder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.ContactInfosBean;
import com.torletor.hiyo.nimkit.extension.MyCardAttachment;

import java.util.List;

public class MyCardAdapter extends MyBaseQuickAdapter<ContactInfosBean, BaseViewHolder> {

    /**
     * Stored together with readOnly by setCardData.
     */
    private MyCardAttachment attachment;
    //是否为只读
    private boolean readOnly;

    public MyCardAdapter(@Nullable List<ContactInfosBean> data) {
        super(R.layout.item_my_card, data);
    }

    /**
     * Only sets state; rows already on screen keep their old look until the adapter is refreshed,
     * e.g. by setContentVisible.
     */
    public void setCardData(MyCardAttachment card, boolean readOnly) {
        this.attachment = card;
        this.readOnly=readOnly;
    }


    @Override
    public void convert(BaseViewHolder holder, ContactInfosBean item) {
        ImageView iv_item_my_card = holder.getView(R.id.iv_item_my_card);
        TextView tv_item_my_card_content = holder.getView(R.id.tv_item_my_card_content);
        TextView tv_item_my_card_title = holder.getView(R.id.tv_item_my_card_title);
        ImageView iv_item_my_card_arrow = holder.getView(R.id.iv_item_my_card_arrow);
        ImageView iv_item_my_card_cover = holder.getView(R.id.iv_item_my_card_cover);
        ConstraintLayout cl_item_my_card = holder.getView(R.id.cl_item_my_card);

        // Each type branch follows one rule. A filled value shows in the dark colour with the
        // arrow. An empty value shows the no-added string in grey with no arrow when readOnly, or
        // "Add" in dark with the arrow otherwise. A null type reaches the final else.
        if ("PHONE".equals(item.getContactType())) {
            iv_item_my_card.setImageResource(R.mipmap.icon_contact_phone);
            tv_item_my_card_title.setText("Phone");
            if (!TextUtils.isEmpty(item.getNumber())) {
                // Only the phone value gets the "+1 " prefix, e.g. 5551234 shows as "+1 5551234".
                tv_item_my_card_content.setText(TextBuilder.of("+1 ").append(item.getNumber()).toString());
                tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                iv_item_my_card_arrow.setVisibility(View.VISIBLE);
            } else {
                if (readOnly) {
                    tv_item_my_card_content.setText(mContext.getResources().getString(R.string.no_added));
                    tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black99));
                    // GONE removes the arrow's space as well as hiding it, unlike the INVISIBLE
                    // used for the cover state below.
                    iv_item_my_card_arrow.setVisibility(View.GONE);
                } else {
                    tv_item_my_card_content.setText("Add");
                    tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                    iv_item_my_card_arrow.setVisibility(View.VISIBLE);
                }

            }
        } else if ("INSTAGRAM".equals(item.getContactType())) {
            iv_item_my_card.setImageResource(R.mipmap.icon_contact_instagram);
            tv_item_my_card_title.setText("Instagram");
            if (TextUtils.isEmpty(item.getNumber())) {
                if (readOnly) {
                    tv_item_my_card_content.setText(mContext.getResources().getString(R.string.no_added));
                    tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black99));
                    iv_item_my_card_arrow.setVisibility(View.GONE);
                } else {
                    tv_item_my_card_content.setText("Add");
                    tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                    iv_item_my_card_arrow.setVisibility(View.VISIBLE);
                }
            } else {
                tv_item_my_card_content.setText(item.getNumber());
                tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                iv_item_my_card_arrow.setVisibility(View.VISIBLE);
            }
        } else if ("SNAPCHAT".equals(item.getContactType())) {
            iv_item_my_card.setImageResource(R.mipmap.icon_contact_snapchat);
            tv_item_my_card_title.setText("Snapchat");
            if (TextUtils.isEmpty(item.getNumber())) {
                if (readOnly) {
                    tv_item_my_card_content.setText(mContext.getResources().getString(R.string.no_added));
                    tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black99));
                    iv_item_my_card_arrow.setVisibility(View.GONE);
                } else {
                    tv_item_my_card_content.setText("Add");
                    tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                    iv_item_my_card_arrow.setVisibility(View.VISIBLE);
                }
            } else {
                tv_item_my_card_content.setText(item.getNumber());
                tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                iv_item_my_card_arrow.setVisibility(View.VISIBLE);
            }
        } else if ("FACEBOOK".equals(item.getContactType())) {
            iv_item_my_card.setImageResource(R.mipmap.icon_contact_snapchat);
            tv_item_my_card_title.setText("Facebook");
            if (TextUtils.isEmpty(item.getNumber())) {
                if (readOnly) {
                    tv_item_my_card_content.setText(mContext.getResources().getString(R.string.no_added));
                    tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black99));
                    iv_item_my_card_arrow.setVisibility(View.GONE);
                } else {
                    tv_item_my_card_content.setText("Add");
                    tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                    iv_item_my_card_arrow.setVisibility(View.VISIBLE);
                }
            } else {
                tv_item_my_card_content.setText(item.getNumber());
                tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                iv_item_my_card_arrow.setVisibility(View.VISIBLE);
            }
        } else {
            // Types not matched above get this icon; only "WHATSAPP" then sets the title, text and
            // arrow.
            iv_item_my_card.setImageResource(R.mipmap.icon_contact_snapchat);
            if ("WHATSAPP".equals(item.getContactType())) {
                tv_item_my_card_title.setText("Whatsapp");
                if (TextUtils.isEmpty(item.getNumber())) {
                    if (readOnly) {
                        tv_item_my_card_content.setText(mContext.getResources().getString(R.string.no_added));
                        tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black99));
                        iv_item_my_card_arrow.setVisibility(View.GONE);
                    } else {
                        tv_item_my_card_content.setText("Add");
                        tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                        iv_item_my_card_arrow.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_item_my_card_content.setText(item.getNumber());
                    tv_item_my_card_content.setTextColor(mContext.getResources().getColor(R.color.black33));
                    iv_item_my_card_arrow.setVisibility(View.VISIBLE);
                }
            }
        }

        // Checked after the type branches so it overrides them. The field defaults to false, so
        // every row shows the cover until setContentVisible(true) is called.
        if (contentVisible) {
            iv_item_my_card_cover.setVisibility(View.GONE);
            tv_item_my_card_content.setVisibility(View.VISIBLE);
        } else {
            iv_item_my_card_cover.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the layout space of the content and arrow, so the row does not
            // shrink while covered. The next bind with contentVisible true sets the arrow again in
            // the matched type branch.
            tv_item_my_card_content.setVisibility(View.INVISIBLE);
            iv_item_my_card_arrow.setVisibility(View.INVISIBLE);
        }

    }

    private boolean contentVisible;

    /**
     * Refreshes all rows, since every row reads this flag.
     */
    public void setContentVisible(boolean contentVisible) {
        this.contentVisible = contentVisible;
        notifyDataSetChanged();
    }
}
