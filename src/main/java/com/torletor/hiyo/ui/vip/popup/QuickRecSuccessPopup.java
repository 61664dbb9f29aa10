/*
 * Shows a popup with one person's card (avatar, name, a verification badge, a row of tags, a
 * spinning background image and a button), built from an EditDetailBean, from a
 * SemBean.SuperRecMsgsBean, or from both. The constructor runs bindDetail and then bindSuggestion
 * for whichever of them is non-null. When both are given, the suggestion's avatar, name, tags,
 * button text and button and card listeners replace those from the detail, while the container
 * listener stays. fetchAndShow loads the detail over the network and shows the popup on the main
 * thread. The popup registers on the default EventBus when built; onDismiss unregisters it and
 * cancels the spin.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.EditDetailBean;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import app.adapter.EditableTagAdapter;
import app.api.ApiClient;
import app.chat.ChatIntentBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import observer.ResultObserver;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * 快速推荐动画成功页面
 */
public class QuickRecSuccessPopup  extends BasePopupWindow {
    @BindView(R.id.view_pqrs_h_line)
    public View viewPqrsHLine;
    @BindView(R.id.flow_qprs_data)
    public CustomTagFlowLayout flowQprsData;
    @BindView(R.id.iv_fg_home_quick_bottom_bg)
    public ImageView ivFgHomeQuickBottomBg;
    @BindView(R.id.iv_fg_home_quick_anim_img)
    public ImageView ivFgHomeQuickAnimImg;
    @BindView(R.id.iv_fg_mine_quick_flash)
    public ImageView ivFgMineQuickFlash;
    @BindView(R.id.iv_fg_home_quick_super_recommend)
    public ImageView ivFgHomeQuickSuperRecommend;
    @BindView(R.id.iv_fg_home_card_quick_rec)
    public ConstraintLayout ivFgHomeCardQuickRec;
    @BindView(R.id.card_pop_quick_success)
    public CardView cardPopQuickSuccess;
    @BindView(R.id.tv_pop_quick_btn)
    public TextView tvPopQuickBtn;
    @BindView(R.id.tv_pop_quick_success)
    public TextView tvSelectedSuccess;

    @BindView(R.id.iv_pqrs_user_avatar)
    public RoundAngleImageFourView ivAvatar;
    @BindView(R.id.tv_pqrs_user_name)
    public TextView tvUserName;
    @BindView(R.id.iv_pqrs_video_auth)
    public ImageView ivRealAuth;
    @BindView(R.id.iv_pqrs_vip_auth)
    public ImageView ivVipAuth;
    @BindView(R.id.ct_pop_quick_container)
    public ConstraintLayout ctContainer;

    /**
     * Null when the popup is built only from a suggestion. bindDetail expects at least one avatar
     * and, when isOther is true, a non-null sex. The click handlers read its account id later.
     */
    private EditDetailBean detail;
    private Context context;
    /**
     * Labels supplied by the caller; when non-null, they take the place of any labels taken from
     * detail.
     */
    private List<String> labels;
    private SharedViewModel sharedViewModel;

