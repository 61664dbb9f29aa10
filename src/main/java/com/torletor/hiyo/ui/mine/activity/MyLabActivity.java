/*
 * Lets the user edit their personal labels. A flow layout shows the chosen labels plus a trailing
 * input placeholder. A non-scrolling list shows label groups fetched from the server, and the save
 * action posts the chosen labels back. The user info comes from the saved bundle or the launching
 * intent under "userinfo", and its label list is the baseline that hasChanges compares against.
 * selectedLabels is shared by the flow adapter, the group list adapter and the add, remove and
 * save paths; the save, change-check and count paths strip or skip its placeholder entry. Leaving
 * with unsaved changes shows a prompt whose cancel finishes and whose ensure saves.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.LabBean;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.model.UserTagsBean;
import com.torletor.hiyo.ui.mine.adapter.LabelAdapter;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.popup.EditHintPop;
import com.torletor.hiyo.widget.popup.InputPop;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;
import com.zhy.view.flowlayout.FlowLayout;

import viewhelper.TouchAreaHelper;

import io.reactivex.schedulers.Schedulers;

import observer.ResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.RequestBody;

import app.adapter.FlowLabelAdapter;

import app.api.ApiClient;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class MyLabActivity extends BaseCustomActivity
        implements EditHintPop.EditHintListener, LeftAndRightPop.LeftAndRightListener {

    /**
     * Bean read from the launch extras; its personal label list becomes originalLabels.
     */
    private UserInfoBean                          userInfo;
    private UserInfoBean                          userInfoCopy;
    private LinearLayoutManager                   layoutManager;
    private LabelAdapter                          labelAdapter;
    /**
     * Same list object as the bean's personal labels, not a copy, so listsDiffer sorting it
     * reorders the bean's list too.
     */
    private List<String>                          originalLabels;
    /**
     * Working selection shown in the flow; it starts as the original labels followed by the input
     * placeholder string.
     */
    private List<String>                          selectedLabels;
    /**
     * Groups built from the server tag response and handed to labelAdapter.
     */
    private List<LabBean>                         labGroups;
    private FlowLabelAdapter tagAdapter;
    /**
     * Back-key prompt, created on first use and reused afterwards.
     */
    private EditHintPop                           editHintPop;
    /**
     * Set only when no saved bundle was passed to readUserInfo.
     */
    private Intent                                intent;
    /**
     * Header back-icon prompt with a give-up cancel text, created on first use.
     */
    private LeftAndRightPop                       giveUpPop;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.tv_mine_mylable_mytitle)
    public TextView tvMineMylableMytitle;
    @BindView(R.id.tv_mine_mylable_num)
    public TextView tvMineMylableNum;
    @BindView(R.id.flow_mine_mylable_seleted)
    public CustomTagFlowLayout flowMineMylableSeleted;
    @BindView(R.id.rl_mine_mylabel)
    public RecyclerView rlMineMylabel;
    @BindView(R.id.tv_mine_mylabel_add)
    public TextView tvMineMylabelAdd;

    // Sorts both lists in place before comparing them element by element.
    public synchronized <T extends Comparable<T>> boolean listsDiffer(List<T> l1, List<T> l2) {
        // Lists of different sizes return true at once, without sorting either one.
        if (l1.size() != l2.size()) {
            return true;
        } else {
            Collections.sort(l1);
            Collections.sort(l2);

            // Example: [b, a] and [a, c] sort to [a, b] and [a, c]; index 1 differs, so the result
            // is true.
            for (int i = 0; i < l1.size(); i++) {
                if (!l1.get(i).equals(l2.get(i))) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_mylab;
    }

    @Override
    public void initBundle(Bundle parms) {
        // initLabels and loadUserTags dereference the userInfo set here.
        this.readUserInfo(parms);
    }

    @Override
    public void initView() {
        this.initHeader();
        // labelAdapter is created here, before loadUserTags, whose response callback fills it.
        this.initLabels();
        this.loadUserTags();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        this.tvMineMylabelAdd.setOnClickListener((r) -> {
            this.onAddLabelClick(r);
        });
    }

    @Override
    public void onCancel() {
        this.finish();
    }

    @Override
    public void onEnsure() {
        // Ensure on a leave prompt saves; saveLabels finishes only on a successful response.
        this.saveLabels();
    }

    private void initHeader() {
        this.setCenterTextRes(R.string.select_lab);
        this.setLeftIconRes(R.mipmap.ic_back_left_black, (r) -> this.onBackClick(r));
        TouchAreaHelper.expandTouchArea(tvHeaderviewRightTxt, 40);
        this.setRightTextRes(R.string.save_label, (r) -> this.onSaveClick(r));
    }

    private void initLabels() {
        this.selectedLabels = new ArrayList<>();
        // A null list leaves the selection holding only the placeholder.
        this.originalLabels = this.userInfo.getPersonalLabel();
        if (this.originalLabels != null) {
            this.selectedLabels.addAll(this.originalLabels);
        }

        // Trailing placeholder entry that stands for the input tag
        this.selectedLabels.add("FlowTagAdapter.TAG.Edit.input");
        // setSelected always returns true, so every entry in this flow is drawn as selected.
        this.tagAdapter = new FlowLabelAdapter(this, this.selectedLabels, 2) {
            @Override
            public boolean setSelected(int position, String item) {
                return true;
            }
        };
        this.flowMineMylableSeleted.setAdapter(this.tagAdapter);
        this.flowMineMylableSeleted.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a real label removes it; tapping the placeholder returns false and
                // changes nothing.
                String tag = MyLabActivity.this.tagAdapter.getItem(position);
                if (!TextUtils.equals(tag, "FlowTagAdapter.TAG.Edit.input")) {
                    MyLabActivity.this.removeSelectedTag(position, tag);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {
            }
        });
        // Built with no data; loadUserTags supplies the groups later.
        this.labelAdapter = new LabelAdapter(null);
        // Hands the list adapter the same selectedLabels and flow adapter that this activity
        // edits.
        this.labelAdapter.bindFlowTags(this.tagAdapter, this.flowMineMylableSeleted, this.selectedLabels);
        // Vertical scrolling is turned off in this list's layout manager; the same manager is
        // later passed to unselectTagAt.
        this.layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.rlMineMylabel.setLayoutManager(this.layoutManager);
        this.rlMineMylabel.setAdapter(this.labelAdapter);
        // The count label follows whatever count the list adapter reports.
        this.labelAdapter.setCountListener(new LabelAdapter.OnTagCountChangedListener() {
            @Override
            public void onTagCountChanged(int count) {
                MyLabActivity.this.tvMineMylableNum.setText(String.valueOf(count));
            }
        });
    }

    private void loadUserTags() {
        // Shows the starting label count at once, before the request returns; a null or empty list
        // leaves the text as laid out.
        if (this.userInfo.getPersonalLabel() != null && this.userInfo.getPersonalLabel().size() != 0) {
            this.tvMineMylableNum.setText(String.valueOf(this.userInfo.getPersonalLabel().size()));
        }

        HashMap<String, String> params = new HashMap<>();
        // Account and session ids from preferences are sent only when non-empty.
        String id = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(id)) {
            params.put("accountId", id);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // adapter is updated.
        ApiClient.getInstance().getUserTags(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ResultResponse<List<UserTagsBean>>>() {
            @Override
            public void onNext(ResultResponse<List<UserTagsBean>> resp) {
                MyLabActivity.this.labGroups = new ArrayList<>();

                // Each server entry becomes one group, with its tag type as the name and its tags
                // as the labels; labGroups is rebuilt on every response.
                for (UserTagsBean userTag : resp.data) {
                    LabBean group = new LabBean();
                    group.setGroupName(userTag.getTagType());
                    group.setLabels(userTag.getTags());
                    MyLabActivity.this.labGroups.add(group);
                }

                MyLabActivity.this.labelAdapter.setNewData(MyLabActivity.this.labGroups);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                LoadingHelper.dismiss();
                ExceptionUtils.handleException(e, false);
            }
        });
    }

    private void readUserInfo(Bundle parms) {
        Serializable userInfo;
        // A saved bundle takes priority over the launching intent.
        if (parms == null) {
            this.intent = this.getIntent();
            userInfo = this.intent.getSerializableExtra("userinfo");
        } else {
            userInfo = parms.getSerializable("userinfo");
        }

        // Anything other than a UserInfoBean, null included, finishes the activity.
        if (userInfo instanceof UserInfoBean) {
            this.userInfo = (UserInfoBean) userInfo;
            this.userInfoCopy = new UserInfoBean();
        } else {
            this.finish();
        }

    }

    // Compares the current selection (without the input placeholder) with the labels the user started with.
    private boolean hasChanges() {
        boolean hasChanged = false;
        // With both sides non-empty, the placeholder is taken out so the lists compare like for
        // like, then added back at the end. Example: original [a, b] and selected [b, a,
        // placeholder] become [a, b] and [a, b] after sorting, so there is no change.
        if (this.originalLabels != null && this.selectedLabels.size() > 1 && this.originalLabels.size() != 0) {
            this.selectedLabels.remove("FlowTagAdapter.TAG.Edit.input");
            hasChanged = this.listsDiffer(this.originalLabels, this.selectedLabels);
            this.selectedLabels.add("FlowTagAdapter.TAG.Edit.input");
        }

        // With no starting labels, any real entry counts as a change; for example, [x,
        // placeholder] has size 2, so the result is true.
        if (this.originalLabels == null || this.originalLabels.size() == 0) {
            hasChanged = this.selectedLabels.size() > 1;
        }

        // Starting labels existed but only the placeholder is left, meaning every label was
        // removed.
        if (this.selectedLabels.size() == 1 && this.selectedLabels.get(0).equals("FlowTagAdapter.TAG.Edit.input") && this.originalLabels != null && this.originalLabels.size() != 0) {
            hasChanged = true;
        }

        return hasChanged;
    }

    private void onBackClick(View v) {
        // Unsaved changes bring up the give-up prompt instead of closing.
        if (this.hasChanges()) {
            if (this.giveUpPop == null) {
                this.giveUpPop = new LeftAndRightPop(this);
                this.giveUpPop.setCancelText(this.getString(R.string.give_up));
                this.giveUpPop.setListener(this);
            }
            this.giveUpPop.showPopupWindow();
        } else {
            this.finish();
        }
    }

    private void onSaveClick(View v) {
        // With nothing changed there is nothing to send, so save just closes.
        if (this.hasChanges()) {
            this.saveLabels();
        } else {
            this.finish();
        }
    }

    private void onAddLabelClick(View v) {
        // A new popup is built on each tap.
        InputPop inputPop = new InputPop(this);
        inputPop.showPopupWindow();
        inputPop.setListener(new InputPop.InputListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onEnsure(String label) {
                // The entry is appended after the placeholder, and no duplicate check is made.
                MyLabActivity.this.selectedLabels.add(label);
                MyLabActivity.this.tagAdapter.notifyDataChanged();
            }
        });
    }

    private void removeSelectedTag(int position, String tag) {
        int groupPosition;
        int childPosition;
        if (this.selectedLabels.indexOf(tag) == -1) {
            this.selectedLabels.remove(position);
            this.tagAdapter.notifyDataChanged();
        } else {
            this.selectedLabels.remove(position);
            this.tagAdapter.notifyDataChanged();
            // If no group holds the tag, both positions stay 0; if several match, the last match
            // wins.
            groupPosition = 0;
            childPosition = 0;
            int groupCount = this.labelAdapter.getItemCount();

            // Find the group and position of the removed tag in the label list
            for (int i = 0; i < groupCount; ++i) {
                // requireNonNull throws if the adapter returns no group at index i.
                for (int j = 0; j < Objects.requireNonNull(this.labelAdapter.getItem(i)).getLabels().size(); ++j) {
                    if (Objects.requireNonNull(this.labelAdapter.getItem(i)).getLabels().get(j).equals(tag)) {
                        groupPosition = i;
                        childPosition = j;
                    }
                }
            }

            // Asks the group list to unselect the tag at the group and child found above.
            this.labelAdapter.unselectTagAt(groupPosition, childPosition, this.layoutManager);
            // Minus one leaves out the placeholder; removing a from [a, b, placeholder] shows 1.
            this.tvMineMylableNum.setText(String.valueOf(this.selectedLabels.size() - 1));
        }

    }

    private void saveLabels() {
        HashMap<String, String> params = new HashMap<>();
        StringBuilder selectLabels = new StringBuilder();

        int count;
        // Joins every real label with commas and skips the placeholder.
        for (count = 0; count < this.selectedLabels.size(); ++count) {
            String label = this.selectedLabels.get(count);
            if (!TextUtils.equals(label, "FlowTagAdapter.TAG.Edit.input")) {
                selectLabels.append(label).append(",");
            }
        }

        String labels = "";
        // Drops the trailing comma, so [a, b, placeholder] builds "a,b," and sends "a,b"; with no
        // labels an empty value is still sent.
        if (selectLabels.length() > 0) {
            selectLabels.deleteCharAt(selectLabels.length() - 1);
            labels = String.valueOf(selectLabels);
        }

        params.put("personalLabel", labels);
        String id = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(id)) {
            params.put("accountId", id);
        }

        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        // The loading dialog is dismissed in onNext or onError.
        LoadingHelper.show(this);
        ApiClient.getInstance().updateUserBasic(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<String>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                LoadingHelper.dismiss();
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultResponse<String> resp) {
                LoadingHelper.dismiss();
                // Only code 100 counts as success; any other code goes to serviceException with
                // the server message, and the activity stays open.
                if (resp.code != 100) {
                    ExceptionUtils.serviceException(resp.code, resp.msg, true);
                } else {
                    // -1 is Activity.RESULT_OK, so the caller sees a successful result.
                    MyLabActivity.this.setResult(-1);
                    MyLabActivity.this.finish();
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key with unsaved changes, the event is consumed so the activity stays open
        // while the prompt shows.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.hasChanges()) {
            if (this.editHintPop == null) {
                this.editHintPop = new EditHintPop(this);
                this.editHintPop.setOnActionListener(this);
            }

            this.editHintPop.showPopupWindow();
            return true;
        } else {
            // Other keys, and the back key with nothing changed, get the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
