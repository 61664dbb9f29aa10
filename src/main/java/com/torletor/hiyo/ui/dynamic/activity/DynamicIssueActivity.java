/*
 * Composes and posts a short text entry with topics and media. The topic groups from the launch
 * intent are turned into three views kept in step through the shared selectedTopics list: a flat
 * tag flow, a grouped list in a sliding panel, and a flow of the chosen tags. Each picked picture
 * or video is uploaded right away as a multipart form, and the returned URLs collect in imageUrls.
 * For a video, a frame is then captured from the local file and uploaded as a picture. The title
 * bar's right button checks topics and text, then submitIssue joins tags and URLs into request
 * parameters. Video entries in the photo list carry a fixed marker suffix on their local path,
 * which several methods test with endsWith and strip with split.
 */
package com.torletor.hiyo.ui.dynamic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.LabBean;
import com.torletor.hiyo.model.MedalBean;
import com.torletor.hiyo.ui.dynamic.adapter.AddMedalAdapter;
import com.torletor.hiyo.ui.dynamic.adapter.ImageDynamicAdapter;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.PictureUtils;
import app.moving.FlowTagAdapter;
import app.medal.presenter.MedalPresenter;
import app.api.ApiClient;
import app.common.PictureImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.config2.AppConstants;

import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;
import media.MediaTypeUtils;
import com.hjq.bar.OnTitleBarListener;
import contract.MedalContract;
import util.Logger;
import loading.LoadingHelper;
import util.PermissionUtils;
import capture.CaptureHelper;
import capture.CaptureResult;
import capture.FilePathResolver;

/**
 * Acts as the title bar listener: the left button closes the screen without a result and the right
 * button submits.
 */
public class DynamicIssueActivity extends BaseCustomActivity<MedalPresenter> implements MedalContract.View2, OnTitleBarListener {

    @BindView(R.id.tb_fg_home_top)
    public TitleBar titleBar;
    @BindView(R.id.rl_dynamic_issue_counts)
    public RelativeLayout rlDynamicIssueCounts;
    @BindView(R.id.et_dynamic_issue_input)
    public EditText etInput;
    @BindView(R.id.tv_dynamic_issue_words)
    public TextView tvWords;
    @BindView(R.id.iv_dynamic_issue_close)
    public ImageView ivClose;
    @BindView(R.id.tv_dynamic_issue_pics)
    public TextView tvPics;
    @BindView(R.id.rlv_moment_add_photos)
    public RecyclerView rlvPhotoContainer;
    @BindView(R.id.rl_moment_label)
    public CustomTagFlowLayout rlMomentLabel;
    @BindView(R.id.rl_moment_label_seleted)
    public CustomTagFlowLayout rlLabelSeleted;
    @BindView(R.id.sliding_layout)
    public SlidingUpPanelLayout mLayout;
    @BindView(R.id.rv_dynamic_issue_expand)
    public RecyclerView rvExpand;
    @BindView(R.id.rl_dynamic_issue_expand)
    public RelativeLayout rlExpand;
    @BindView(R.id.rl_dynamic_issue_add)
    public RelativeLayout rlAdd;

    /**
     * Lays out rvExpand. The tag listeners use it to find a group's item view by adapter position,
     * and findViewByPosition returns null for a group that is not laid out.
     */
    public LinearLayoutManager layoutManager;

    private ImageDynamicAdapter photoAdapter;
    /**
     * Built during field initialization with this activity as its view. Both the upload and the
     * submit requests go through it, and its subscriptions are cleared in onDestroy.
     */
    private MedalContract.Presenter medalPresenter = new MedalPresenter(this);
    /**
     * Serves as the intent extra key for the topic tag, the bundle key in onSaveInstanceState, the
     * result extra key and the log tag.
     */
    public static final String CLASS_NAME = DynamicIssueActivity.class.getCanonicalName();
    private String topicTag;
    private RxPermissions permissionHelper;
    /**
     * Enforced as a character limit by the LengthFilter in initTextLimit, and shown as the
     * denominator of the word counter.
     */
    private int maxWords = 100;
    /**
     * Sets how many slots the photo list starts with, and the picker's limit is derived from it.
     */
    private int maxPhotos = 6;
    /**
     * Holds uploaded server URLs in the order the responses arrive. For a video, the video URL is
     * added first and the frame URL second, which is the layout submitIssue expects.
     */
    private List<String> imageUrls;
    private AddMedalAdapter medalAdapter;

