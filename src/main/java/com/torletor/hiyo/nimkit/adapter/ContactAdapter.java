/*
 * Binds a list of contact entries into rows that show an icon, the contact value or an add prompt,
 * and an edit icon. convert picks the icon and text from the entry's contact type. When the entry
 * has a value, the edit icon is shown and wired to a popup. Otherwise the row shows a "+..."
 * prompt and the edit icon is hidden. The "PHONE" type opens the phone-number popup, and every
 * other type opens the general contact popup, each given the adapter's context and the entry's
 * current value.
 */
package com.torletor.hiyo.nimkit.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import text.TextBuilder;

import viewhelper.TouchAreaHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.ContactInfosBean;
import com.torletor.hiyo.widget.popup.AddContactPop;
import com.torletor.hiyo.widget.popup.AddPhoneNumberPop;

import java.util.List;

public class ContactAdapter extends MyBaseQuickAdapter<ContactInfosBean, BaseViewHolder> {
    public ContactAdapter(@Nullable List<ContactInfosBean> data) {
        super(R.layout.item_contant, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ContactInfosBean contactInfosBean) {
        ImageView iv_item_contact = holder.getView(R.id.iv_item_contact);
        TextView tv_item_contact = holder.getView(R.id.tv_item_contact);
        ImageView iv_item_contact_edit = holder.getView(R.id.iv_item_contact_edit);
        // This is called on every bind, before any branch can hide the icon, so each row's edit
        // icon is passed to the helper whether or not it ends up visible.
        TouchAreaHelper.expandTouchArea(iv_item_contact_edit,20);
        // Contact types are compared with the literal on the left, so a null type matches no
        // branch and reaches the final else. Within each branch, an empty value means the prompt
        // is shown and the edit icon is hidden.
        if ("PHONE".equals(contactInfosBean.getContactType())) {
            iv_item_contact.setImageResource(R.mipmap.icon_contact_phone);
            if (!TextUtils.isEmpty(contactInfosBean.getNumber())) {
                // The stored number is shown after a "+1 " prefix, e.g. 5551234 becomes "+1
                // 5551234"; the popup gets the raw value without it.
                tv_item_contact.setText(TextBuilder.of("+1 ").append(contactInfosBean.getNumber()).toString());
                // Edit is offered only once a value exists, and while the icon is GONE its
                // listener below cannot be reached.
                iv_item_contact_edit.setVisibility(View.VISIBLE);
            } else {
                tv_item_contact.setText("+Phone");
                iv_item_contact_edit.setVisibility(View.GONE);
            }
        } else if ("INSTAGRAM".equals(contactInfosBean.getContactType())) {
            iv_item_contact.setImageResource(R.mipmap.icon_contact_instagram);
            if (TextUtils.isEmpty(contactInfosBean.getNumber())) {
                tv_item_contact.setText("+Instagram");
                iv_item_contact_edit.setVisibility(View.GONE);
            } else {
                tv_item_contact.setText(contactInfosBean.getNumber());
                iv_item_contact_edit.setVisibility(View.VISIBLE);
            }
        } else if ("SNAPCHAT".equals(contactInfosBean.getContactType())) {
            iv_item_contact.setImageResource(R.mipmap.icon_contact_snapchat);
            if (TextUtils.isEmpty(contactInfosBean.getNumber())) {
                tv_item_contact.setText("+Snapchat");
                iv_item_contact_edit.setVisibility(View.GONE);
            } else {
                tv_item_contact.setText(contactInfosBean.getNumber());
                iv_item_contact_edit.setVisibility(View.VISIBLE);
            }
        } else if ("FACEBOOK".equals(contactInfosBean.getContactType())) {
            iv_item_contact.setImageResource(R.mipmap.icon_contact_snapchat);
            if (TextUtils.isEmpty(contactInfosBean.getNumber())) {
                tv_item_contact.setText("+Facebook");
                iv_item_contact_edit.setVisibility(View.GONE);
            } else {
                tv_item_contact.setText(contactInfosBean.getNumber());
                iv_item_contact_edit.setVisibility(View.VISIBLE);
            }
        } else {
            // Any type not matched above gets this icon; only "WHATSAPP" then sets its text and
            // edit-icon visibility.
            iv_item_contact.setImageResource(R.mipmap.icon_contact_snapchat);
            if ("WHATSAPP".equals(contactInfosBean.getContactType())) {
                if (TextUtils.isEmpty(contactInfosBean.getNumber())) {
                    tv_item_contact.setText("+Whatsapp");
                    iv_item_contact_edit.setVisibility(View.GONE);
                } else {
                    tv_item_contact.setText(contactInfosBean.getNumber());
                    iv_item_contact_edit.setVisibility(View.VISIBLE);
                }
            }
        }

        // The listener is chosen by the contact type at bind time
        View.OnClickListener listener;
        if ("PHONE".equals(contactInfosBean.getContactType())) {
            // Both lambdas capture this row's entry, so the listener is replaced on every bind to
            // keep a recycled view from opening a popup for a previously bound entry.
            listener = v -> showAddPhonePop(contactInfosBean, v);
        } else {
            listener = v -> showAddContactPop(contactInfosBean, v);
        }
        iv_item_contact_edit.setOnClickListener(listener);
    }

    /**
     * Builds a new phone popup on each click from the adapter's context and the entry's number,
     * then shows it.
     */
    private void showAddPhonePop(ContactInfosBean contactInfosBean, View view) {
        AddPhoneNumberPop addPhoneNumberPop = new AddPhoneNumberPop(mContext, contactInfosBean.getNumber());
        addPhoneNumberPop.showPopupWindow();
    }

    /**
     * Works like the phone case, but the popup also receives the contact type, so one popup serves
     * every non-phone type.
     */
    private void showAddContactPop(ContactInfosBean contactInfosBean, View view) {
        AddContactPop addContactPop = new AddContactPop(mContext,contactInfosBean.getNumber(),contactInfosBean.getContactType());
        addContactPop.showPopupWindow();
    }
}