    /**
     * 构造器
     * @param context 上下文
     * @param bean 当前显示用户信息
     * @param recMsgsBean 推荐用户基本信息
     * @param type 推荐用户按钮点击类型 1 跳主页 2 跳聊天页面
     * @param labelList 标签
     */
    public QuickRecSuccessPopup(Context context, EditDetailBean bean, SemBean.SuperRecMsgsBean recMsgsBean,int type, List<String> labelList) {
        super(context);
        this.detail=bean;
        this.context=context;
        // Taps outside the card and the back key both close the popup.
        setOutSideDismiss(true);
        setBackPressEnable(true);
        this.labels=labelList;
        sharedViewModel= ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        if (null != detail) {
            bindDetail();
        }
        if (null != recMsgsBean) {
            bindSuggestion(recMsgsBean,type);
        }
        // ARGB with alpha 0xf2, so black at about 95% opacity (242 of 255) behind the card.
        setBackgroundColor(Color.parseColor("#f2000000"));
        // Paired with the unregister in onDismiss; while registered, String events posted to the
        // default bus reach onFreshEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * 绑定自有数据
     */
    private void bindDetail() {
        // 加载头像
        ImageLoader.with(context)
                .load(detail.getAvatars().get(0).getImageUrl())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAvatar);
        // 用户名
        tvUserName.setText(detail.getNickName());
        // Only a status equal to the third entry of VideoVerifyStatus shows the video badge, so
        // the array must hold at least three items; any other status hides it.
        String[] authStatus = context.getResources().getStringArray(R.array.VideoVerifyStatus);
        // 视频认证状态
        if (TextUtils.equals(detail.getRealPersonStatus(), authStatus[2])) {
            ivRealAuth.setVisibility(View.VISIBLE);
        } else {
            ivRealAuth.setVisibility(View.GONE);
        }
        // 开始背景动画
        startRotation(ivFgHomeQuickAnimImg);
        // 标签
        List<String> personalLabel=detail.getPersonalLabel();
        // The caller's labels win. Otherwise up to the first three personal labels are used, or,
        // when there are none, labels built from height, weight and income. For example, personal
        // labels [a,b,c,d,e] give [a,b,c], and a null list with a height and a weight of 150 gives
        // [height, 150lb].
        List<String> labelList = new ArrayList<>();
        if (labels==null){
            if (personalLabel==null){
                personalLabel=buildLabelsFromDetail(detail);
                labelList.addAll(personalLabel);
            }else {
                if (personalLabel.size()>3){
                    for (int i=0;i<3;i++){
                        labelList.add(personalLabel.get(i));
                    }
                }else {
                    labelList.addAll(personalLabel);
                }
            }
        }else {
            labelList.addAll(labels);
        }
        // 超级推荐按钮
        if (detail.isOther()) {
            // 首次推荐
            boolean first = PreferenceHelper.getInstance().getBoolean("key_first_recommend", true);
            // The key defaults to true, so the super-recommend image shows on the first such popup
            // only; the flag is written false at once, and later popups hide the image.
            if (first) {
                this.ivFgHomeQuickSuperRecommend.setVisibility(View.VISIBLE);
                PreferenceHelper.getInstance().put("key_first_recommend", false);
            } else {
                this.ivFgHomeQuickSuperRecommend.setVisibility(View.GONE);
            }
            // 性别判断选择图片
            if (detail.getSex().equals("FEMALE")) {
                // Any sex value other than the exact string FEMALE, including another letter case,
                // gets the bg_super_recommend_his image.
                Glide.with(context).load(R.mipmap.bg_super_recommend).into(ivFgHomeQuickSuperRecommend);
            } else {
                Glide.with(context).load(R.mipmap.bg_super_recommend_his).into(ivFgHomeQuickSuperRecommend);
            }
        }
        // 加载标签
        BaseTagAdapter<String> tagAdapter = new EditableTagAdapter(context, labelList, 4);
        // The tags are shown read-only.
        tagAdapter.setEditable(false);
        flowQprsData.setAdapter(tagAdapter);
        // 设置按钮文字
        if (!TextUtils.isEmpty(detail.getButtonName())) {
            // Without a button name, the button keeps the text set in the layout.
            tvPopQuickBtn.setText(detail.getButtonName());
        }
        // 点击按钮 分别进行匹配
        if (detail.isOther()) {
            // The type is read once here, and handleTypeClick receives this captured value.
            int type=detail.getType() ;
            // 他人跳转
            tvPopQuickBtn.setOnClickListener(v->handleTypeClick(type, v));
            ctContainer.setOnClickListener(v->onContainerClick(v));
            cardPopQuickSuccess.setOnClickListener(v->onOtherCardClick(v));
        } else {
            // For the user's own profile no page is opened: the button and the card post the
            // refresh event, and the container only closes the popup.
            tvPopQuickBtn.setOnClickListener(v->onSelfButtonClick(v));
            ctContainer.setOnClickListener(v->onSelfContainerClick(v));
            cardPopQuickSuccess.setOnClickListener(v->onSelfCardClick(v));
        }
    }

    /**
     * 根据本人资料构造标签
     */
    private List<String> buildLabelsFromDetail(EditDetailBean bean) {
        List<String> list = new ArrayList<>();
        // An empty height and a zero weight are left out, so the list can be empty; a weight of
        // 150 becomes the label 150lb.
        if (!TextUtils.isEmpty(bean.getHeight())) {
            // 身高
            list.add(bean.getHeight());
        }
        if (bean.getWeight() != 0) {
            // 体重
            list.add(String.format("%slb", bean.getWeight() + ""));
        }

        if (!TextUtils.isEmpty(bean.getIncomeName())) {
            // 收入
            list.add(bean.getIncomeName());
        }
        return list;
    }

