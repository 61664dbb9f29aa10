/*
 * Lets the user pick up to three interests from a string array chosen by MyApplication.isSexFirst.
 * Any list passed in the "interest" extra is shown as already checked. The tag adapter keeps
 * selectedInterests in step with checks and unchecks. Save returns the selection under
 * "selectedInterest" with RESULT_OK, and close asks through a popup whether to save when the
 * selection differs from what came in. setupTagFlow reads interest, so initView must have run
 * before initListener for prechecking to happen.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;

import app.adapter.FlowLabelSelectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditInterestActivity extends BaseCustomActivity {
    @BindView(R.id.tv_interest_save)
    public TextView tvSave;
    @BindView(R.id.iv_interest_close)
    public ImageView ivClose;
    @BindView(R.id.flow_interest)
    public CustomTagFlowLayout flInterest;
    /**
     * Filled in initListener; each item's index is also its tag position in the flow layout.
     */
    public List<String> allInterests = new ArrayList<>();
    public List<String> selectedInterests = new ArrayList<>();

    /**
     * Stays null when the caller passed no "interest" extra.
     */
    public ArrayList<String> interest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_interest;
    }

    @Override
    public void initListener() {
        if (MyApplication.isSexFirst()) {
            allInterests.addAll(Arrays.asList(getResources().getStringArray(R.array.Interest_male)));
        } else {
            allInterests.addAll(Arrays.asList(getResources().getStringArray(R.array.Interest_female)));
        }
        setupTagFlow();
    }

    @Override
    public void initData() {
        ivClose.setOnClickListener(this::onCloseClicked);
        tvSave.setOnClickListener(this::onSaveClicked);
    }

    @Override
    public void initView() {
        interest = getIntent().getStringArrayListExtra("interest");
    }

    private void onCloseClicked(View view){
        // List.equals compares element by element in order, so the same interests in a different
        // order count as a change. When nothing came in, any selection counts as a change.
        if (interest != null && interest.size() > 0) {
            if (!interest.equals(selectedInterests)) {
                showSaveConfirmDialog();
                return;
            }
        } else {
            if (selectedInterests != null && selectedInterests.size() > 0) {
                showSaveConfirmDialog();
                return;
            }
        }
        finish();

    }

    private void onSaveClicked(View view) {
        // With an empty selection no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (selectedInterests != null && selectedInterests.size() > 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra("selectedInterest", (ArrayList<String>) selectedInterests);
            setResult(RESULT_OK, data);
        }
        finish();

    }

    private void setupTagFlow() {
        FlowLabelSelectAdapter interestAdapter = new FlowLabelSelectAdapter(this, allInterests, 1) {
            @Override
            public void onItemSelected(int pos, View elm) {
                super.onItemSelected(pos, elm);
                String item = getItem(pos);
                // An item already in the list is not added again.
                if (!selectedInterests.contains(item)) {
                    // New entries go in before the last selected one
                    int size = selectedInterests.size();
                    // Insert index is size minus one. Selecting A, then B, then C gives [A], then
                    // [B, A], then [B, C, A], so the first pick always stays last.
                    if (size > 0) {
                        size -= 1;
                    }
                    selectedInterests.add(size, item);
                }
            }

            @Override
            public void onItemUnselected(int pos, View elm) {
                super.onItemUnselected(pos, elm);
                String item = getItem(pos);
                // Removes by value. An item not in the list is ignored.
                int index = selectedInterests.indexOf(item);
                if (index >= 0) {
                    selectedInterests.remove(index);
                }
            }

        };
        // The three-item limit is set before the adapter is attached.
        flInterest.setMaxSelectCount(3);
        flInterest.setAdapter(interestAdapter);

        // Only incoming items found in the current array get checked. Anything else in interest is
        // ignored.
        if (interest != null && interest.size() > 0) {
            for (int i = 0; i < allInterests.size(); i++) {
                if (interest.contains(allInterests.get(i))) {
                    flInterest.setChecked(i, true);
                }
            }
        }
    }


    private void showSaveConfirmDialog() {
        LeftAndRightPop pop = new LeftAndRightPop(this);
        pop.setContentText("是否保存更改？");
        pop.setCancelText("取消");
        pop.setEnsureText("保存");
        pop.showPopupWindow();
        pop.setListener(new LeftAndRightPop.LeftAndRightListener() {
            @Override
            public void onEnsure() {
                pop.dismiss();
                Intent data = new Intent();
                data.putStringArrayListExtra("selectedInterest", (ArrayList<String>) selectedInterests);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onCancel() {
                pop.dismiss();
                finish();
            }
        });
    }
}
