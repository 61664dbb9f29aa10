/*
 * Shows the signed-in user's VIP page: it posts the stored account and session ids, then fills the
 * avatar, name, status texts, the authority list and an optional footer list from the reply.
 * initView builds the header, both RecyclerViews and the shared view model. initData wires the
 * click handlers and observes the shared load-more event, so it needs sharedViewModel from
 * initView first. initListener hides the more button and starts the first load, which shows the
 * loading overlay. Replies and errors go through handlePageResponse and handleError, which choose
 * between binding, a toast and an empty state. The visibility of flMoreBtnContainer records
 * whether a page has been bound.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.HttpException;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.VipPageInfoBean;
import com.torletor.hiyo.ui.mine.adapter.MyVipAdapter;
import com.torletor.hiyo.ui.mine.adapter.MyVipFooterAdapter;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import image.ImageLoader;

import java.util.HashMap;
import java.util.List;

import observer.ResultObserver;

import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;

import util.DensityUtils2;
import loading.LoadingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * 我的vip的详情页
 *
 */
public class MyVipActivity extends BaseCustomActivity {

    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;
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
    @BindView(R.id.civ_act_vip_photo)
    public CircleImageView civPhoto;
    @BindView(R.id.iv_act_vip_vip_layer)
    public ImageView ivPhotoLayer;
    @BindView(R.id.tv_act_vip_name)
    public TextView tvName;
    @BindView(R.id.pb_act_vip)
    public ProgressBar progressBar;
    @BindView(R.id.tv_act_vip_des)
    public TextView tvVipDes;
    @BindView(R.id.tv_act_isvip_data)
    public TextView tvisVipData;
    @BindView(R.id.tv_act_novip_data)
    public QMUIRoundButton tvNoVipData;
    @BindView(R.id.ct_act_vip_top)
    public ConstraintLayout ctTop;
    @BindView(R.id.rlv_act_vip_content)
    public RecyclerView recyclerView;
    @BindView(R.id.fl_act_vip_btn_container)
    public FrameLayout flMoreBtnContainer;
    @BindView(R.id.tv_act_vip_more_btn)
    public TextView tvMoreBtn;
    @BindView(R.id.view_act_vip_top_back)
    public View viewActVipTopBack;
    @BindView(R.id.rl_act_vip_godness)
    public RelativeLayout rlGodness;
    @BindView(R.id.tv_act_vip_godness)
    public TextView tvGodness;
    @BindView(R.id.tv_act_vip_godness_btn)
    public QMUIRoundButton tvGodnessBtn;
    @BindView(R.id.position_view)
    public View positionView;


    /**
     * True only when the last bound page had vipStatusNew 1, and doGetMoreVip passes it to the
     * purchase popup as the renewal flag.
     */
    private boolean isVip;
    private MyVipAdapter vipAdapter;
    /**
     * The empty and footer views are inflated once in initRecyclerViews, and showEmptyState and
     * bindPageInfo reuse them on every reload.
     */
    private View emptyView;
    private ImageView emptyImageView;
    private TextView emptyDirText;
    /**
     * Attached to vipAdapter as its footer only by a bind whose authorities list is non-empty.
     */
    private View footerView;
    private ConstraintLayout footerPresentLayout;
    private TextView footerPresentText;
    private RecyclerView footerRecyclerView;
    private MyVipFooterAdapter footerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    /**
     * Stays null until initView assigns it, so initData must not run earlier.
     */
    private SharedViewModel sharedViewModel;

    @Override
    public void initListener() {
        // The button stays INVISIBLE until bindPageInfo succeeds, and handlePageResponse reads
        // this visibility to choose a toast or the empty state.
        flMoreBtnContainer.setVisibility(View.INVISIBLE);

        LoadingHelper.show(this);
        loadPageData();
    }



