/*
 * Lets the user pick tags from two flow layouts and returns the picks to the caller: a preference
 * group that allows one choice and an outfit group that allows two. initView reads the earlier
 * picks from the "preference" extra. initListener loads the option arrays chosen by
 * MyApplication.isSexFirst and builds both tag flows, pre-checking each earlier pick. initData
 * wires the close and save buttons. Both adapters add to and remove from the one shared
 * selectedOptions list, which the save button and the save dialog put into the result under
 * "selectedPreference".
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.FlowLabelSelectAdapter;

public class EditPreferenceActivity extends BaseCustomActivity{
    @BindView(R.id.tv_preference_save)
    public TextView tvSave;
    @BindView(R.id.iv_preference_close)
    public ImageView ivClose;
    @BindView(R.id.flow_preference)
    public CustomTagFlowLayout flPreference;
    @BindView(R.id.flow_outfit)
    public CustomTagFlowLayout flOutfit;

    /**
     * Earlier selections from the launching intent; null when the extra is absent, and each use
     * checks for that.
     */
    public ArrayList<String>  preferences;

    public List<String> preferenceOptions = new ArrayList<>();
    public List<String> outfitOptions = new ArrayList<>();

    /**
     * Holds the picks from both flows in one list; this list is compared with preferences on close
     * and returned on save.
     */
    public List<String> selectedOptions = new ArrayList<>();

    /**
     * Asks before leaving only when the picks differ from the earlier ones. List.equals is
     * order-sensitive, so the same tags in another order count as a change: earlier [A, B] against
     * current [B, A] opens the dialog. With no earlier picks, any current pick opens the dialog;
     * otherwise the screen just closes.
     */
    private void onCloseClick(View view){
        if(preferences != null && preferences.size()>0){
            if(!preferences.equals(selectedOptions)){
                showSaveDialog();
            }else{
                finish();
            }
        }else if(selectedOptions != null && selectedOptions.size()>0){
            showSaveDialog();

        }else{
            finish();
        }
    }

    /**
     * With no picks, the screen closes without setting a result, so the caller gets no
     * "selectedPreference" extra.
     */
    private void onSaveClick(View view){

        if(selectedOptions != null && selectedOptions.size()>0){
            Intent intent = new Intent();
            // The cast matches the ArrayList that selectedOptions is initialised with.
            intent.putStringArrayListExtra("selectedPreference", (ArrayList<String>) selectedOptions);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void setupTagFlows() {

        // 初始化偏好选项
        FlowLabelSelectAdapter preferenceAdapter = new FlowLabelSelectAdapter(this,preferenceOptions,1) {
            @Override
            public void onItemSelected(int position, View view) {
                super.onItemSelected(position, view);
                String selectedItem = getItem(position);
                // 检查当前项是否已经在选中列表中，避免重复添加
                if (!selectedOptions.contains(selectedItem)) {
                    // 计算添加位置：列表非空时插在最后一项之前
                    int insertPosition = selectedOptions.size() > 0 ? selectedOptions.size() - 1 : selectedOptions.size();
                    selectedOptions.add(insertPosition, selectedItem);
                }
            }

            @Override
            public void onItemDeselected(int position, View view) {
                super.onItemDeselected(position, view);
                String selectedItem = getItem(position);
                // 通过它的值查找索引，而不是使用传入的位置
                int actualIndex = selectedOptions.indexOf(selectedItem);
                // indexOf returns -1 when the item is absent, so removal is skipped instead of
                // throwing.
                if (actualIndex >= 0) {
                    selectedOptions.remove(actualIndex);
                }
            }
        };
        // At most one tag can be checked in this group; the outfit group below allows two.
        flPreference.setMaxSelectCount(1);
        flPreference.setAdapter(preferenceAdapter);
        // Pre-checks each option whose exact string appears among the earlier picks.
        if (preferences != null && preferences.size() > 0) {
            for (int i = 0; i < preferenceOptions.size(); i++) {
                if (preferences.contains(preferenceOptions.get(i))) {
                    flPreference.setChecked(i,true);
                }
            }
        }

        // 初始化服装选项
        FlowLabelSelectAdapter outfitAdapter = new FlowLabelSelectAdapter(this,outfitOptions,1) {
            @Override
            public void onItemSelected(int position, View view) {
                super.onItemSelected(position, view);
                String selectedItem = getItem(position);
                // 检查当前项是否已经在选中列表中，避免重复添加
                if (!selectedOptions.contains(selectedItem)) {
                    // 计算添加位置：列表非空时插在最后一项之前
                    int insertPosition = selectedOptions.size() > 0 ? selectedOptions.size() - 1 : selectedOptions.size();
                    selectedOptions.add(insertPosition, selectedItem);
                }
            }

            @Override
            public void onItemDeselected(int position, View view) {
                super.onItemDeselected(position, view);
                String selectedItem = getItem(position);
                int actualIndex = selectedOptions.indexOf(selectedItem);
                if (actualIndex >= 0) {
                    selectedOptions.remove(actualIndex);
                }
            }
        };
        flOutfit.setMaxSelectCount(2);
        flOutfit.setAdapter(outfitAdapter);
        // Same pre-check for outfit options; an earlier pick that matches neither array checks
        // nothing.
        if (preferences != null && preferences.size() > 0) {
            for (int i = 0; i < outfitOptions.size(); i++) {
                if (preferences.contains(outfitOptions.get(i))) {
                    flOutfit.setChecked(i,true);
                }
            }
        }
    }
    /**
     * Both buttons dismiss the popup and close the screen. Only the save button sets RESULT_OK
     * with the current picks, and it does so even when the list is empty.
     */
    private void showSaveDialog() {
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
                Intent data = new Intent();
                data.putStringArrayListExtra("selectedPreference", (ArrayList<String>)selectedOptions);
                setResult(RESULT_OK,data);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_preference;
    }

    @Override
    public void initView() {
        // Earlier picks for pre-checking and for the change test in onCloseClick; may be null.
        preferences = getIntent().getStringArrayListExtra("preference");

    }

    @Override
    public void initListener() {
        // The branch picks which pair of string arrays fills both option lists; setupTagFlows runs
        // after the fill because the adapters are built over these lists.
        if(MyApplication.isSexFirst()){
            String[] stringArray = getResources().getStringArray(R.array.preference_male);
            preferenceOptions.addAll(Arrays.asList(stringArray));
            String[] stringArrayOutfit = getResources().getStringArray(R.array.outfit_male);
            outfitOptions.addAll(Arrays.asList(stringArrayOutfit));
        }else{
            String[] stringArray = getResources().getStringArray(R.array.preference_female);
            preferenceOptions.addAll(Arrays.asList(stringArray));
            String[] stringArrayOutfit = getResources().getStringArray(R.array.outfit_female);
            outfitOptions.addAll(Arrays.asList(stringArrayOutfit));
        }

        // 初始化标签到FlowLayout
        setupTagFlows();
    }

    @Override
    public void initData() {
        ivClose.setOnClickListener(this::onCloseClick);
        tvSave.setOnClickListener(this::onSaveClick);
    }
}
