/*
 * Shows a special-day sign result for three boxes: a colored summary line and three box images
 * chosen from the returned box names. Its button only closes the popup. Everything is bound once,
 * in the constructor, from the SignResultBean.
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

public class SignResult3Pop extends BasePopupWindow {
    @BindView(R.id.tv_sign_result3_content)
    public TextView tvContent;
    @BindView(R.id.iv_sign_result3_box_1)
    public ImageView ivSingBox1;
    @BindView(R.id.iv_sign_result3_box_2)
    public ImageView ivSingBox2;
    @BindView(R.id.iv_sign_result3_box_3)
    public ImageView ivSingBox3;
    @BindView(R.id.iv_sign_result3_btn)
    public ImageView ivBtn;

    private Context context;

    public SignResult3Pop(Context context, SignResultBean resultBean) {
        super(context);
        this.context = context;
        // Sets a half-transparent black background. Unlike SignPop, back press and outside taps
        // are left as the base class sets them.
        setBackgroundColor(Color.parseColor("#80000000"));
        bindResult(resultBean);
    }

    private void bindResult(SignResultBean resultBean) {
        // Each count piece is added only when its count is above zero, in its own color. For
        // baijin 1, huangjin 0, qingtong 2, the text is the prefix, then the baijin piece, then
        // the qingtong piece.
        SpanBuilder builder = new SpanBuilder();
        builder.append(resultBean.getTextPrefix());
        if (resultBean.getBaijinNum() > 0) {
            builder.appendColored(resultBean.getBaijinNum() + "个白金盲盒、", Color.parseColor("#86C8F0"));
        }
        if (resultBean.getHuangjinNum() > 0) {
            builder.appendColored(resultBean.getHuangjinNum() + "个黄金盲盒、", Color.parseColor("#FFC30C"));
        }
        if (resultBean.getQingtongNum() > 0) {
            builder.appendColored(resultBean.getQingtongNum() + "个青铜盲盒", Color.parseColor("#BA7759"));
        }
        tvContent.setText(builder.build());
        List<String> boxes = resultBean.getBoxes();
        // Slot i shows the image for boxes.get(i-1). Names are matched exactly against baijin,
        // huangjin and qingtong, and any other name leaves the layout's image in place. A
        // non-empty list must hold at least three non-null entries. SignPop opens this popup only
        // with exactly three.
        if (null != boxes && boxes.size() > 0) {
            String box1 = boxes.get(0);
            if (box1.equals("baijin")) {
                ivSingBox1.setImageResource(R.mipmap.icon_baijin);
            } else if (box1.equals("huangjin")) {
                ivSingBox1.setImageResource(R.mipmap.icon_huangjin);
            } else if (box1.equals("qingtong")) {
                ivSingBox1.setImageResource(R.mipmap.icon_qingtong);
            }

            String box2 = boxes.get(1);
            if (box2.equals("baijin")) {
                ivSingBox2.setImageResource(R.mipmap.icon_baijin);
            } else if (box2.equals("huangjin")) {
                ivSingBox2.setImageResource(R.mipmap.icon_huangjin);
            } else if (box2.equals("qingtong")) {
                ivSingBox2.setImageResource(R.mipmap.icon_qingtong);
            }

            String box3 = boxes.get(2);
            if (box3.equals("baijin")) {
                ivSingBox3.setImageResource(R.mipmap.icon_baijin);
            } else if (box3.equals("huangjin")) {
                ivSingBox3.setImageResource(R.mipmap.icon_huangjin);
            } else if (box3.equals("qingtong")) {
                ivSingBox3.setImageResource(R.mipmap.icon_qingtong);
            }
        }
        ivBtn.setOnClickListener(view -> onCloseClick(view));
    }


    @Override
    public View onCreateContentView() {
        // Uses the pop_sign_result layout, whose view ids carry the result3 prefix bound above.
        View view = createPopupById(R.layout.pop_sign_result);
        ButterKnife.bind(this, view);
        return view;
    }


    private void onCloseClick(View view) {
        dismiss();
    }
}