    /**
     * Kept as a field so the upload callback in onImagesUploaded can read the frame's output URI
     * again after the network call and delete the frame.
     */
    private CaptureResult uploader;
    /**
     * Created in showMedals and kept in selection order. It is shared by all three tag views, and
     * contains checks keep duplicates out.
     */
    public List<String> selectedTopics;
    /**
     * Starts true. With five topics already chosen, the first further tap in the panel only clears
     * this flag and returns. Later taps uncheck the tag and show the limit toast.
     */
    public boolean topicLimitWarned = true;
    private FlowTagAdapter momentLabelAdapter;
    public FlowTagAdapter selectedLabelAdapter;
    private Uri photoUri;
    private List<MedalBean> medals;
    private CaptureHelper mediaUploader;
    private FilePathResolver pathResolver;
    /**
     * Read from the "fresh" launch extra. When it is non-empty, onSubmitSuccess posts "medalFresh"
     * on the default EventBus.
     */
    private String freshTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    /**
     * Resolves a content URI by querying it and reading the DATA column of the first row. If the
     * query returns no cursor or the column is absent, it falls back to the URI's own path.
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index == -1) {
                return contentUri.getPath();
            } else {
                String imagePath = cursor.getString(column_index);
                cursor.close();
                return imagePath;
            }
        }
    }

    @Override
    public void showMedals(List<MedalBean> tagGroups) {
        // A null or empty group list closes the screen, so none of the views below are set up.
        if(tagGroups==null||tagGroups.size()==0) {
            finish();
        return;
        }
        // The chosen-tags flow starts without items; setItems refills it from selectedTopics after
        // each change.
        selectedLabelAdapter = new FlowTagAdapter(this, null,3);
        rlLabelSeleted.setAdapter(selectedLabelAdapter);
        medalAdapter = new AddMedalAdapter(null);
        layoutManager = new LinearLayoutManager(this);
        rvExpand.setLayoutManager(layoutManager);

        medalAdapter.bindToRecyclerView((rvExpand));
        rvExpand.setAdapter(medalAdapter);
        List<String> labels = new ArrayList<>();
        String groupPrefix = "# ";
        List<LabBean> labBeans = new ArrayList<>();
        // The LinkedHashSet drops repeated group names but keeps first-seen order. For example,
        // tag types A, B, A give "# A" and "# B".
        Set<String> groupNames = new LinkedHashSet<>(tagGroups.size());
        for (int i = 0; i < tagGroups.size(); i++) {
            groupNames.add(groupPrefix + tagGroups.get(i).getTagType());
        }
        labels.addAll(groupNames);
        for (int i = 0; i < labels.size(); i++) {
            LabBean bean = new LabBean();
            List<String> lab = new ArrayList<>();
            bean.setGroupName(labels.get(i));
            // Every MedalBean whose prefixed type matches the name adds its tags, so in the A, B,
            // A example the "# A" group holds the tags of both A entries.
            for (int j = 0; j < tagGroups.size(); j++) {
                if (labels.get(i).equals(groupPrefix + tagGroups.get(j).getTagType())) {
                    lab.addAll(tagGroups.get(j).getTags());
                }
            }
            bean.setLabels(lab);
            labBeans.add(bean);
        }
        medalAdapter.setNewData(labBeans);
        // Expanding and then collapsing 10 ms later takes the panel through both states. The
        // listener added in initData switches which views are visible on each state change.
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        LoadingHelper.show(this);
        mLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingHelper.dismiss();
                //判断完加载动画后隐藏圈圈
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }, 10);
        //解析标签列表
        List<String> tags = new ArrayList<>();

        // Flattens all groups' tags in group order and keeps duplicates. Positions in this list
        // are the positions rlMomentLabel uses, so lookups by value elsewhere stop at the first
        // match.
        for (MedalBean group : tagGroups) {
            tags.addAll(group.getTags());
        }
        selectedTopics = new ArrayList<>();
        // Selections in the flat flow add or remove the tag in selectedTopics, refresh the
        // chosen-tags flow, and mirror the check state into the panel's group item.
        momentLabelAdapter=new FlowTagAdapter(this, tags,2) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // The contains guard keeps selectedTopics free of duplicates even when the same
                // tag text appears in two groups.
                if (!selectedTopics.contains(tags.get(position))) {
                    selectedTopics.add(tags.get(position));
                    selectedLabelAdapter.setItems(selectedTopics);
                }
                // Every entry in tags comes from one of these groups, so the search always finds a
                // match before the positions are used.
                List<LabBean> data = medalAdapter.getData();
                int groupPosition = 0;
                int labelPosition = 0;
                // Searches every group for the tag. If the tag appears in several groups, the last
                // match sets groupPosition and labelPosition.
                for (int i = 0; i < data.size(); i++) {
                    LabBean bean = data.get(i);
                    for (int k = 0; k < bean.getLabels().size(); k++) {
                        if (bean.getLabels().get(k).equals(tags.get(position))) {
                            groupPosition = i;
                            labelPosition = k;
                        }
                    }
                }
                // A null view means the group is not currently laid out, and then only the flat
                // flow and selectedTopics change.
                View v = layoutManager.findViewByPosition(groupPosition);
                if (v != null) {
                    CustomTagFlowLayout flowItemLabel = v.findViewById(R.id.flow_item_label);
                    flowItemLabel.setItemChecked(labelPosition, true);
                }
            }

            @Override
            public void onUnselected(int position, View view) {
                // Mirrors onSelected. List.remove(Object) drops the first equal entry.
                super.onUnselected(position, view);
                if (selectedTopics.contains(tags.get(position))) {
                    selectedTopics.remove(tags.get(position));
                    selectedLabelAdapter.setItems(selectedTopics);
                }
                List<LabBean> data = medalAdapter.getData();
                int groupPosition = 0;
                int labelPosition = 0;
                // Runs the same search as onSelected, so again the last matching group and
                // position win.
                for (int i = 0; i < data.size(); i++) {
                    LabBean bean = data.get(i);
                    for (int k = 0; k < bean.getLabels().size(); k++) {
                        if (bean.getLabels().get(k).equals(tags.get(position))) {
                            groupPosition = i;
                            labelPosition = k;
                        }
                    }
                }
                View v = layoutManager.findViewByPosition(groupPosition);
                if (v != null) {
                    CustomTagFlowLayout flowItemLabel = v.findViewById(R.id.flow_item_label);
                    flowItemLabel.setItemChecked(labelPosition, false);

                }
            }
        };
        rlMomentLabel.setAdapter( momentLabelAdapter);
        // Five is the same cap that onTagAdded checks against selectedTopics.size().
        rlMomentLabel.setMaxSelectCount(5);



        // The panel reports a tag change with the group's label list, the tag's index in it, and
        // the group's adapter position.
        medalAdapter.setListener(new AddMedalAdapter.OnLabelChangeListener() {
            @Override
            public void onTagAdded(List<String> item, int childPosition, String tag, int groupPos) {
                // Below five topics, a new tag is added and the first equal entry in the flat flow
                // is checked to match.
                if (selectedTopics.size() < 5) {
                    if (!selectedTopics.contains(item.get(childPosition))) {
                        selectedTopics.add(item.get(childPosition));
                        selectedLabelAdapter.setItems(selectedTopics);
                        for (int i = 0; i < tags.size(); i++) {
                            if (tags.get(i).equals(item.get(childPosition))) {
                                rlMomentLabel.setItemChecked(i, true);
                                break;
                            }
                        }
                    }
                } else {
                    if (selectedTopics.size()==5&&topicLimitWarned){
                        topicLimitWarned =false;
                        return;
                    }
                    // At the cap, the tag the user just checked inside the panel group is
                    // unchecked again, because selectedTopics was not changed.
                    View v = layoutManager.findViewByPosition(groupPos);
                    if (v != null) {
                        CustomTagFlowLayout flowItemLabel = v.findViewById(R.id.flow_item_label);
                        flowItemLabel.setItemChecked(childPosition, false);

                    }
                    ToastUtils.show("You can choose 5 topics at most!");
                }

            }
            @Override
            public void onTagRemoved(List<String> item, int childPosition, int groupPos) {
                // Only a tag already in selectedTopics is removed, and then the first equal entry
                // in the flat flow is unchecked.
                if (selectedTopics.contains(item.get(childPosition))) {
                    selectedTopics.remove(item.get(childPosition));
                    selectedLabelAdapter.setItems(selectedTopics);
                    for (int i = 0; i < tags.size(); i++) {
                        if (tags.get(i).equals(item.get(childPosition))) {
                            rlMomentLabel.setItemChecked(i, false);
                            break;
                        }
                    }
                }
            }
        });
        // Tapping a chosen tag only unchecks its first equal entry in the flat flow.
        // selectedTopics is not edited here directly. Returning true reports the click as handled.
        rlLabelSeleted.setOnTagClickListener(new CustomTagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                List<String> datas = selectedLabelAdapter.getItems();
                for (int i = 0; i < tags.size(); i++) {
                    if (tags.get(i).equals(datas.get(position))) {
                        rlMomentLabel.setItemChecked(i, false);
                        break;
                    }
                }
                return true;
            }

            @Override
            public void onTagLongClick(View view, int position, FlowLayout parent) {

            }
        });
    }



    @Override
    public void initBundle(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            topicTag = getIntent().getStringExtra(CLASS_NAME);
            // Unchecked cast: the "medals" extra must hold a List of MedalBean or a
            // ClassCastException follows when an element is used.
            medals=(List<MedalBean>)getIntent().getSerializableExtra("medals");
        } else {
            topicTag = savedInstanceState.getString(CLASS_NAME);
            medals=(List<MedalBean>)savedInstanceState.getSerializable("medals");
        }
        // Read from the intent on both paths, since an activity keeps its launch intent when it is
        // recreated.
        freshTag = getIntent().getStringExtra("fresh");

    }

    @Override
    public void initListener() {
        // Builds every tag view from the groups read in initBundle, so it depends on initBundle
        // having run first.
        showMedals(medals);
    }

    @Override
    public void initData() {
        titleBar.setOnTitleBarListener(this);
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(CLASS_NAME, "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(CLASS_NAME, "onPanelStateChanged " + newState);
                // Expanded shows the grouped list and hides the add row and the flat flow;
                // collapsed does the reverse. Other panel states leave visibility as it was.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    rlExpand.setVisibility(View.VISIBLE);
                    rlAdd.setVisibility(View.GONE);
                    rvExpand.setVisibility(View.VISIBLE);
                    rlMomentLabel.setVisibility(View.GONE);

                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    rlExpand.setVisibility(View.GONE);
                    rlAdd.setVisibility(View.VISIBLE);
                    rvExpand.setVisibility(View.GONE);
                    rlMomentLabel.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the faded area outside the panel collapses it.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        rlAdd.setOnClickListener((view) -> {
            expandPanel(view);
        });
    }

    /**
     * Builds the tags, images and content parameters, then hands them to the presenter with the
     * loading indicator shown.
     */
    private void submitIssue(List<String> mediaUrls) {
        HashMap<String, String> params = new HashMap<>();
        // Besides blocking an empty post, this guard keeps deleteCharAt from getting index -1 on
        // an empty builder.
        if (selectedTopics.isEmpty()) {
            ToastUtils.show(getString(R.string.please_select_at_least_one_topic));
            return;
        }
        StringBuilder topicBuilder = new StringBuilder();
        for (int i = 0; i < selectedTopics.size(); i++) {
            String label = selectedTopics.get(i);
            topicBuilder.append(label).append(",");
        }
        // Drops the trailing comma, so ["a", "b"] becomes "a,b," and then "a,b".
        topicBuilder.deleteCharAt(topicBuilder.length() - 1);
        params.put("tags", String.valueOf(topicBuilder));
        StringBuilder mediaBuilder =  null ;
        if (mediaUrls != null && !mediaUrls.isEmpty()) {
            // Only the first URL is tested for a video. Video posts send the video URL with the
            // frame URL as its p query value, for example "v.mp4?p=f.jpg". With fewer than two
            // URLs the frame upload has not returned yet, so the method stops with the uploading
            // message.
            if (mediaUrls.get(0).contains("mp4")) {
                //如果包含视频
                if (mediaUrls.size() < 2) {
                    ToastUtils.show(getString(R.string.uploading));
                    return;
                }
                mediaBuilder = new StringBuilder();
                mediaBuilder.append(mediaUrls.get(0)).append("?p=").append(imageUrls.get(1));
            } else {
                // Picture posts send every URL comma-joined, for example three URLs x, y, z give
                // "x,y,z".
                mediaBuilder = new StringBuilder();
                for (int i = 0; i < mediaUrls.size(); i++) {
                    mediaBuilder.append(mediaUrls.get(i)).append(",");
                }
                mediaBuilder.deleteCharAt(mediaBuilder.length() - 1);
            }

        }
        // A post with no media sends an empty images value rather than leaving the key out.
        params.put("images", mediaBuilder != null ? String.valueOf(mediaBuilder) : "");
        params.put("content", etInput.getText().toString().trim());
        LoadingHelper.show(this);
        medalPresenter.submitMedalRequest(params);
    }

