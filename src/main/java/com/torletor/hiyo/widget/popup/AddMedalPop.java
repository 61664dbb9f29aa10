/*
 * Shows a popup that slides up from the bottom and lists medal tags grouped by their tag type. The
 * constructor builds the groups from the given medals, feeds them to AddMedalAdapter and records
 * the tag the user most recently adds. On every dismiss, onDismiss passes that tag to the
 * SelectListener, if one is set.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.LabBean;
import com.torletor.hiyo.model.MedalBean;
import com.torletor.hiyo.ui.dynamic.adapter.AddMedalAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddMedalPop extends BasePopupWindow {

    @BindView(R.id.rl_pop_medal)
    public RecyclerView rlMedal;

    @BindView(R.id.iv_pop_medal_close)
    public ImageView ivClose;

    private Context mContext;
    private List<MedalBean> mMedalBeanList;

    /**
     * Holds the last tag added through the adapter; it stays null when nothing was added, and
     * onSelected then receives null.
     */
    private String selectTag;

    private SelectListener mSelectListener;

    public AddMedalAdapter mAdapter;

    public AddMedalPop(Context context, List<MedalBean> medalBeanList) {
        super(context);
        this.mContext = context;
        this.mMedalBeanList = medalBeanList;

        // A null list skips setupList and dismisses at once; the close listener below is still
        // wired.
        if (medalBeanList != null) {
            setupList();
        } else {
            dismiss();
        }

        ivClose.setOnClickListener(v -> onCloseClick(v));
    }


    private void setupList() {
        // Starts with no data; setNewData below supplies the groups.
        mAdapter = new AddMedalAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rlMedal.setLayoutManager(layoutManager);
        rlMedal.setAdapter(mAdapter);

        List<LabBean> labBeans = new ArrayList<>();
        List<String> typeList = new ArrayList<>();

        // distinct tag types, in first-seen order
        LinkedHashSet set = new LinkedHashSet<>(mMedalBeanList.size());
        for (int i = 0; i < mMedalBeanList.size(); i++) {
            set.add(mMedalBeanList.get(i).getTagType());
        }
        typeList.clear();
        typeList.addAll(set);

        // Makes one group per distinct type, holding the tags of every medal of that type. For
        // example, types A, B, A give A with both A medals' tags and B with its own. An empty list
        // gives no groups.
        for (int i = 0; i < typeList.size(); i++) {
            LabBean labBean = new LabBean();
            List<String> labels = new ArrayList<>();
            labBean.setGroupName(typeList.get(i));
            for (int j = 0; j < mMedalBeanList.size(); j++) {
                if (typeList.get(i).equals(mMedalBeanList.get(j).getTagType())) {
                    labels.addAll(mMedalBeanList.get(j).getTags());
                }
            }
            labBean.setLabels(labels);
            labBeans.add(labBean);
        }

        mAdapter.setNewData(labBeans);
        mAdapter.bindToRecyclerView(rlMedal);
        mAdapter.setListener(new AddMedalAdapter.OnLabelChangeListener() {
            // Removing a tag does not reset selectTag, so a removed tag can still be reported on
            // dismiss.
            @Override
            public void onTagRemoved(List<String> labels, int position, int posIndex) {

            }

            @Override
            public void onTagAdded(List<String> labels, int position, String tag, int postIndex) {
                // Each addition overwrites the previous one, so only the latest added tag is
                // reported.
                selectTag = tag;
            }
        });

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Slide-in from the bottom on show, paired with the slide-out used on dismiss.
        return AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out);
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds rlMedal and ivClose from it.
        View view = createPopupById(R.layout.pop_medal_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        // Reports selectTag after the base class finishes dismissing, whether the close button or
        // something else closed the popup.
        super.onDismiss();
        if (mSelectListener != null) {
            mSelectListener.onSelected(selectTag);
        }
    }

    /**
     * Holds only one listener; a later call replaces the earlier one.
     */
    public void setDismissListener(SelectListener listener) {
        mSelectListener = listener;
    }

    public interface SelectListener {
        void onSelected(String currentTag);
    }

}
