/*
 * Shows a filter popup over a dim background for choosing an age range, an income range and a VIP
 * option, and neither outside taps nor the back key close it. bindView runs from the constructor
 * after ButterKnife has bound the views in onCreateContentView. It sets the sliders' starting
 * ranges and creates one MessageFilterBean that both slider listeners and both click handlers
 * update. Send passes that bean to a new MessageBoomUseingPop, shows it and dismisses this popup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaygoo.widget.RangeSeekBar;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.MessageFilterBean;

import com.jaygoo.widget.OnRangeChangedListener;

import util.DensityUtils2;

import razerdp.basepopup.BasePopupWindow;

public class MessageBoomFeMalePop extends BasePopupWindow {
    @BindView(R.id.tv_btn_message_boom_female)
    public TextView tvBtnSend;
    @BindView(R.id.cb_pop_message_boom_female)
    public CheckBox checkBox;
    @BindView(R.id.cl_message_boom_female)
    public QMUIConstraintLayout clMale;
    @BindView(R.id.rl_pop_message_boom_cb_female)
    public RelativeLayout rlCheck;
    /**
     * Starts true, and each onVipClick flips it and sets the check box to match.
     */
    public boolean vipChecked=true;
    @BindView(R.id.sb_range_age_female)
    public RangeSeekBar sbAge;
    @BindView(R.id.sb_range_income_female)
    public RangeSeekBar sbIncome;
    @BindView(R.id.tv_message_boom_age_num_female)
    public TextView tvAgeNum;
    @BindView(R.id.tv_message_boom_income_female_num)
    public TextView tvIncome;
    private Context context;
    private String type;

    public MessageBoomFeMalePop(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
        this.setOutSideDismiss(false);
        this.setBackPressEnable(false);
        this.setBackgroundColor(Color.parseColor("#CC000000"));
        bindView();
    }

    private void bindView() {
        // Rounds the container's corners with a 15 dp radius converted to pixels.
        clMale.setRadius(DensityUtils2.dp2px(context, 15), 3);
        // The age slider starts at 18 to 40, and the bean gets the same values below, so the two
        // agree before any drag.
        sbAge.setProgress(18, 40);
        float maxProgress = sbIncome.getMaxProgress();
        // The income slider starts at its full range, and the bean's 0 and 100 below stand for
        // that range, stored with the unlimited text.
        sbIncome.setProgress(0, maxProgress);
        MessageFilterBean messageFilterBean=new MessageFilterBean();
        messageFilterBean.setType(type);
        messageFilterBean.setVip(checkBox.isChecked());
        messageFilterBean.setAgeLeft(18);
        messageFilterBean.setAgeRight(40);

        messageFilterBean.setIncomeLeft(0);
        messageFilterBean.setIncomeRight(100);
        messageFilterBean.setIncome(context.getString(R.string.unlimited));
        sbAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Values are truncated to whole numbers, and a right end of exactly 40 gets a plus
                // sign. For example, 18.0 and 40.0 show "18~40+", while 25.7 and 33.2 show
                // "25~33".
                int left= (int) leftValue;
                int right= (int) rightValue;
                if (right==40){
                    tvAgeNum.setText(left+"~"+right+"+");
                }else {
                    tvAgeNum.setText(left+"~"+right);
                }
                messageFilterBean.setAgeLeft(left);
                messageFilterBean.setAgeRight(right);

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        sbIncome.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the exact stop values in the cases below are handled. A truncated value
                // that matches none of them appends no label and keeps the bean's previous bound.
                int left= (int) leftValue;
                int right= (int) rightValue;
                StringBuilder builder=new StringBuilder();
                // slider stops 0/16/33/50/66/83/100 map to income steps
                switch (left){
                    case 16:
                        builder.append(context.getString(R.string.monthly_income_1w));

                        messageFilterBean.setIncomeLeft(1);
                        break;
                    case 33:
                        builder.append(context.getString(R.string.monthly_income_2w));
                        messageFilterBean.setIncomeLeft(2);

                        break;
                    case 50:
                        builder.append(context.getString(R.string.monthly_income_3w));
                        messageFilterBean.setIncomeLeft(3);

                        break;
                    case 66:
                        builder.append(context.getString(R.string.monthly_income_5w));
                        messageFilterBean.setIncomeLeft(5);

                        break;
                    case 83:
                        builder.append(context.getString(R.string.monthly_income_10w));

                        messageFilterBean.setIncomeLeft(10);
                        break;
                    // A left value of 0 stores 0, which together with a right value of 100 marks
                    // the whole range as unlimited.
                    case 0:
                        builder.append(context.getString(R.string.unlimited));

                        messageFilterBean.setIncomeLeft(0);
                        break;

                }
                // The separator is always added, even when the left switch matched nothing.
                builder.append("~");
                switch (right){
                    case 16:
                        // When the text built so far contains the monthly_income string, only the
                        // short figure such as "1w" is appended after "~". Otherwise the full
                        // label is added.
                        builder.append(builder.toString().contains(context.getString(R.string.monthly_income))?"1w":context.getString(R.string.monthly_income_1w));

                        messageFilterBean.setIncomeRight(1);

                        break;
                    case 33:
                        builder.append(builder.toString().contains(context.getString(R.string.monthly_income))?"2w":context.getString(R.string.monthly_income_2w));

                        messageFilterBean.setIncomeRight(2);


                        break;
                    case 50:
                        builder.append(builder.toString().contains(context.getString(R.string.monthly_income))?"3w":context.getString(R.string.monthly_income_3w));

                        messageFilterBean.setIncomeRight(3);

                        break;
                    case 66:
                        builder.append(builder.toString().contains(context.getString(R.string.monthly_income))?"5w":context.getString(R.string.monthly_income_5w));

                        messageFilterBean.setIncomeRight(5);


                        break;
                    case 83:
                        builder.append(builder.toString().contains(context.getString(R.string.monthly_income))?"10w":context.getString(R.string.monthly_income_10w));


                        messageFilterBean.setIncomeRight(10);

                        break;
                    // 100 is handled only for the right bound, because the left switch has no case
                    // for it.
                    case 100:
                        builder.append(context.getString(R.string.unlimited));

                        messageFilterBean.setIncomeRight(100);
                        break;
                }
                // For left 0 and right 100, the builder holds the unlimited label on both sides of
                // "~". The view shows the single unlimited text, while setIncome below still
                // stores the built string.
                if (messageFilterBean.getIncomeLeft()==0&&messageFilterBean.getIncomeRight()==100){
                    tvIncome.setText(context.getString(R.string.unlimited));
                }else {
                    tvIncome.setText(builder);
                }
                messageFilterBean.setIncome(builder.toString());

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // Both handlers capture the same bean, so send carries whatever the sliders and the VIP
        // toggle last wrote.
        rlCheck.setOnClickListener(v->onVipClick(messageFilterBean,v));
        tvBtnSend.setOnClickListener(v->onSendClick(messageFilterBean,v));
    }

    private void onVipClick(MessageFilterBean messageFilterBean,View v) {
        vipChecked=!vipChecked;
        checkBox.setChecked(vipChecked);
        // The bean reads the check box after setChecked, so its value matches vipChecked.
        messageFilterBean.setVip(checkBox.isChecked());
    }


    private void onSendClick(MessageFilterBean messageFilterBean,View v) {
        // A new popup is created, given the filter and shown on every send, and only then is this
        // one dismissed.
        MessageBoomUseingPop messageBoomUseingPop=new MessageBoomUseingPop(context);
        messageBoomUseingPop.bindFilter(messageFilterBean);
        messageBoomUseingPop.showPopupWindow();
        MessageBoomFeMalePop.this.dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_boom_female_layout);
        // Binds the annotated fields as soon as the content view exists, and bindView in the
        // constructor depends on them.
        ButterKnife.bind(this, view);
        return view;
    }
}
