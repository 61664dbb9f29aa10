// Stand-in for the NetEase IM UI kit: the row of a text message (its text view is made in code).
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.emoji.MoonUtil;

/**
 * Unlike the UI kit's text holder, which inflates a layout resource, this stub returns 0 as its
 * layout and builds the tagged 16sp text view in code.
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(Context context) {
        TextView textView = new TextView(context);
        textView.setTag("nim_message_item_text_body");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = ScreenUtil.dip2px(10);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = contentContainer == null ? null : (TextView) contentContainer.findViewWithTag("nim_message_item_text_body");
    }

    @Override
    public void bindContentView() {
        if (bodyTextView == null) {
            return;
        }
        MoonUtil.identifyFaceExpression(context, bodyTextView, getDisplayText(), 0);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    protected String getDisplayText() {
        return message.getContent();
    }
}
