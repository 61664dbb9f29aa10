/*
 * Shows a guide popup that offers three suggested chat partners from a GuideMsgBean, each on a
 * card that works as a checkbox and starts checked. The constructor fills the views and wires the
 * listeners through bindView. The three selected flags are the shared state: refreshCheckIcons
 * draws them, and buildToAccountId and avatarGifs read them to pick recipients. The consent
 * button, the content area and the type-2 close handler each send one form request to
 * sendRandomMsg naming the checked partners, then dismiss. A success response opens a MessagePopup
 * showing those partners' avatars, and once bindLifecycleOwner has run, a true value from the
 * shared view model's selected state also dismisses this popup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.GuideMsgBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;

import app.api.ApiClient;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import image.ImageLoader;

import observer.ResultObserver;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import toast.ToastUtils;

import collection.MapBuilder;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * Every method that reads guideMsg.getUsers() indexes entries 0 to 2, so the bean must carry at
 * least three users or those lookups throw.
 */
public class ChatGuideDPopup extends BasePopupWindow {
    private GuideMsgBean guideMsg;
    private Context context;
    private SharedViewModel viewModel;

    /**
     * All three partners start checked. Each flag flips when its card is tapped and decides
     * whether that partner is among the recipients and the success avatars.
     */
    private boolean selected0 = true;
    private boolean selected1 = true;
    private boolean selected2 = true;

    /**
     * Views are bound and filled inside the constructor, so guideMsg must be assigned before
     * bindView runs. Outside taps close the popup only while MyApplication.isOnlineAudit() returns
     * true.
     */
    public ChatGuideDPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.context = context;
        this.guideMsg = guideMsg;

        bindView();
        setOutSideDismiss(MyApplication.isOnlineAudit());
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void bindView() {
        ImageView close = (ImageView) findViewById(R.id.iv_popup_chat_guide_d_close);
        TextView tvDesc = (TextView) findViewById(R.id.tv_popup_chat_guide_d_des);
        ImageView aHeader0 = (ImageView) findViewById(R.id.iv_pop_chat_guide_d_a_0);
        ImageView aHeader1 = (ImageView) findViewById(R.id.iv_pop_chat_guide_d_a_1);
        ImageView aHeader2 = (ImageView) findViewById(R.id.iv_pop_chat_guide_d_a_2);
        ImageView ivCheck0 = (ImageView) findViewById(R.id.iv_pop_chat_guide_d_check0);
        ImageView ivCheck1 = (ImageView) findViewById(R.id.iv_pop_chat_guide_d_check1);
        ImageView ivCheck2 = (ImageView) findViewById(R.id.iv_pop_chat_guide_d_check2);
        TextView tvName0 = (TextView) findViewById(R.id.tv_pop_chat_guide_d_name0);
        TextView tvName1 = (TextView) findViewById(R.id.tv_pop_chat_guide_d_name1);
        TextView tvName2 = (TextView) findViewById(R.id.tv_pop_chat_guide_d_name2);
        TextView tvDesc0 = (TextView) findViewById(R.id.tv_pop_chat_guide_d_des0);
        TextView tvDesc1 = (TextView) findViewById(R.id.tv_pop_chat_guide_d_des1);
        TextView tvDesc2 = (TextView) findViewById(R.id.tv_pop_chat_guide_d_des2);
        TextView consent = (TextView) findViewById(R.id.tv_popup_chat_guide_d_consent);
        CardView cardView0 = (CardView) findViewById(R.id.cv_pop_chat_guide_d_0);
        CardView cardView1 = (CardView) findViewById(R.id.cv_pop_chat_guide_d_1);
        CardView cardView2 = (CardView) findViewById(R.id.cv_pop_chat_guide_d_2);
        ConstraintLayout ctContent = (ConstraintLayout) findViewById(R.id.ct_popup_chat_guide_d_content);

        // Content is filled and the icons drawn before any listener is attached, so the first
        // render matches the initial all-checked state.
        fillViews(tvDesc, aHeader0, aHeader1, aHeader2, tvName0, tvName1, tvName2, tvDesc0, tvDesc1, tvDesc2, consent);
        refreshCheckIcons(ivCheck0, ivCheck1, ivCheck2);
        // Each lambda captures the three check image views, so a toggle can redraw all of them
        // without keeping them as fields.
        cardView0.setOnClickListener(view -> toggleSelected0(ivCheck0, ivCheck1, ivCheck2, view));
        cardView1.setOnClickListener(view -> toggleSelected1(ivCheck0, ivCheck1, ivCheck2, view));
        cardView2.setOnClickListener(view -> toggleSelected2(ivCheck0, ivCheck1, ivCheck2, view));


        int actionType = guideMsg.getActionType();

        // Action type 1 shows the close icon and turns off back-press handling with
        // setBackPressEnable(false). Any other type hides the icon and leaves back press enabled.
        if (actionType == 1) {
            close.setVisibility(View.VISIBLE);
            setBackPressEnable(false);
        } else {
            close.setVisibility(View.GONE);
            setBackPressEnable(true);
        }
        // The close listener is attached for every action type, but the icon is visible only for
        // type 1, where onActionClicked just dismisses.
        close.setOnClickListener(view -> onActionClicked(actionType, view));
        // Consent requires at least one checked partner, while a tap on the content area sends to
        // whatever is checked without that test.
        consent.setOnClickListener(view -> onConsentClicked(view));
        ctContent.setOnClickListener(view -> onContentClicked(view));
    }

