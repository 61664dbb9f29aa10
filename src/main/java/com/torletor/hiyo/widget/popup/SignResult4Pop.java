/*
 * Shows a special-day sign result for four boxes, filled once in the constructor from the
 * SignResultBean: a colored summary of box counts and four box images chosen by name. It matches
 * SignResult3Pop except that the prefix sits on its own line and a fourth slot is filled. Its
 * button only closes the popup.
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

public class SignResult4Pop extends BasePopupWindow {
    @BindView(R.id.tv_sign_result4_content)
    public TextView tvContent;
    @BindView(R.id.iv_sign_result4_box_1)
    public ImageView ivSingBox1;
    @BindView(R.id.iv_sign_result4_box_2)
    public ImageView ivSingBox2;
    @BindView(R.id.iv_sign_result4_box_3)
    public ImageView ivSingBox3;
    @BindView(R.id.iv_sign_result4_box_4)
    public ImageView ivSingBox4;
    @BindView(R.id.iv_sign_result4_btn)
    public ImageView ivBtn;

    private Context context;

    public SignResult4Pop(Context context, SignResultBean resultBean) {
        super(context);
        this.context = context;
        // Sets a half-transparent black background. Back press and outside taps are left as the
        // base class sets them.
        setBackgroundColor(Color.parseColor("#80000000"));
        bindResult(resultBean);
    }

    private void bindResult(SignResultBean resultBean) {
        SpanBuilder builder = new SpanBuilder();
        // The newline puts the prefix on its own line, above the count pieces. Each piece is added
        // only when its count is above zero. For baijin 0, huangjin 3, qingtong 0, the second line
        // holds just the huangjin piece.
        builder.append(resultBean.getTextPrefix() + "\n");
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
        // Slots 1 to 4 take entries 0 to 3 in order. Names must match exactly, and an unknown name
        // keeps the layout's image. A non-empty list must hold at least four non-null entries.
        // SignPop opens this popup only with exactly four.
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

            String box4 = boxes.get(3);
            if (box4.equals("baijin")) {
                ivSingBox4.setImageResource(R.mipmap.icon_baijin);
            } else if (box4.equals("huangjin")) {
                ivSingBox4.setImageResource(R.mipmap.icon_huangjin);
            } else if (box4.equals("qingtong")) {
                ivSingBox4.setImageResource(R.mipmap.icon_qingtong);
            }

        }
        ivBtn.setOnClickListener(view -> onCloseClick(view));
    }


    /**
     * This is the button's only action. Nothing is sent back to SignPop, which dismissed itself
     * after showing this popup.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind resolves the matching view binding by class name to fill the @BindView
        // fields. bindResult in the constructor needs them set.
        View view = createPopupById(R.layout.pop_sign_result4);
        ButterKnife.bind(this, view);
        return view;
    }
}
