/*
 * Shows a video verification prompt. A status string, read at construction, picks the head image,
 * title, body and two button labels. Button taps are routed by the same status to the profile
 * editor, an auth URL handler or video picking. The constructor stores context, bean and status,
 * fills the views through updateContent and sets the backdrop. doGetFreeGift later reads the same
 * status and bean, and dismisses only on paths that break out of its switches.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.ui.mine.activity.EditInfoActivity;
import com.torletor.hiyo.ui.mine.activity.VideoVerifyActivity;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyPop extends BasePopupWindow {


    @BindView(R.id.iv_pop_head)public CircleImageView iv_pop_head;


    @BindView(R.id.tv_pop_title)
    public TextView tv_pop_title;

    @BindView(R.id.tv_video_content)public TextView tv_video_content;

    @BindView(R.id.tv_pop_btn)public TextView tv_pop_btn;

    @BindView(R.id.tv_pop_dis_btn)public TextView tv_pop_dis_btn;

    /**
     * Selects the content in updateContent and the action in doGetFreeGift; it must be non-null,
     * since switching on a null String throws NullPointerException.
     */
    private String status;

    private int type;
    private Context context;
    private UserVideoVerifyBean bean;
    /**
     * Scheme link passed to WebSchemeHandler.handleSkipUrl by the auth actions; it is set after
     * updateContent, which does not read it.
     */
    public String authUrl;
    public VideoVerifyPop(Context context, UserVideoVerifyBean bean, String status, int type) {
        super(context);
        this.context = context;
        this.status=status;

        this.type=type;
        this.bean = bean;
        setOutSideTouchable(false);
        setOutSideDismiss(true);
        // Reads the @BindView fields, so they must already be bound by onCreateContentView before
        // this call.
        updateContent();
        // #CC000000 is black with a CC alpha, a dimmed backdrop behind the popup.
        setBackgroundColor(Color.parseColor("#CC000000"));
        authUrl = "sjapp://third.auth.html";
    }

    private void updateContent() {

        // Statuses without a case here, such as "godStatus" or "godFail" (which doGetFreeGift
        // still handles), leave the layout's default texts and image.
        switch (status){

            case "realFail":
            case "realFailGod":

                // Both branches set identical content, so "realFail" and "realFailGod" look the
                // same.
                if (status.equals("realFail")){

                    ImageLoader.with(context)
                            .load(MyApplication.getLoginHead())
                            .into(iv_pop_head);
                    tv_pop_title.setText(R.string.verify_failed);
                    tv_video_content.setText(R.string.photos_not_clear);
                }else {
                    ImageLoader.with(context)
                            .load(MyApplication.getLoginHead())
                            .into(iv_pop_head);
                    tv_pop_title.setText(R.string.verify_failed);
                    tv_video_content.setText(R.string.photos_not_clear);
                }

                tv_pop_btn.setText(R.string.change_avatar);
                tv_pop_dis_btn.setText(R.string.repeat_verify);

                break;
            case "avatarStatus":
            case "avatarStatusgod":

                if (status.equals("avatarStatus")){
                    ImageLoader.with(context)
                            .load(MyApplication.getLoginHead())
                            .into(iv_pop_head);

                    tv_pop_title.setText(R.string.oops);
                    tv_video_content.setText(R.string.choose_a_pic);
                }else {
                    ImageLoader.with(context)
                            .load(MyApplication.getLoginHead())
                            .into(iv_pop_head);

                    tv_pop_title.setText(R.string.oops);
                    tv_video_content.setText(R.string.choose_a_pic);
                }

                tv_pop_btn.setText(R.string.change_avatar);
                // With the second button hidden, its taps never reach doGetFreeGift for these
                // statuses.
                tv_pop_dis_btn.setVisibility(View.GONE);
                break;

            // "other" takes every label from the bean, including both button captions, so the bean
            // alone decides the wording.
            case "other":

                ImageLoader.with(context)
                        .load(bean.getUserLevelUrl())
                        .into(iv_pop_head);
                tv_pop_title.setText(bean.getCertifyGoddessTitle());
                tv_video_content.setText(bean.getCertifyGoddessContent());
                tv_pop_btn.setText(bean.getBtnName());
                tv_pop_dis_btn.setText(bean.getCancleName());
                break;

        }

    }

    /**
     * Taps that reach a break fall through to dismiss(); each return leaves the popup open.
     * Example: with status "other" and cancleType 2, the second button returns and the popup stays
     * visible. With cancleType 1, it opens authUrl and then dismisses.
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
                        WebSchemeHandler.handleSkipUrl(context, authUrl, false);
                        break;
                    case "godFail":

                        break;
                    case "avatarStatus":
                    case "avatarStatusgod":
                        Intent intent2 = new Intent(getContext(), EditInfoActivity.class);
                        getContext().startActivity(intent2);
                        break;
                    case "other":
                        // actionType 1 opens the profile editor, 2 opens authUrl, and any other
                        // value only dismisses.
                        if (bean.getActionType()==1){
                            Intent intent3 = new Intent(getContext(), EditInfoActivity.class);
                            getContext().startActivity(intent3);
                        }else if (bean.getActionType()==2){
                            WebSchemeHandler.handleSkipUrl(context, authUrl, false);
                        }

                        break;
                    default:
                        return;

                }
                break;
            case R.id.tv_pop_dis_btn:
                switch (status){
                    case "realFail":
                    case "realFailGod":
                        WebSchemeHandler.handleSkipUrl(context, authUrl, false);

                        break;
                    // For "godFail" the context must be a VideoVerifyActivity, otherwise the cast
                    // below throws ClassCastException.
                    case "godFail":

                        ((VideoVerifyActivity)context).pickVideo();
                        break;
                    case "other":
                        if (bean.getCancleType()==1){
                            WebSchemeHandler.handleSkipUrl(context, authUrl, false);
                            break;
                        }
                        return;
                    default:
                        return;

                }

                break;
            default:
                return;

        }

        dismiss();
    }


    @Override
    public View onCreateContentView() {
        // Binding here fills the @BindView fields and connects both buttons to doGetFreeGift.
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





}