    /**
     * Each toggle flips only its own flag and then redraws all three icons, so the icons always
     * mirror the flags.
     */
    private void toggleSelected0(ImageView ivCheck0, ImageView ivCheck1, ImageView ivCheck2, View view) {
        selected0 = !selected0;
        refreshCheckIcons(ivCheck0, ivCheck1, ivCheck2);
    }

    private void toggleSelected1(ImageView ivCheck0, ImageView ivCheck1, ImageView ivCheck2, View view) {
        selected1 = !selected1;
        refreshCheckIcons(ivCheck0, ivCheck1, ivCheck2);
    }

    private void toggleSelected2(ImageView ivCheck0, ImageView ivCheck1, ImageView ivCheck2, View view) {
        selected2 = !selected2;
        refreshCheckIcons(ivCheck0, ivCheck1, ivCheck2);
    }

    /**
     * Types 1 and 3 only dismiss. Type 2 first sends a greeting to the checked partners, tagged
     * with getCloseFrom(), and then falls through to the dismiss. Any other type does nothing.
     */
    private void onActionClicked(int actionType, View view) {
        //close
        if (guideMsg == null) return;
        String toAccountId;
        List<String> headers;

        switch (actionType) {
            case 2:
                // With nothing checked, the toast is shown and the popup stays open, because the
                // return skips the dismiss further down.
                if (!selected0 && !selected1 && !selected2) {
                    ToastUtils.show(context.getResources().getString(R.string.please_check_a_chat_partner));
                    return;
                }
                // The avatars are gathered before the request and captured by the observer, so the
                // success popup shows the partners that were checked at click time.
                headers = avatarGifs();
                // For example, partners 0 and 2 checked gives "id0,id2", always in index order.
                toAccountId = buildToAccountId(guideMsg.getUsers().get(0).getAccountId(), guideMsg.getUsers().get(1).getAccountId(), guideMsg.getUsers().get(2).getAccountId());

                HashMap<String, String> map = new HashMap<>();
                map.put("toAccountId", toAccountId);
                // The account and session values are added to the form only when StringUtils.isEmpty returns
                // false for them. Otherwise those keys are omitted.
                final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
                final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    map.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }
                map.put("from", guideMsg.getCloseFrom());
                // The map is sent as a form body. The call is subscribed on the IO scheduler and
                // its callbacks run on the Android main thread, where the success popup is built.
                RequestBody body = ApiClient.toFormBody(map);
                ApiClient.getInstance().sendRandomMsg(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<ResultResponse>() {
                            @Override
                            public void onNext(ResultResponse response) {
                                // Only response code 100 counts as success. Any other code goes,
                                // with its message, to ExceptionUtils.serviceException.
                                if (response.code == 100) {
                                    // The success popup has a fixed title, an empty description
                                    // and an empty action name, and shows the avatars gathered
                                    // before the request.
                                    MessagePopup popup = new MessagePopup(context);
                                    String title = "Message sent successfully";
                                    String desc = "";
                                    String actionName = "";

                                    popup.showHeadMessage(headers, title, desc, actionName);
                                    popup.showPopupWindow();

                                } else {
                                    ExceptionUtils.serviceException(response.code, response.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Request errors go to ExceptionUtils.handleException. By then
                                // this popup has already been dismissed, because the dismiss does
                                // not wait for the response.
                                ExceptionUtils.handleException(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                // falls through to dismiss
            case 1:
            case 3:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Requires at least one checked partner, then sends a greeting tagged with getBtnFrom() and
     * dismisses right away without waiting for the response.
     */
    private void onConsentClicked(View view) {
        String toAccountId;
        if (!selected0 && !selected1 && !selected2) {
            ToastUtils.show(context.getResources().getString(R.string.please_check_a_chat_partner));
            return;
        }
        toAccountId = buildToAccountId(guideMsg.getUsers().get(0).getAccountId(), guideMsg.getUsers().get(1).getAccountId(), guideMsg.getUsers().get(2).getAccountId());
        sendGreeting(toAccountId);
        dismiss();
    }

    /**
     * Sends to the checked partners without the at-least-one test. With nothing checked,
     * buildToAccountId yields an empty string, and that is what goes in the form.
     */
    private void onContentClicked(View view) {
        String toAccountId;

        toAccountId = buildToAccountId(guideMsg.getUsers().get(0).getAccountId(), guideMsg.getUsers().get(1).getAccountId(), guideMsg.getUsers().get(2).getAccountId());
        sendGreeting(toAccountId);
        dismiss();
    }


    /**
     * Returns the avatar values of the checked partners in index order 0, 1, 2. The seven branches
     * cover every non-empty combination, so with all three unchecked the list is empty. Example:
     * only partner 1 checked gives a one-element list holding user 1's avatar.
     */
    private List<String> avatarGifs() {
        List<String> headers = new ArrayList<>();
        if (selected0 && selected1 && selected2) {
            headers.add(guideMsg.getUsers().get(0).getAvatarGif());
            headers.add(guideMsg.getUsers().get(1).getAvatarGif());
            headers.add(guideMsg.getUsers().get(2).getAvatarGif());
        } else if (selected0 && selected1 && !selected2) {
            headers.add(guideMsg.getUsers().get(0).getAvatarGif());
            headers.add(guideMsg.getUsers().get(1).getAvatarGif());
        } else if (selected0 && !selected1 && selected2) {
            headers.add(guideMsg.getUsers().get(0).getAvatarGif());
            headers.add(guideMsg.getUsers().get(2).getAvatarGif());
        } else if (!selected0 && selected1 && selected2) {
            headers.add(guideMsg.getUsers().get(1).getAvatarGif());
            headers.add(guideMsg.getUsers().get(2).getAvatarGif());
        } else if (selected0 && !selected1 && !selected2) {
            headers.add(guideMsg.getUsers().get(0).getAvatarGif());
        } else if (!selected0 && selected1 && !selected2) {
            headers.add(guideMsg.getUsers().get(1).getAvatarGif());
        } else if (!selected0 && !selected1 && selected2) {
            headers.add(guideMsg.getUsers().get(2).getAvatarGif());
        }

        return headers;
    }

    /**
     * Joins the checked partners' ids with commas, keeping index order and adding no trailing
     * comma. For example, flags true, true, false with ids a, b, c yield "a,b". When no flag is
     * set, no branch matches and the result is the empty string.
     */
    private String buildToAccountId(String accountId0, String accountId1, String accountId2) {
        StringBuilder toAccountId = new StringBuilder();

        if (selected0 && selected1 && selected2) {
            toAccountId.append(accountId0);
            toAccountId.append(",");
            toAccountId.append(accountId1);
            toAccountId.append(",");
            toAccountId.append(accountId2);
        } else if (selected0 && selected1 && !selected2) {
            toAccountId.append(accountId0);
            toAccountId.append(",");
            toAccountId.append(accountId1);
        } else if (selected0 && !selected1 && selected2) {
            toAccountId.append(accountId0);
            toAccountId.append(",");
            toAccountId.append(accountId2);
        } else if (!selected0 && selected1 && selected2) {
            toAccountId.append(accountId1);
            toAccountId.append(",");
            toAccountId.append(accountId2);
        } else if (selected0 && !selected1 && !selected2) {
            toAccountId.append(accountId0);
        } else if (!selected0 && selected1 && !selected2) {
            toAccountId.append(accountId1);
        } else if (!selected0 && !selected1 && selected2) {
            toAccountId.append(accountId2);
        }

        return toAccountId.toString();
    }

    /**
     * Builds the same form as the type-2 close path but tags it with getBtnFrom(). The avatars are
     * read before the asynchronous call so the success popup can show them.
     */
    private void sendGreeting(String toAccountId) {
        List<String> headers = avatarGifs();
        HashMap<String, String> map = MapBuilder.of("toAccountId", toAccountId);
        // Login account and session ids are read from preferences and added only when non-empty,
        // so a logged-out state sends just the recipients and the source tag.
        final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("from", guideMsg.getBtnFrom());
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().sendRandomMsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse response) {
                        if (response.code == 100) {
                            MessagePopup popup = new MessagePopup(context);
                            String title = "Message sent successfully";
                            String desc = "";
                            String actionName = "";

                            popup.showHeadMessage(headers, title, desc, actionName);
                            popup.showPopupWindow();

                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Every call reloads all three check images through ImageLoader with full disk caching,
     * choosing the checked or unchecked icon from each flag.
     */
    private void refreshCheckIcons(ImageView ivCheck0, ImageView ivCheck1, ImageView ivCheck2) {
        if (selected0) {
            ImageLoader.with(context).load(R.mipmap.icon_cheked).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCheck0);
        } else {
            ImageLoader.with(context).load(R.mipmap.icon_unchecked).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCheck0);
        }

        if (selected1) {
            ImageLoader.with(context).load(R.mipmap.icon_cheked).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCheck1);
        } else {
            ImageLoader.with(context).load(R.mipmap.icon_unchecked).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCheck1);
        }

        if (selected2) {
            ImageLoader.with(context).load(R.mipmap.icon_cheked).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCheck2);
        } else {
            ImageLoader.with(context).load(R.mipmap.icon_unchecked).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivCheck2);
        }
    }

    /**
     * Does nothing when guideMsg is null, which leaves the layout's default content in place.
     * Otherwise it expects at least three users.
     */
    private void fillViews(TextView tvDesc, ImageView aHeader0, ImageView aHeader1, ImageView aHeader2,
                           TextView tvName0, TextView tvName1, TextView tvName2, TextView des0,
                           TextView des1, TextView des2, TextView consent) {
        if (guideMsg != null) {
            String desc = guideMsg.getSubTitle();
            // An empty or null subtitle falls back to the string resource.
            if (TextUtils.isEmpty(desc)) {
                tvDesc.setText(R.string.high_quality_girls_carefully_selected_for_you);
            } else {
                tvDesc.setText(desc);
            }

            String avatar0 = guideMsg.getUsers().get(0).getAvatarGif();
            String avatar1 = guideMsg.getUsers().get(1).getAvatarGif();
            String avatar2 = guideMsg.getUsers().get(2).getAvatarGif();
            ImageLoader.with(context).load(avatar0).into(aHeader0);
            ImageLoader.with(context).load(avatar1).into(aHeader1);
            ImageLoader.with(context).load(avatar2).into(aHeader2);

            int age0 = guideMsg.getUsers().get(0).getAge();
            int age1 = guideMsg.getUsers().get(1).getAge();
            int age2 = guideMsg.getUsers().get(2).getAge();
            String distance0 = guideMsg.getUsers().get(0).getDistanceMile();
            String distance1 = guideMsg.getUsers().get(1).getDistanceMile();
            String distance2 = guideMsg.getUsers().get(2).getDistanceMile();
            // Each detail line shows just the age when the distance is empty or null; otherwise it
            // shows the age, " y.o. | " and the distance. For example, age 24 with an empty
            // distance shows "24".
            if (TextUtils.isEmpty(distance0)) {
                des0.setText((age0 + ""));
            } else {
                des0.setText(((age0 + " y.o. | ") + distance0));
            }
            if (TextUtils.isEmpty(distance1)) {
                des1.setText((age1 + ""));
            } else {
                des1.setText(((age1 + " y.o. | ") + distance1));
            }
            if (TextUtils.isEmpty(distance2)) {
                des2.setText((age2 + ""));
            } else {
                des2.setText(((age2 + " y.o. | ") + distance2));
            }

            String name0 = guideMsg.getUsers().get(0).getNickName();
            String name1 = guideMsg.getUsers().get(1).getNickName();
            String name2 = guideMsg.getUsers().get(2).getNickName();
            tvName0.setText(name0);
            tvName1.setText(name1);
            tvName2.setText(name2);
            // The consent button text comes from getBtnName() rather than from a string resource.
            consent.setText(guideMsg.getBtnName());

        }
    }

    /**
     * Before delegating to the base class, this registers an observer on the app-wide
     * SharedViewModel's selected state. The observer is tied to the given owner's lifecycle, and a
     * true value dismisses this popup.
     */
    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        viewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        viewModel.getSelectedState().observe(lifecycleOwner, isDismiss -> handleDismiss(isDismiss));
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    private void handleDismiss(Boolean isDismiss) {
        if (isDismiss) dismiss();
    }

    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        return true;
    }

    @Override
    public View onCreateContentView() {
        // The layout must contain every view id that bindView looks up.
        return createPopupById(R.layout.popup_chat_guided_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
