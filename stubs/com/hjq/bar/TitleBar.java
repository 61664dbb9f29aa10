/*
 * Stand-in for TitleBar (com.hjq.bar.TitleBar): a bar with a left view, a centred title and a
 * right view, whose texts and icons come from the layout's title, leftTitle, rightTitle,
 * leftIcon and rightIcon attributes (a part with neither is not shown); a click on each part
 * goes to the listener. Views the layout
 * puts inside the bar stay in it.
 */
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        leftView = newPart(context, Gravity.START | Gravity.CENTER_VERTICAL, padding);
        titleView = newPart(context, Gravity.CENTER, 0);
        rightView = newPart(context, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        if (attrs != null) {
            leftView.setText(readText(attrs, "leftTitle"));
            titleView.setText(readText(attrs, "title"));
            rightView.setText(readText(attrs, "rightTitle"));
            int leftIcon = readResource(attrs, "leftIcon");
            int rightIcon = readResource(attrs, "rightIcon");
            leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(leftIcon, 0, 0, 0);
            rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, rightIcon, 0);
        }
        for (TextView part : new TextView[]{leftView, titleView, rightView}) {
            boolean empty = part.getText().length() == 0 && part.getCompoundDrawablesRelative()[0] == null
                    && part.getCompoundDrawablesRelative()[2] == null;
            part.setVisibility(empty ? GONE : VISIBLE);
        }
    }

    private TextView newPart(Context context, int gravity, int padding) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    /**
     * Only the attributes written on the layout tag are seen, matched by name in any namespace;
     * the library's bar reads its styleable attributes, which also take values from a style or
     * theme.
     */
    private CharSequence readText(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                return resId != 0 ? getResources().getText(resId) : attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private int readResource(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        }
    }
}
