/*
 * Shows a dimmed popup with a sign-in reward: a coloured line of box counts under a prefix, and
 * five image slots that each show the icon of one box kind. The constructor sets the translucent
 * background and then calls bindResult, which fills the text and the slots from a SignResultBean
 * and makes the button dismiss the popup. onCreateContentView inflates the layout and has
 * ButterKnife fill the @BindView fields. bindResult reads those fields, so they must be bound
 * before it runs.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.SignResultBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import util.SpanBuilder;

/**
 * 签到的popwindow
 */

public class SignResult5Pop extends BasePopupWindow {

    /**
     * The five slots box_1 to box_5 take, in order, the icons for entries 0 to 4 of the bean's box
     * list.
     */
    @BindView(R.id.iv_sign_result5_box_1)
    public ImageView ivSingBox1;
    @BindView(R.id.iv_sign_result5_box_2)
    public ImageView ivSingBox2;
    @BindView(R.id.iv_sign_result5_box_3)
    public ImageView ivSingBox3;
    @BindView(R.id.iv_sign_result5_box_4)
    public ImageView ivSingBox4;
    @BindView(R.id.iv_sign_result5_box_5)
    public ImageView ivSingBox5;
    @BindView(R.id.tv_sign_result5_content)
    public TextView tvContent;
    @BindView(R.id.iv_sign_result5_btn)
    public ImageView ivBtn;

    private Context context;

    public SignResult5Pop(Context context, SignResultBean bean) {
        super(context);
        this.context = context;
        // "#80000000" is ARGB: an alpha of 0x80 (128 of 255, about half opacity) over black. The
        // screen behind shows through, dimmed.
        setBackgroundColor(Color.parseColor("#80000000"));
        // Runs after the background is set. It writes to tvContent, the slot views and ivBtn, so
        // these must already be bound when the constructor reaches this call.
        bindResult(bean);
    }

    @Override
    public View onCreateContentView() {
        // createPopupById inflates the layout. ButterKnife.bind then fills every @BindView field
        // through SignResult5Pop_ViewBinding, whose lookups throw if an id is missing from this
        // layout.
        View popupView = createPopupById(R.layout.pop_sign_result5);
        ButterKnife.bind(this, popupView);
        return popupView;
    }

    /**
     * Its signature matches View.OnClickListener.onClick, so it can be passed as
     * this::dismissPopup. The clicked view is ignored.
     */
    private void dismissPopup(View view) {
        dismiss();
    }

    /**
     * The text always starts with the prefix on its own line. After it comes one coloured segment
     * for each kind whose count is above zero, in the fixed order baijin, huangjin, qingtong. For
     * baijinNum 2, huangjinNum 0 and qingtongNum 3, the text is the prefix, a line break, the
     * baijin segment with 2, then the qingtong segment with 3. A count of zero or below adds
     * nothing.
     */
    private void bindResult(SignResultBean bean) {
        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.append(bean.getTextPrefix() + "\n");
        if (bean.getBaijinNum() > 0) {
            // Each colour string is #RRGGBB with no alpha, so Color.parseColor returns an opaque
            // colour.
            spanBuilder.appendColor(bean.getBaijinNum() + "个白金盲盒、", Color.parseColor("#86C8F0"));
        }
        if (bean.getHuangjinNum() > 0) {
            spanBuilder.appendColor(bean.getHuangjinNum() + "个黄金盲盒、", Color.parseColor("#FFC30C"));
        }
        if (bean.getQingtongNum() > 0) {
            spanBuilder.appendColor(bean.getQingtongNum() + "个青铜盲盒", Color.parseColor("#BA7759"));
        }
        tvContent.setText(spanBuilder.build());

        List<String> boxes = bean.getBoxes();
        // A null or empty list leaves every slot with the image from the layout. A non-empty list
        // is read at indexes 0 to 4, so it must hold at least five entries, or get throws
        // IndexOutOfBoundsException.
        if (boxes != null && boxes.size() > 0) {
            String s1 = boxes.get(0);
            // Matching uses exact, case-sensitive equals. Any other value leaves the slot's image
            // as it was, and a null entry throws NullPointerException here.
            if (s1.equals("baijin")) {
                ivSingBox1.setImageResource(R.mipmap.icon_baijin);
            } else if (s1.equals("huangjin")) {
                ivSingBox1.setImageResource(R.mipmap.icon_huangjin);
            } else if (s1.equals("qingtong")) {
                ivSingBox1.setImageResource(R.mipmap.icon_qingtong);
            }

            String s2 = boxes.get(1);
            if (s2.equals("baijin")) {
                ivSingBox2.setImageResource(R.mipmap.icon_baijin);
            } else if (s2.equals("huangjin")) {
                ivSingBox2.setImageResource(R.mipmap.icon_huangjin);
            } else if (s2.equals("qingtong")) {
                ivSingBox2.setImageResource(R.mipmap.icon_qingtong);
            }

            String s3 = boxes.get(2);
            if (s3.equals("baijin")) {
                ivSingBox3.setImageResource(R.mipmap.icon_baijin);
            } else if (s3.equals("huangjin")) {
                ivSingBox3.setImageResource(R.mipmap.icon_huangjin);
            } else if (s3.equals("qingtong")) {
                ivSingBox3.setImageResource(R.mipmap.icon_qingtong);
            }

            String s4 = boxes.get(3);
            if (s4.equals("baijin")) {
                ivSingBox4.setImageResource(R.mipmap.icon_baijin);
            } else if (s4.equals("huangjin")) {
                ivSingBox4.setImageResource(R.mipmap.icon_huangjin);
            } else if (s4.equals("qingtong")) {
                ivSingBox4.setImageResource(R.mipmap.icon_qingtong);
            }

            String s5 = boxes.get(4);
            if (s5.equals("baijin")) {
                ivSingBox5.setImageResource(R.mipmap.icon_baijin);
            } else if (s5.equals("huangjin")) {
                ivSingBox5.setImageResource(R.mipmap.icon_huangjin);
            } else if (s5.equals("qingtong")) {
                ivSingBox5.setImageResource(R.mipmap.icon_qingtong);
            }
        }
        // Set after the boxes are handled, so the button dismisses the popup even when the box
        // list is null or empty.
        ivBtn.setOnClickListener(this::dismissPopup);
    }

}