    /**
     * 根据推荐用户资料构造标签
     */
    private List<String> buildLabelsFromBean(SemBean.SuperRecMsgsBean bean) {
        List<String> list = new ArrayList<>();
        // Same rules as buildLabelsFromDetail, with the constellation in place of income; the
        // result is a new mutable list, so bindSuggestion can append tags to it.
        if (!TextUtils.isEmpty(bean.getHeight())) {
            //身高
            list.add(bean.getHeight());
        }
        if (bean.getWeight() != 0) {
            //体重
            list.add(String.format("%slb", bean.getWeight() + ""));
        }
        String constellation = bean.getConstellation();
        if (!TextUtils.isEmpty(constellation)) {
            // 星座
            list.add(constellation);
        }
        return list;
    }

    /**
     * 处理其他人界面按钮点击
     */
    private void handleTypeClick(int type, View v) {
        // Types 1 and 2 open the other user's profile or chat. Any other value, such as 0, posts
        // the fresh string and sets the shared show-dialog event instead. The popup is dismissed
        // in every case.
        if (type == 1) {
            // 1.跳他人主页
            String id = detail.getAccountId();
            UserHomeOtherMvvmActivity.openPage(context, id, 1);
        } else if (type == 2) {
            // 2.跳聊天页面
            new ChatIntentBuilder(context, detail.getAccountId()).open();
        } else {
            EventBus.getDefault().post("fresh");
            sharedViewModel.setShowDialogEvent(true);
        }
        dismiss();
    }

    /**
     * 容器点击
     */
    private void onContainerClick(View v) {
        dismiss();
    }

    /**
     * 他人卡片点击 跳转到他人主页
     */
    private void onOtherCardClick(View v) {
        String id = detail.getAccountId();
        // The card always opens the profile page, whatever the type.
        UserHomeOtherMvvmActivity.openPage(context, id, 1);
        dismiss();
    }

    /**
     * 本人按钮点击
     */
    private void onSelfButtonClick(View v) {
        // The fresh string goes to every String subscriber on the default bus, this popup's
        // onFreshEvent included, and the shared view-model flag is set before the popup closes.
        EventBus.getDefault().post("fresh");
        sharedViewModel.setShowDialogEvent(true);
        dismiss();
    }

    /**
     * 本人容器点击
     */
    private void onSelfContainerClick(View v) {
        dismiss();
    }

    /**
     * 本人卡片点击
     */
    private void onSelfCardClick(View v) {
        EventBus.getDefault().post("fresh");
        sharedViewModel.setShowDialogEvent(true);
        dismiss();
    }

    /**
     * 绑定推荐用户数据
     */
    private void bindSuggestion(SemBean.SuperRecMsgsBean bean,int type) {
        //加载头像
        ImageLoader.with(getContext())
                .load(bean.getHeadImg())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAvatar);
        tvUserName.setText(bean.getNickName());

        String[] authStatus = getContext().getResources().getStringArray(R.array.VideoVerifyStatus);
        //视频认证状态
        boolean isAuth = TextUtils.equals(bean.getRealPersonAuth(), authStatus[2]);

