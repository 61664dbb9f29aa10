/*
 * Shows a chat verification prompt whose image, texts and button captions are picked from a
 * UserVideoVerifyBean by a status string and a type number. Button taps then open the profile
 * editor, launch face-liveness capture after a permission check, or open a one-image gallery
 * picker after a storage permission check. Permission checks go through RxPermissions. When a
 * permission is missing, the answer arrives asynchronously and either continues to the same launch
 * or shows a PermissionSetPopup naming what is missing. The stored context is cast to Activity and
 * FragmentActivity along these paths, so it must be a FragmentActivity.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.ui.mine.activity.CustomFaceLivenessActivity;
import com.torletor.hiyo.ui.mine.activity.EditInfoActivity;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

import media.MediaTypeUtils;

import app.common.PictureImageLoader;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

import util.PermissionUtils;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class VideoVerifyChatSelectedPop extends BasePopupWindow {


    @BindView(R.id.iv_pop_head)public ImageView iv_pop_head;


    @BindView(R.id.tv_pop_title)
    public TextView tv_pop_title;

    @BindView(R.id.tv_video_content)public TextView tv_video_content;

    @BindView(R.id.tv_pop_btn)public TextView tv_pop_btn;

    @BindView(R.id.tv_pop_dis_btn)public TextView tv_pop_dis_btn;

    /**
     * Made visible only for "godStatus"; other statuses leave its layout visibility.
     */
    @BindView(R.id.iv_error1)public ImageView iv_error1;

    /**
     * Chooses the content in updateContent and the action in doGetFreeGift; a null value would
     * make the string switches throw NullPointerException.
     */
    private String status;

    /**
     * 102 selects the bean's certify texts; any other value selects the header texts.
     */
    private int type;

    private UserVideoVerifyBean bean;
    private Context context;

    public VideoVerifyChatSelectedPop(Context context, UserVideoVerifyBean bean,String status,int type) {
        super(context);
        this.context = context;
        this.status=status;
        this.bean=bean;
        setOutSideTouchable(false);
        setOutSideDismiss(true);
        this.type=type;
        // Reads the @BindView fields, so they must already be bound by onCreateContentView before
        // this call.
        updateContent();
        setBackgroundColor(Color.parseColor("#CC000000"));
    }

    private void updateContent() {

        // Statuses with no case leave every view at its layout default. The getRealUrl image is
        // used only for "realFail" and "avatarStatus"; the other cases load getUserLevelUrl. For
        // example, "avatarStatusgod" with type 102 shows getUserLevelUrl, getCertifyGoddessTitle
        // and getCertifyGoddessContent.
        switch (status){

            case "realFail":
            case "realFailGod":

                if (status.equals("realFail")){

                    ImageLoader.with(context)
                            .load(bean.getRealUrl())
                            .into(iv_pop_head);
                    tv_pop_title.setText(type==102?bean.getCertifyRealTitle():bean.getHeaderRealTitle());
                    tv_video_content.setText(type==102?bean.getCertifyRealContent():bean.getHeaderRealContent());
                }else {
                    ImageLoader.with(context)
                            .load(bean.getUserLevelUrl())
                            .into(iv_pop_head);
                    tv_pop_title.setText(type==102?bean.getCertifyGoddessTitle():bean.getHeaderGoddessTitle());
                    tv_video_content.setText(type==102?bean.getCertifyGoddessContent():bean.getHeaderGoddessContent());
                }
                tv_pop_btn.setText(R.string.change_avatar);
                tv_pop_dis_btn.setText(R.string.repeat_verify);

                break;
            case "godStatus":
                // The only case that shows iv_error1.
                iv_error1.setVisibility(View.VISIBLE);

                ImageLoader.with(context)
                        .load(bean.getUserLevelUrl())
                        .into(iv_pop_head);
                tv_pop_title.setText(type==102?bean.getCertifyGoddessTitle():bean.getHeaderGoddessTitle());
                tv_video_content.setText(type==102?bean.getCertifyGoddessContent():bean.getHeaderGoddessContent());
                tv_pop_btn.setText(R.string.verify_immediately);
                // An empty caption leaves the second button in place without text, and
                // doGetFreeGift returns for its taps in this status.
                tv_pop_dis_btn.setText("");
                break;
            case "godFail":

                ImageLoader.with(context)
                        .load(bean.getUserLevelUrl())
                        .into(iv_pop_head);
                // The span and the content go to MyApplication.applyMarkupStyles, and its result
                // is set as styled text; the title stays plain.
                int orangeColor = ContextCompat.getColor(context, R.color.color_fe5435);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(orangeColor);
                tv_pop_title.setText(type==102?bean.getCertifyGoddessTitle():bean.getHeaderGoddessTitle());
                String marked_string =type==102?bean.getCertifyGoddessContent():bean.getHeaderGoddessContent();
                tv_video_content.setText(MyApplication.applyMarkupStyles(marked_string, colorSpan));
                // For "godFail" the first button only dismisses, while the second starts the
                // gallery flow through requestStoragePermission.
                tv_pop_btn.setText(R.string.got_it);
                tv_pop_dis_btn.setText(R.string.reUpload);

                break;
            case "avatarStatus":
            case "avatarStatusgod":

                if (status.equals("avatarStatus")){
                    ImageLoader.with(context)
                            .load(bean.getRealUrl())
                            .into(iv_pop_head);

                    tv_pop_title.setText(type==102?bean.getCertifyRealTitle():bean.getHeaderRealTitle());
                    tv_video_content.setText(type==102?bean.getCertifyRealContent():bean.getHeaderRealContent());
                }else {
                    ImageLoader.with(context)
                            .load(bean.getUserLevelUrl())
                            .into(iv_pop_head);

                    tv_pop_title.setText(type==102?bean.getCertifyGoddessTitle():bean.getHeaderGoddessTitle());
                    tv_video_content.setText(type==102?bean.getCertifyGoddessContent():bean.getHeaderGoddessContent());
                }

                tv_pop_btn.setText(R.string.change_avatar);
                tv_pop_dis_btn.setText("");
                break;


        }

    }

    /**
     * Bound to both buttons: the view id picks the button and status picks the action. Paths that
     * end in break reach dismiss(), and every return keeps the popup open. For example, the first
     * button under "godStatus" calls requestVerifyPermissions and then dismisses, even while the
     * permission answer is still pending.
     */
    @OnClick({R.id.tv_pop_btn,R.id.tv_pop_dis_btn})
    public void doGetFreeGift(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_btn:
                switch (status){

                    case "realFail":
                    case "realFailGod":
                        Intent intent = new Intent(getContext(), EditInfoActivity.class);
                        getContext().startActivity(intent);
                        break;
                    case "godStatus":
                        requestVerifyPermissions(context);
                        break;
                    case "godFail":

                        break;
                    case "avatarStatus":
                    case "avatarStatusgod":
                        Intent intent2 = new Intent(getContext(), EditInfoActivity.class);
                        getContext().startActivity(intent2);
                        break;
                    default:
                        return;

                }
                break;
            case R.id.tv_pop_dis_btn:
                switch (status){
                    case "realFail":
                    case "realFailGod":
                        requestVerifyPermissions(context);

                        break;
                    case "godFail":

                        requestStoragePermission();
                        break;
                    default:
                        return;

                }

                break;
            default:
                return;

        }

        // Also runs right after an asynchronous permission request, so the permission callbacks
        // below can fire after the popup is gone and rely only on the stored context.
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        // Inflates the same layout as VideoVerifyPop; ButterKnife.bind fills the @BindView fields
        // and wires both buttons to doGetFreeGift.
        View view = createPopupById(R.layout.pop_video_newverify_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

    }

    @Override
    public void dismiss(boolean tryAnimate) {
        super.dismiss(tryAnimate);

    }


    /**
     * Opens the picker directly when READ_EXTERNAL_STORAGE is already held; otherwise it asks for
     * the permission and continues in onStoragePermissionResult. RxPermissions needs the context
     * to be a FragmentActivity. The subscription is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        final boolean allowRead = PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (allowRead) {
            openPictureSelector();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(this::onStoragePermissionResult);
        }
    }



    /**
     * Receives the single request's Boolean. On refusal it builds the permission_show_desc message
     * from the gallery label and the storage permission name, and shows it in a PermissionSetPopup
     * instead of opening the picker.
     */
    private void onStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openPictureSelector();
        } else {
            String gallerStr = context.getString(R.string.gallery);
            StringBuilder builder = new StringBuilder();
            builder.append(context.getString(R.string.sd_permission));
            showPermissionDialog(context.getString(R.string.permission_show_desc, gallerStr, String.valueOf(builder)), context);

        }
    }

    /**
     * Dismisses first, then launches a single-selection image gallery from the host Activity. The
     * chosen image is delivered to that Activity's onActivityResult under
     * PictureConfig.CHOOSE_REQUEST, not to this popup. Camera and cropping are off, GIFs are
     * allowed, and picked images are compressed at quality 90.
     */
    private void openPictureSelector() {

        dismiss();
        PictureSelector.create((Activity) context)
                .openGallery(MediaTypeUtils.ofImage())

                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isGif(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .queryMaxFileSize(10.0F)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isSingleDirectReturn(true)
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



    /**
     * Launches CustomFaceLivenessActivity with request code 106 when camera, read storage and
     * write storage are all held, and dismisses; the result goes to the host Activity's
     * onActivityResult. Otherwise all three are requested together, and the outcome goes to
     * onCameraPermissionResult along with which permissions were missing beforehand.
     */
    @SuppressLint("CheckResult")
    private void requestVerifyPermissions(Context context) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        final boolean allowCamera = PermissionUtils.hasPermission(context, Manifest.permission.CAMERA);
        final boolean allowRead = PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        final boolean allowWrite = PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (allowCamera && allowRead && allowWrite) {
            final Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
            ((Activity) context).startActivityForResult(intent, 106);
            dismiss();
        } else {
            // requestEachCombined emits one Permission whose granted flag is true only if all
            // three were granted.
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        onCameraPermissionResult(context,allowCamera,allowRead,permission);
                    });
        }
    }

    /**
     * allowCamera and allowRead hold the states from before the request, so the message names the
     * permissions missing at that time. Example: camera missing and read held gives just the
     * camera name. Both missing gives the camera name, the separator and the sd name, with the
     * trailing separator removed.
     */
    private void onCameraPermissionResult(Context context,boolean allowCamera,boolean allowRead,Permission permission) throws Exception {
        if (permission.granted) {
            final Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
            ((Activity) context).startActivityForResult(intent, 106);
            dismiss();
        } else {
            String videoStr = context.getString(R.string.video_verify);
            StringBuilder builder = new StringBuilder();
            if (!allowCamera) {
                builder.append(context.getString(R.string.camera_permission)).append("\u3001");
            }
            if (!allowRead) {
                builder.append(context.getString(R.string.sd_permission)).append("\u3001");
            }
            // Each name is followed by a one-character separator, so deleting the last char drops
            // the trailing one. The length check covers the case where only write storage was
            // missing and nothing was appended.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            showPermissionDialog(context.getString(R.string.permission_show_desc, videoStr, String.valueOf(builder)), context);
        }
    }

    private void showPermissionDialog(final CharSequence des, Context context) {
        PermissionSetPopup popup = new PermissionSetPopup(context);
        popup.setContentText(des);
        popup.showPopupWindow();
    }
}
