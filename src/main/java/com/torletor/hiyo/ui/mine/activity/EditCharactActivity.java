/*
 * Lets the user pick up to three personality labels and returns them to the caller; the label list
 * is chosen by MyApplication.isSexFirst. Labels passed in the "charact" extra are pre-checked, and
 * the adapter callbacks keep selectedCharacts in step with the flow layout. Both the save button
 * and the confirm dialog return the list under "selectedCharact". Closing with a changed or newly
 * made selection first asks whether to save.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.FlowLabelSelectAdapter;

import butterknife.BindView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditCharactActivity extends BaseCustomActivity {

    @BindView(R.id.iv_charact_close)
    public ImageView ivClose;
    @BindView(R.id.tv_charact_save)
    public TextView tvSave;
    @BindView(R.id.flow_charact)
    public CustomTagFlowLayout flCharact;

    public ArrayList<String> initialCharacts;
    public List<String> allCharacts = new ArrayList();
    public List<String> selectedCharacts = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_charact;
    }

    @Override
    public void initView() {
        // May be null when the caller passes no extra; every later use checks for that.
        initialCharacts = getIntent().getStringArrayListExtra("charact");
    }

    @Override
    public void initListener() {
        // Fills allCharacts before setupCharactFlow, which builds the adapter from it. That method
        // also needs initialCharacts, read in initView, to pre-check items.
        if (MyApplication.isSexFirst()) {
            String[] maleArray = getResources().getStringArray(R.array.charact_male);
            allCharacts.addAll(Arrays.asList(maleArray));
        } else {
            String[] femaleArray = getResources().getStringArray(R.array.charact_female);
            allCharacts.addAll(Arrays.asList(femaleArray));
        }
        setupCharactFlow();
    }

    @Override
    public void initData() {
        ivClose.setOnClickListener(this::onBackClick);
        tvSave.setOnClickListener(this::onSaveClick);
    }

    private void onBackClick(View view) {
        // With initial labels, any difference triggers the dialog, including a different order,
        // since List.equals compares element by element. With no initial labels, any selection
        // triggers it. An unchanged screen finishes without a result.
        if (initialCharacts != null && initialCharacts.size() > 0){
            if (!initialCharacts.equals(selectedCharacts)){
                showSaveConfirmDialog();
                return;
            }
        } else if (selectedCharacts != null && selectedCharacts.size() > 0){
            showSaveConfirmDialog();
            return;
        }
        finish();
    }

    private void onSaveClick(View view) {
        // An empty selection finishes without setting a result, so the caller receives the default
        // RESULT_CANCELED.
        if (selectedCharacts != null && selectedCharacts.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selectedCharact", (ArrayList) selectedCharacts);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void setupCharactFlow() {
        FlowLabelSelectAdapter selectAdapter = new FlowLabelSelectAdapter(this, allCharacts, 1) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                String objects = getItem(position);
                if (!selectedCharacts.contains(objects)) {
                    // Inserts before the current last element rather than appending: with [A, B]
                    // selected, choosing C gives [A, C, B]. The first pick goes to index 0.
                    int count = selectedCharacts.size();
                    if (count > 0){
                        count -= 1;
                    }
                    selectedCharacts.add(count, objects);
                }
            }

            @Override
            public void onUnselected(int position, View view) {
                super.onUnselected(position, view);
                String object = getItem(position);
                // Removes by value and keeps the order of the rest; a label not in the list is
                // ignored.
                int index = selectedCharacts.indexOf(object);
                if (index >= 0) {
                    selectedCharacts.remove(index);
                }
            }
        };
        // The cap of three is enforced by the layout; the callbacks above do not check it.
        flCharact.setMaxSelectCount(3);
        flCharact.setAdapter(selectAdapter);
        if (initialCharacts != null && initialCharacts.size() > 0) {
            for (int i = 0; i < allCharacts.size(); i++) {
                if (initialCharacts.contains(allCharacts.get(i))) {
                    flCharact.setItemChecked(i, true);
                }
            }
        }
    }

    /**
     * Cancel discards changes and closes the screen. Save returns the current selection, even when
     * it is empty.
     */
    private void showSaveConfirmDialog() {
        LeftAndRightPop pop = new LeftAndRightPop(this);
        pop.setContentText("是否保存更改？");
        pop.setCancelText("取消");
        pop.setEnsureText("保存");
        pop.showPopupWindow();
        pop.setListener(new LeftAndRightPop.LeftAndRightListener() {
            @Override
            public void onCancel() {
                pop.dismiss();
                finish();
            }

            @Override
            public void onEnsure() {
                pop.dismiss();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectedCharact", (ArrayList) selectedCharacts);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