        // The goddess flag shows the badge without loading an image into it, so the badge keeps
        // whatever image it already had. Otherwise only a status equal to the third
        // VideoVerifyStatus entry shows it, with the small verify icon.
        if (bean.isGoddessFlag()) {
            ivRealAuth.setVisibility(View.VISIBLE);

        } else {
            if (isAuth) {
                ivRealAuth.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.icon_real_verify_small).into(ivRealAuth);
            } else {
                ivRealAuth.setVisibility(View.GONE);
            }
        }

        bean.getSex();

        StringBuilder builder = new StringBuilder();

        int reasonCount = bean.getReasons().size();
        for (int i = 0; i < reasonCount; i++) {
            String reason = "";
            String selectedReason = bean.getReasons().get(i);
            reason = selectedReason.replace("\\n", "");
            builder.append(reason);
            builder.append("  ");
            if (i == 1 && reasonCount == 3) {
                builder.append("  ");
            }
        }
        String reasonText = builder.toString();
        reasonText = reasonText.replace("null", "");
        List<String> tags=bean.getTags();

        List<String> recList = buildLabelsFromBean(bean);
        List<String> tagList = new ArrayList<>();
        // At most the first five tags are kept, and a null tag list adds none. For example,
        // height, weight, constellation and seven tags give three profile labels followed by five
        // tags.
        if (tags!=null){
            if(tags.size()>5){
                for (int i=0;i<5;i++){
                    tagList.add(tags.get(i));
                }
            }else {
                tagList.addAll(tags);
            }
        }
        recList.addAll(tagList);


        BaseTagAdapter<String> tagAdapter = new EditableTagAdapter(context, recList, 4);
        tagAdapter.setEditable(false);
        flowQprsData.setAdapter(tagAdapter);

        // 设置按钮文字
        if (!TextUtils.isEmpty(bean.getButtonName())) {
            tvPopQuickBtn.setText(bean.getButtonName());
        }
        // 开始图片旋转
        startRotation(ivFgHomeQuickAnimImg);
        // type is the constructor's argument, not the detail's; the container keeps any listener
        // that bindDetail set.
        tvPopQuickBtn.setOnClickListener(v->handleSuggestionClick(type, bean, v));
        cardPopQuickSuccess.setOnClickListener(v->onSuggestionCardClick(bean, v));
    }


    /**
     * 拉取本人资料，返回后显示弹窗
     */
    public static void fetchAndShow(Activity activity, final List<String> labelList) {
        HashMap<String, String> map = new HashMap<>();
        // The account and session ids come from stored login preferences and are only sent when
        // non-empty.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(map);
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the popup can be built.
        ApiClient.getInstance()
                .getEditDetailBean(body)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<EditDetailBean>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ResultResponse<EditDetailBean> bean) {
                        // The popup is shown only for code 100 with data present and while the
                        // activity is alive. Any other response or an error shows nothing, since
                        // onError does nothing.
                        if (bean.code==100 && null != bean.data
                                && !activity.isDestroyed()) {
                            // No suggestion is passed, so only bindDetail runs and the type
                            // argument 0 is never read.
                            QuickRecSuccessPopup pop = new QuickRecSuccessPopup(activity, bean.data,null,0,labelList);
                            pop.showSelectedSuccess(false);
                            pop.showPopupWindow();
                        }

                    }
                });
    }
    /**
     * 处理推荐用户按钮点击
     * @param type 推荐用户点击类型 1.跳主页、2.跳聊天页面，其他值只关闭弹窗
     */
    private void handleSuggestionClick(int type, SemBean.SuperRecMsgsBean recMsgsBean, View v) {
        if (type == 1) {
            // 1.跳主页
            String id = recMsgsBean.getAccountId();
            UserHomeOtherMvvmActivity.openPage(context, id, 1);
        } else if (type == 2) {
            // 2.跳聊天页面
            new ChatIntentBuilder(context, recMsgsBean.getAccountId()).open();
        }
        dismiss();
    }

    /**
     * 处理推荐用户卡片
     */
    private void onSuggestionCardClick(SemBean.SuperRecMsgsBean recMsgsBean, View v) {
        String id = recMsgsBean.getAccountId();
        UserHomeOtherMvvmActivity.openPage(context, id, 1);
        dismiss();
    }

    /**
     * 背景旋转动画
     */
    private void startRotation(ImageView imageView) {
        // A rotation already running is not restarted; a new one turns 0 to 359 degrees around the
        // centre, one turn per 5000 ms at constant speed, until onDismiss cancels it.
        Animation operatingAnim = imageView.getAnimation();
        // 启动动画
        if (operatingAnim == null || operatingAnim.hasEnded()) {
            RotateAnimation rotateAnim = new RotateAnimation(0, 359f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(5000L);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            rotateAnim.setInterpolator(new LinearInterpolator());
            imageView.startAnimation(rotateAnim);
        }
    }

    /**
     * Runs on the main thread for any String posted to the default bus while this popup is
     * registered, and only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshEvent(String event) {
        Log.e("TAG","efw");

    }


    /**控制“选中成功”提示的显示，并显示超级推荐图片*/
    public void showSelectedSuccess(boolean show) {
        // The super-recommend image is made visible whatever show is.
        tvSelectedSuccess.setVisibility(show ? View.VISIBLE : View.GONE);
        // fetchAndShow calls this after construction, so it overrides the first-time-only
        // visibility that bindDetail chose.
        ivFgHomeQuickSuperRecommend.setVisibility(View.VISIBLE);
    }


    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pop_quick_rec_success_layout);
        // The bind methods dereference these fields, so this binding must already have happened
        // when the constructor calls them.
        ButterKnife.bind(this,contentView);
        return contentView;
    }

    @Override
    public void onDismiss() {
        // The rotation repeats without end, so it is cancelled before the window is torn down;
        // unregistering afterwards balances the register in the constructor.
        if (ivFgHomeQuickAnimImg.getAnimation()!=null){
            ivFgHomeQuickAnimImg.getAnimation().cancel();
        }
        super.onDismiss();
        EventBus.getDefault().unregister(this);
    }
}