    @Override
    public void initView() {
        // The helpers must exist before any picked file is handled. The EventBus registration here
        // is paired with the unregister in onDestroy.
        mediaUploader = new CaptureHelper();
        imageUrls = new ArrayList<>();
        pathResolver = new FilePathResolver(this);
        initTextLimit();
        updatePicCount(0);
        setupPhotoList();
        EventBus.getDefault().register(this);
    }

    private void setupPhotoList() {
        permissionHelper = new RxPermissions(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rlvPhotoContainer.setLayoutManager(layoutManager);
        // The list starts as maxPhotos add placeholders, and uploaded pictures replace placeholder
        // slots in place.
        List<String> placeholders = new ArrayList<>();
        for (int i = 0; i < maxPhotos; i++) {
            placeholders.add(ImageDynamicAdapter.ADD_PLACEHOLDER);
        }
        photoAdapter = new ImageDynamicAdapter(placeholders);
        rlvPhotoContainer.setAdapter(photoAdapter);
        // After the adapter removes items, the non-placeholder entries are counted again so the
        // counter follows deletions made inside the adapter.
        photoAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                int count = 0;
                for (String p : photoAdapter.getData()) {
                    if (!TextUtils.equals(p, ImageDynamicAdapter.ADD_PLACEHOLDER)) {
                        count++;
                    }
                }
                updatePicCount(count);
            }
        });
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            onPhotoItemClick(adapter, view, position);
        });
        photoAdapter.setListener(new ImageDynamicAdapter.OnPhotoActionListener() {
            @Override
            public void onAddClick(String position) {
            }

            @Override
            public void onDeleteClick(String item) {
                // Deleting the video entry clears every URL, since a video contributes both its
                // own URL and its frame's. Any other entry is removed from imageUrls by equal
                // value.
                if (imageUrls != null && imageUrls.size() != 0) {
                    if (item.endsWith("woshishipin")) {
                        imageUrls.clear();
                    } else {
                        imageUrls.remove(item);
                    }
                }
            }
        });
    }

    /**
     * Tapping a placeholder starts picking. Tapping a picture or video gathers the non-placeholder
     * entries into images.
     */
    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position) {
        String file = photoAdapter.getItem(position);
        if (TextUtils.equals(file, ImageDynamicAdapter.ADD_PLACEHOLDER)) {
            // handleSelectedPath puts a video into slot 0, so a marker there means a video is
            // present, and only one is allowed.
            if (photoAdapter.getItem(0).endsWith("woshishipin")) {
                ToastUtils.show(getString(R.string.only_one_video_can_be_uploaded));
            } else {
                // Passes slot 0 so openPicker can tell whether pictures are already present and
                // restrict the picker to images.
                checkGalleryPermission(photoAdapter.getItem(0));
            }
        } else {
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < photoAdapter.getData().size(); i++) {
                String path = photoAdapter.getData().get(i);
                if (TextUtils.equals(path, ImageDynamicAdapter.ADD_PLACEHOLDER)) {
                    continue;
                }
                if (path.endsWith("woshishipin")) {
                    path = file.split("woshishipin")[0];
                }
                images.add(path);
            }
        }
    }

    private void expandPanel(View view) {

        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

    }

    @SuppressLint("CheckResult")
    private void checkGalleryPermission(String file) {
        // Opens the picker straight away when read access is already granted. Otherwise
        // RxPermissions asks first and passes true to onPermissionResult when the user grants it.
        if (PermissionUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            openPicker(file);
        } else {
            permissionHelper
                    .request("android.permission.READ_EXTERNAL_STORAGE")
                    .subscribe(granted -> onPermissionResult(file, granted));
        }
    }

    private void onPermissionResult(String file, Boolean granted) throws Exception {
        if (granted) {
            openPicker(file);
            return;
        }
        // On denial, a popup shows a message built from the gallery and storage string resources.
        showPermissionDialog(getString(R.string.permission_show_desc, getString(R.string.gallery), getString(R.string.sd_permission)));
    }

    private void updatePicCount(int count) {
        tvPics.setText(getString(R.string.str_dynamic_pic_counts, count, maxPhotos));
    }

    private void showPermissionDialog(String content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContentText(content);
        permissionSetPopup.showPopupWindow();
    }

    private void openPicker(String path) {
        int selected = 0;
        for (String p : photoAdapter.getData()) {
            if (TextUtils.equals(p, ImageDynamicAdapter.ADD_PLACEHOLDER)) {
                continue;
            }
            selected++;
        }
        // The picker may add only as many items as there are free slots. For example, with six
        // slots and two pictures, maxSelect is 4.
        int maxSelect = maxPhotos - selected;
        // Once images are present only images may be picked; otherwise any media type
        boolean imagesOnly = !path.endsWith("woshishipin") && !path.equals(ImageDynamicAdapter.ADD_PLACEHOLDER);


        // The result returns to onActivityResult with CHOOSE_REQUEST, the last value in this
        // chain.
        PictureSelector.create(this)
                .openGallery(imagesOnly ? MediaTypeUtils.ofImage() : MediaTypeUtils.ofAll())
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isWeChatStyle(true)
                .maxSelectNum(maxSelect)
                .minSelectNum(1)
                .queryMaxFileSize(10.0F)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isGif(true)
                .enableCrop(false)
                .compressQuality(90)
                .isCompress(true)
                .minimumCompressSize(700)
                .isOriginalImageControl(false)
                .withAspectRatio(3, 5)
                .isWithVideoImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void initTextLimit() {
        // LengthFilter rejects typing past maxWords characters, so the counter's numerator cannot
        // exceed it.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxWords)});
        tvWords.setText("0/" + maxWords);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked item is tagged: TYPE_VIDEO is treated as video and gets the "woshishipin"
        // suffix appended to its path. The path is read differently on Android Q and later than on
        // earlier versions.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            // Items are handled in picked order, and each one starts its own upload through
            // handleSelectedPath.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : result) {
                String mimeType = media.getMimeType();
                int mediaType = MediaTypeUtils.getMediaType(mimeType);
                String file;
                if (mediaType == MediaTypeUtils.TYPE_VIDEO) {
                    String realPath;
                    if (PictureUtils.isAndroidQ()) {
                        realPath = media.getAndroidQToPath();
                    } else {
                        Log.e("insert", "media==" + media + "  path==" + media.getPath());
                        realPath = media.getPath();
                    }
                    // For example, a video at /a/b.mp4 is stored with the marker appended, and
                    // uploadMedia later splits it back to /a/b.mp4.
                    file = realPath + "woshishipin";
                } else {
                    String realPath;
                    if (PictureUtils.isAndroidQ()) {
                        realPath = media.getAndroidQToPath();
                    } else {
                        realPath = media.getPath();
                    }
                    file = realPath;
                }
                handleSelectedPath(file);
            }
        } else if (requestCode == 109 && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == 48) {
            PermissionUtils.hasPermission(this, AppConstants.LOCATION_PERMISSIONS_ALT);
        }
    }

    /**
     * Empty paths are ignored. A video is shown in slot 0 at once, while a picture only takes a
     * slot when onImagesUploaded receives its URL.
     */
    private void handleSelectedPath(String file) {
        if (TextUtils.isEmpty(file)) {
            return;
        }
        Log.e("insert", "  path==" + file);
        List<String> images = photoAdapter.getData();
        if (file.endsWith("woshishipin")) {
            images.set(0, file);
            photoAdapter.notifyItemChanged(0);
        }

        uploadMedia(file);
    }

    @OnClick(R.id.iv_dynamic_issue_close)
    public void jumpToAreaList() {

    }





    /**
     * Sends one file as a form with a "type" part and an "imageFile" part. Videos use type "8" and
     * pictures type "2". A placeholder or empty path sends nothing.
     */
    private void uploadMedia(String mediaPath) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        boolean hasFile = false;
        if (!TextUtils.equals(mediaPath, ImageDynamicAdapter.ADD_PLACEHOLDER) && !TextUtils.isEmpty(mediaPath)) {
            hasFile = true;
            if (mediaPath.endsWith("woshishipin")) {

                // split on the marker and taking element 0 recovers the local video path that was
                // in place before the marker was appended.
                String path = mediaPath.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                File file = new File(path);
                // OkHttp reads the file's bytes when the request body is written, not here.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), requestBody);
                Log.e("TAG", "videoUrl==" + mediaPath + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "2");
                File file = new File(mediaPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), requestBody);
            }

        }

        if (hasFile) {
            MultipartBody multipartBody = builder.build();
            List<MultipartBody.Part> parts = multipartBody.parts();
            // parts.get(0) is the "type" part, since it was added first.
            Logger.log(new StringBuilder().append("upload===").append(parts.get(0).toString()).append("size===").append(parts.size()).toString());
            medalPresenter.uploadImages(parts);
            LoadingHelper.show(this);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(String text) {
        Log.e("TAG", "efw");
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        // Requires at least one topic and non-empty text. Text made only of spaces passes here,
        // and submitIssue sends it trimmed. The URLs collected so far are submitted as they are.
        if (selectedTopics.isEmpty()) {
            ToastUtils.show(getString(R.string.please_select_at_least_one_topic));
            return;
        }
        if (TextUtils.isEmpty(etInput.getText().toString()))
        {
            ToastUtils.show(getString(R.string.please_edit_your_mood_at_the_moment));
            return;
        }

        submitIssue(imageUrls);

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onImagesUploaded(String response) {


        imageUrls.add(response);
        Log.e("insert", "imageUrls" + response);


        if (response.contains(".mp4")) {
            //上传了视频
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            boolean hasFile = false;
            List<String> data = photoAdapter.getData();
            for (String imgUrl : data) {
                if (!TextUtils.equals(imgUrl, ImageDynamicAdapter.ADD_PLACEHOLDER) && !TextUtils.isEmpty(imgUrl)) {
                    // handleSelectedPath keeps a video only in slot 0, so this branch normally
                    // builds a single frame part.
                    if (imgUrl.endsWith("woshishipin")) {
                        hasFile = true;
                        String videoPath = imgUrl.split("woshishipin")[0];
                        // The FileProvider authority is the value of AppUtils.getAppPackageName() plus ".fileprovider".
                        // It must match the provider's declared authority, or getUriForFile
                        // throws.
                        Uri videoUri = FileProvider.getUriForFile(this, com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".fileprovider", new File(videoPath));
                        String realPathFromUri = getRealPathFromUri(videoUri);
                        // The frame is taken by create, prepare, capture and release in that
                        // order, and the output URI is read afterwards.
                        uploader = mediaUploader.create(DynamicIssueActivity.this, videoUri);
                        uploader.prepare();
                        uploader.capture();
                        uploader.release();
                        Uri capturedUri = uploader.getOutputUri();
                        Log.e("TAG", "videoUrl==" + imgUrl + "准备上传图片videoUri" + videoUri.toString());

                        // This part uses the full frame path as its file name, unlike uploadMedia,
                        // which passes file.getName().
                        String framePath = pathResolver.getPath(capturedUri);
                        builder.addFormDataPart("type", "2");
                        File frameFile = new File(framePath);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), frameFile);
                        builder.addFormDataPart("imageFile", framePath, requestBody);

                    }
                }
            }
            if (hasFile) {
                MultipartBody multipartBody = builder.build();
                List<MultipartBody.Part> parts = multipartBody.parts();
                LoadingHelper.show(this);
                // The frame upload goes straight through ApiClient on the io scheduler and is
                // observed on the main thread so the callbacks can touch views and the loading
                // indicator.
                ApiClient.getInstance().getStringUpload(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ResultResponse<String> stringResultResponse) {
                                // Code 100 is treated as success. The frame is removed from the
                                // media store and from disk, and its URL is appended after the
                                // video's, giving submitIssue index 1. Other codes go to
                                // ExceptionUtils.
                                if (stringResultResponse.code.intValue() == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    LoadingHelper.dismiss();
                                    File file = new File(pathResolver.getPath(uploader.getOutputUri()));
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{pathResolver.getPath(uploader.getOutputUri())});
                                    file.delete();
                                    imageUrls.add(stringResultResponse.data);
                                } else {
                                    LoadingHelper.dismiss();
                                    ExceptionUtils.serviceException(stringResultResponse.code.intValue(), stringResultResponse.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingHelper.dismiss();
                                ExceptionUtils.handleException(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {

            //上传了图片
            List<String> data = photoAdapter.getData();
            // Only the first placeholder is replaced. The counter uses imageUrls.size(), which
            // already includes this response, so two uploaded pictures show 2.
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i), ImageDynamicAdapter.ADD_PLACEHOLDER)) {
                    Log.e("insert", "  add==" + i);
                    data.set(i, response);
                    photoAdapter.notifyItemChanged(i);
                    updatePicCount(imageUrls.size());
                    break;
                }
            }
        }

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // topicTag and the medal list are written here.
        outState.putString(CLASS_NAME, topicTag);
        outState.putSerializable("medals", (Serializable) medals);
    }

    @Override
    public void onDestroy() {
        // Clearing the presenter's subscriptions and unregistering from EventBus pairs with the
        // setup in the field initializer and initView.
        super.onDestroy();
        medalPresenter.clearSubscriptions();
        EventBus.getDefault().unregister(this);
    }

    @OnTextChanged(value = R.id.et_dynamic_issue_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onInputChanged(Editable text) {

        int words = 0;
        String string = text.toString().trim();
        if (TextUtils.isEmpty(string)) {
            tvWords.setText("0/" + 100);
        } else {

            words = string.length();
            tvWords.setText(words + "/" + maxWords);
        }


    }


    @Override
    public void onSubmitSuccess() {
        ToastUtils.show(getString(R.string.post_the_news_successfully));
        // The launch intent is reused as the result. String.valueOf turns a missing view tag into
        // the text "null".
        Intent data = getIntent();
        data.putExtra(CLASS_NAME, String.valueOf(rlMomentLabel.getTag()));
        setResult(Activity.RESULT_OK, data);
        // The refresh event is posted only when the screen was launched with a non-empty "fresh"
        // extra.
        if (!TextUtils.isEmpty(freshTag)) EventBus.getDefault().post("medalFresh");
        finish();
    }
}