    /**
     * A stored id that is empty is left out of the form rather than sent blank, so with neither id
     * present the form has no fields. The request runs on the io scheduler, and its result is
     * delivered on the main thread because both handlers touch views. Reloads from
     * onVipStatusChanged never call LoadingHelper.show, but the dismiss calls still run.
     */
    private void loadPageData() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().getVipPageInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<VipPageInfoBean>>() {
                    @Override
                    public void onNext(ResultResponse<VipPageInfoBean> listResultResponse) {
                        // The overlay is dismissed before the result is handled, so it closes
                        // whatever the code is.
                        LoadingHelper.dismiss();
                        handlePageResponse(listResultResponse.code, listResultResponse.msg, listResultResponse.data);
                    }

                    // Nothing happens on completion, because onNext and onError do all the work.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        handleError(e);
                    }
                });

    }

    @Override
    public void initData() {

        rlGodness.setOnClickListener(this::onGodnessVerifyClick);
        tvGodnessBtn.setOnClickListener(this::onGodnessBtnClick);
        // Each true value from the load-more event triggers a full reload of the page.
        sharedViewModel.getLoadMoreEvent().observe(this, this::onVipStatusChanged);

    }

    private void initHeader() {
        setCenterTextRes(R.string.my_vip);
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
    }

    /**
     * Both inflations use the list's parent with attachToRoot false, so layout params resolve but
     * the views stay detached until the adapter takes them as its empty or footer view.
     */
    private void initRecyclerViews() {
        vipAdapter = new MyVipAdapter(null);
        LayoutInflater inflater = LayoutInflater.from(this);
        //空视图
        tvName.setText("");
        emptyView = inflater.inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
        emptyImageView = emptyView.findViewById(R.id.iv_empty_image);
        emptyDirText = emptyView.findViewById(R.id.tv_empty_dir);

        footerView = inflater.inflate(R.layout.item_vip_footer_view, (ViewGroup) recyclerView.getParent(), false);
        footerPresentLayout = footerView.findViewById(R.id.ct_vip_footer_present);
        footerPresentText = footerView.findViewById(R.id.tv_vip_footer_present);
        footerRecyclerView = footerView.findViewById(R.id.rl_vip_footer);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(mLayoutManager);
        // The last position is compared against the adapter's full item count, so the 60dp gap
        // lands on whatever row comes last, for example the footer once one is attached.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // extra space below the last item only
                outRect.bottom = (parent.getChildAdapterPosition(view)) == (vipAdapter.getItemCount() - 1) ? DensityUtils2.dp2px(parent.getContext(), 60.0) : 0;
            }
        });
        vipAdapter.setHeaderAndEmpty(false);
        recyclerView.setAdapter(vipAdapter);

        LinearLayoutManager mFooLayoutManager = new LinearLayoutManager(this);
        footerRecyclerView.setLayoutManager(mFooLayoutManager);
        footerAdapter = new MyVipFooterAdapter(null);
        footerRecyclerView.setAdapter(footerAdapter);

        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onGodnessVerifyClick(View v) {
        Intent intent = new Intent(this, VideoVerifyActivity.class);
        this.startActivity(intent);
    }

    private void onGodnessBtnClick(View v) {
        Intent intent = new Intent(this, VideoVerifyActivity.class);
        this.startActivity(intent);
    }

    /**
     * Any sex value other than exactly "MALE", null included, gets the female background, and
     * calling equals on the literal avoids a null dereference. Only status 0 changes text colour:
     * it turns the name and description white, and every other status keeps the existing colours.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setTopBackground(VipPageInfoBean vipPageInfoBean) {
        int vipStatusNew = vipPageInfoBean.getVipStatusNew();
        if ("MALE".equals(vipPageInfoBean.getSex())) {
            ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_male));
        } else {
            ctTop.setBackground(getResources().getDrawable(R.mipmap.bg_vip_female));
        }

        if (vipStatusNew == 1) {

        } else if (vipStatusNew == 0) {
            tvName.setTextColor(Color.parseColor("#ffffff"));
            tvVipDes.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * The Boolean is unboxed, so a null event value would throw a NullPointerException, and false
     * values are ignored.
     */
    private void onVipStatusChanged(Boolean aBoolean) {
        if (aBoolean) {
            loadPageData();
        }
    }

    /**
     * The popup arguments are picked by fixed positions, index 4 of CoinUseType and index 15 of
     * VipForm. Both arrays must be at least that long, or the lookup throws an
     * ArrayIndexOutOfBoundsException.
     */
    @OnClick(R.id.tv_act_vip_more_btn)
    public void doGetMoreVip(View view) {
        String coinUseType = getResources().getStringArray(R.array.CoinUseType)[4];
        String[] strings = getResources().getStringArray(R.array.VipForm);
        BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(this, coinUseType, strings[15]);
        buyVipPopupWindow.setRenewVip(isVip);

    }

    /**
     * The header and both adapters are set up here, before any load result can arrive and touch
     * them.
     */
    @Override
    public void initView() {
        initHeader();
        initRecyclerViews();
        sharedViewModel = (SharedViewModel) getAppViewModel(SharedViewModel.class);
    }


    /**
     * Results arriving after the activity is finishing are dropped. Code 100 with data binds the
     * page, and code 100 with null data shows the data-error empty state. Any other code leaves
     * already-bound content in place and shows msg as a toast, or shows the empty state if nothing
     * was bound yet.
     */
    private void handlePageResponse(int code, String msg, VipPageInfoBean vipPageInfoBean) {
        // The reply can arrive after the user has left, and touching views then would act on a
        // dead activity.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (code == 100) {
            if (vipPageInfoBean != null) {
                bindPageInfo(vipPageInfoBean);
            } else {
                showEmptyState(false);
            }
        } else {
            ExceptionUtils.serviceException(code, msg, false);

            // A visible button means an earlier bind succeeded, since only bindPageInfo makes it
            // visible. The old content is kept and the server message is shown as a toast.
            if (flMoreBtnContainer.getVisibility() == View.VISIBLE) {
                ToastUtils.showShort(msg);
            } else {
                showEmptyState(false);
            }

        }

    }

    /**
     * Makes the more button visible first, which marks the page as bound for later error handling.
     * Sections are then filled in a fixed order: avatar, goddess row, texts and status, footer,
     * main list, and finally the background.
     */
    private void bindPageInfo(VipPageInfoBean vipPageInfoBean) {
        flMoreBtnContainer.setVisibility(View.VISIBLE);
        String convertUrl = "";
        if (!TextUtils.isEmpty(vipPageInfoBean.getAvatarGif())) {
            // Every "_small" is stripped from the gif URL, so "…/avatar_small.gif" loads as
            // "…/avatar.gif". With no gif, the loader is given an empty URL.
            if (vipPageInfoBean.getAvatarGif().contains("_small")) {
                convertUrl = vipPageInfoBean.getAvatarGif().replace("_small", "");
            } else {
                convertUrl = vipPageInfoBean.getAvatarGif();
            }
        }
        ImageLoader.with(this).load(convertUrl).into(civPhoto);
        // For "FEMALE", the goddess text and button follow isGoddessFlag: a verified user gets the
        // completed text with the button hidden, and an unverified one gets the prompt text with
        // the button shown.
        if (!TextUtils.isEmpty(vipPageInfoBean.getSex()) && vipPageInfoBean.getSex().equals("FEMALE")) {
            if (vipPageInfoBean.isGoddessFlag()) {
                rlGodness.setVisibility(View.GONE);
                tvGodness.setText(R.string.you_have_complete_godness_verify);
                tvGodnessBtn.setVisibility(View.GONE);
            } else {
                rlGodness.setVisibility(View.GONE);
                tvGodness.setText(R.string.complete_godness_vierify);
                tvGodnessBtn.setVisibility(View.VISIBLE);
            }
        } else {
            rlGodness.setVisibility(View.GONE);
        }

        tvName.setText(vipPageInfoBean.getNickLevelName());
        tvVipDes.setText(vipPageInfoBean.getText());
        // Recomputed on every bind, so a reload after a purchase updates the renewal flag.
        isVip = vipPageInfoBean.getVipStatusNew() == 1;
        tvMoreBtn.setText(vipPageInfoBean.getBtnName());
        int vipStatusNew = vipPageInfoBean.getVipStatusNew();
        // Status 1 shows the deadline in tvisVipData with a 12sp description, 0 hides both
        // deadline views, and 2 shows the deadline on the round button. Any other value leaves the
        // previous visibilities and text size in place.
        if (vipStatusNew == 1) {
            tvNoVipData.setVisibility(View.GONE);
            tvisVipData.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            tvisVipData.setText(vipPageInfoBean.getDeadlineText());
            tvVipDes.setTextSize(12f);

        } else if (vipStatusNew == 0) {
            tvVipDes.setTextSize(13f);

            tvNoVipData.setVisibility(View.GONE);
            tvisVipData.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else if (vipStatusNew == 2) {
            tvVipDes.setTextSize(13f);

            tvNoVipData.setText(vipPageInfoBean.getDeadlineText());
            tvNoVipData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tvisVipData.setVisibility(View.GONE);

        }

        // The footer title row is shown only when a title is present, and it is hidden again
        // otherwise.
        if (!TextUtils.isEmpty(vipPageInfoBean.getTmpTitle())) {
            footerPresentLayout.setVisibility(View.VISIBLE);
            footerPresentText.setText(vipPageInfoBean.getTmpTitle());
        } else {
            footerPresentLayout.setVisibility(View.GONE);
        }
        List<VipPageInfoBean.TmpAuthoritiesBean> tmpAuthorities = vipPageInfoBean.getTmpAuthorities();
        // The footer and its listeners are set only for a non-empty list. A later reply with no
        // entries leaves an attached footer and its old data in place.
        if (tmpAuthorities != null && tmpAuthorities.size() != 0) {
            footerAdapter.setNewData(tmpAuthorities);
            vipAdapter.setFooterView(footerView);
            // The child button and the whole row both open the entry's gotoUrl, and position
            // indexes footerAdapter's data.
            footerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    VipPageInfoBean.TmpAuthoritiesBean bean = footerAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_item_vip_footer_btn:
                            WebSchemeHandler.handleSkipUrl(MyVipActivity.this, bean.getGotoUrl(), false);
                            break;
                    }
                }
            });
            footerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    VipPageInfoBean.TmpAuthoritiesBean bean = footerAdapter.getData().get(position);
                    WebSchemeHandler.handleSkipUrl(MyVipActivity.this, bean.getGotoUrl(), false);
                }
            });
        }
        vipAdapter.setNewData(vipPageInfoBean.getAuthorities());
        // Runs after the texts are set, because status 0 recolours the name and description bound
        // above.
        setTopBackground(vipPageInfoBean);


    }

    /**
     * Unlike handlePageResponse, this checks whether the list has items rather than button
     * visibility. With no items it shows a full-page empty state, and otherwise the list stays and
     * the message is shown as a toast.
     */
    private void handleError(Throwable t) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Every throwable is first mapped to an HttpException, which supplies both the code and
        // the display message.
        HttpException httpException = ExceptionUtils.handleException(t, false);
        if (vipAdapter.getData().isEmpty()) {
            boolean isNetError;
            // Only the NETWORK_ERROR code selects the network image, and every other failure falls
            // back to the data-error image.
            if (httpException.getCode() == ExceptionUtils.NETWORK_ERROR) {
                isNetError = true;
            } else {
                isNetError = false;
            }
            showEmptyState(isNetError);
        } else {
            ToastUtils.showShort(httpException.getDisplayMessage());
        }
    }

    /**
     * Reuses the one empty view for every failure and clears its text. It hides the more button,
     * so a later non-100 reply also ends here instead of showing a toast.
     */
    private void showEmptyState(boolean isNetError) {
        if (isNetError) {
            emptyImageView.setImageResource(R.mipmap.ic_network_error);
        } else {
            emptyImageView.setImageResource(R.mipmap.ic_data_error);
        }
        emptyDirText.setText("");
        vipAdapter.setEmptyView(emptyView);
        flMoreBtnContainer.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

    }
}
