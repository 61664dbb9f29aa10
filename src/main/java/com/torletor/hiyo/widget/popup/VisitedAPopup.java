/*
 * Shows four visitor cards from a VisitedMsgBean, with avatars blurred unless the stored
 * visit-right flag is set, plus a styled description and an action button. A tap on a card goes
 * through unlockCard, and a tap on the button or content area goes through doResponse. Both
 * re-read the visit right and the stored visit count from PreferenceHelper, then by actionType
 * either switch MainActivity to its message tab, build a purchase popup, open a chat or request a
 * server unlock. A successful unlock reloads the plain avatar, flips the card, lowers the stored
 * count and opens the visitor's page or chat before dismissing.
 */
package com.torletor.hiyo.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SeeMePopwonBean;
import com.torletor.hiyo.model.SeeMeSurplusBean;
import com.torletor.hiyo.model.VisitedMsgBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.vip.popup.SeeMeSurplusPop;

import app.common.ZodiacUtils;
import app.chat.ChatIntentBuilder;
import app.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.disposables.Disposable;

import jp.wasabeef.glide.transformations.BlurTransformation;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;

import observer.ResultObserver;

import image.ImageLoader;

import toast.ToastUtils;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class VisitedAPopup extends BasePopupWindow {
    /**
     * Filled from msg in initContent. Indices 0 to 3 are read directly, so the list must hold at
     * least four cards or initContent throws IndexOutOfBoundsException.
     */
    public List<VisitedMsgBean.CardsBean> cards;
    @BindView(R.id.tv_pop_visited_a_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_visited_a_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_pop_visited_a_0)
    public ImageView ivHead0;
    @BindView(R.id.tv_pop_visited_a_0)
    public TextView tvReason0;
    @BindView(R.id.iv_pop_visited_a_1)
    public ImageView ivHead1;
    @BindView(R.id.tv_pop_visited_a_1)
    public TextView tvReason1;
    @BindView(R.id.iv_pop_visited_a_2)
    public ImageView ivHead2;
    @BindView(R.id.tv_pop_visited_a_2)
    public TextView tvReason2;
    @BindView(R.id.iv_pop_visited_a_3)
    public ImageView ivHead3;
    @BindView(R.id.tv_pop_visited_a_3)
    public TextView tvReason3;
    @BindView(R.id.iv_pop_visited_a_title)
    public ImageView ivImg;
    @BindView(R.id.iv_pop_visited_a_close)
    public ImageView ivClose;
    private Context context;
    /**
     * The constructor's value decides whether avatars are blurred. unlockCard and doResponse
     * overwrite it from preferences on every click, so a right gained while the popup is open
     * counts for the click but does not unblur avatars already drawn.
     */
    private boolean hasVisitRight;
    private VisitedMsgBean msg;
    /**
     * Only -1 has an effect here: closeThis then calls showSurplusPopup after dismissing.
     */
    private int closeActionType;
    /**
     * Chooses the branch in unlockCard and doResponse. 1 means a server unlock while the stored
     * visit count is positive, 3 means BuyVipPopupWindow, and 4 means chat (unlockCard only). 2
     * and any unmatched value build BuyVisitPGPopup.
     */
    private int actionType;
    private SharedViewModel sharedViewModel;
    /**
     * Holds the last purchase popup built by a click; each click that reaches a purchase branch
     * replaces the reference.
     */
    private BuyVisitPGPopup buyVisitPopup;
    private BuyVipPopupWindow buyVipPopup;


    public VisitedAPopup(Context context, VisitedMsgBean msg) {
        super(context);
        this.context = context;
        this.msg = msg;
        closeActionType = msg.getCloseActionType();
        // Must be read before initContent, which picks blurred or plain avatar loads from it.
        hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        // initContent writes to the ButterKnife-bound views that onCreateContentView binds, so it
        // has to stay after super(context).
        initContent(context, msg);
        actionType = msg.getActionType();
        setBackgroundColor(Color.parseColor("#ffffff"));
        // Application-wide SharedViewModel; animateCardFlipAndOpen sets its network state to true
        // once an unlock's flip has ended.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
    }

    /**
     * Fills the four card slots, the description and the button label from msg, and wires each
     * avatar to unlockCard with its own fixed index.
     */
    private void initContent(Context context, VisitedMsgBean msg) {
        ZodiacUtils.expandTouchArea(ivClose, 40);
        cards = msg.getCards();

        // All four slots are read up front, so a list with fewer than four cards throws here
        // before any view is filled.
        String head0 = cards.get(0).getAvatarGif();
        String head1 = cards.get(1).getAvatarGif();
        String head2 = cards.get(2).getAvatarGif();
        String head3 = cards.get(3).getAvatarGif();
        String reason0 = cards.get(0).getReason();
        String reason1 = cards.get(1).getReason();
        String reason2 = cards.get(2).getReason();
        String reason3 = cards.get(3).getReason();


        // Without the visit right, avatars are drawn through BlurTransformation(25, 3). unlockCard
        // reloads the chosen avatar without the transform once the server accepts the unlock.
        if (hasVisitRight) {
            ImageLoader.with(context).load(head0).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead0);
            ImageLoader.with(context).load(head1).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead1);
            ImageLoader.with(context).load(head2).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead2);
            ImageLoader.with(context).load(head3).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead3);
        } else {
            ImageLoader.with(context).load(head0).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BlurTransformation(25, 3)).into(ivHead0);
            ImageLoader.with(context).load(head1).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BlurTransformation(25, 3)).into(ivHead1);
            ImageLoader.with(context).load(head2).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BlurTransformation(25, 3)).into(ivHead2);
            ImageLoader.with(context).load(head3).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BlurTransformation(25, 3)).into(ivHead3);
        }

        // A null or empty reason leaves that slot with the layout's own text.
        if (!TextUtils.isEmpty(reason0)) {
            tvReason0.setText(reason0);
        }
        if (!TextUtils.isEmpty(reason1)) {
            tvReason1.setText(reason1);
        }
        if (!TextUtils.isEmpty(reason2)) {
            tvReason2.setText(reason2);
        }
        if (!TextUtils.isEmpty(reason3)) {
            tvReason3.setText(reason3);
        }

        // The content is passed with an #EE4C4A foreground span to
        // MyApplication.applyMarkupStyles, and the returned CharSequence is shown as is.
        String desc = msg.getContent();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
        CharSequence spannableString = MyApplication.applyMarkupStyles(desc, foregroundColorSpan);
        tvDesc.setText(spannableString);
        // A null or empty button name falls back to the unlock_view string resource.
        if (TextUtils.isEmpty(msg.getBtnName()))
            tvBtn.setText(R.string.unlock_view);
        else
            tvBtn.setText(msg.getBtnName());

        // The index given here is used by unlockCard both to pick the card's account id and to
        // choose which ImageView to reload and flip.
        ivHead0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockCard(0);
            }
        });

        ivHead1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockCard(1);
            }
        });

        ivHead2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockCard(2);
            }
        });
        ivHead3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockCard(3);
            }
        });
    }

    /**
     * Handles a tap on card 0 to 3. Most branches reach the dismiss at the bottom. The
     * server-unlock branch returns early because the flip's end listener dismisses, and the chat
     * branch returns leaving the popup open.
     */
    private void unlockCard(final int index) {
        // Both values come from preferences at click time rather than from the constructor, so
        // counts written by showSurplusPopup or an earlier flip are seen.
        int visitTimes = PreferenceHelper.getInstance().getInt("key_visit_times");
        hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        if (hasVisitRight) {
            // Only a MainActivity host switches to message tab 1; any other host just sees the
            // popup dismissed.
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectMessageTab(1, true);
            }
        } else {
            String[] items = context.getResources().getStringArray(R.array.VisitForm);
            if (actionType == 3) {
                String[] vipObj = context.getResources().getStringArray(R.array.VipForm);
                // The (Activity) casts in these branches need the popup to have been created with
                // an Activity context; any other Context throws ClassCastException.
                buyVipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", vipObj[3]);
            } else if (actionType == 2) {
                buyVisitPopup = new BuyVisitPGPopup((Activity) context, items[0], null);
            } else if (actionType == 1) {
                // Example: with actionType 1 and a stored count of 2, tapping card 1 requests an
                // unlock for cards.get(1)'s account, and on success the flip ends by storing 1.
                // With a count of 0 the visit purchase popup is built and the popup dismisses.
                if (visitTimes > 0) {
                    ApiClient.getInstance().getSeeMeSurplus(cards.get(index).getOtherAccountId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ResultResponse<SeeMeSurplusBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(ResultResponse<SeeMeSurplusBean> response) {
                                    LoadingHelper.hide();
                                    // 0x64 equals 100, the same success code that showSurplusPopup
                                    // checks.
                                    if (response.code == 0x64) {
                                        ToastUtils.show(response.data.getMsg());
                                        // Reloads the tapped avatar without BlurTransformation
                                        // before the flip, so the plain image shows once the card
                                        // turns.
                                        switch (index) {
                                            case 0:
                                                ImageLoader.with(context).load(cards.get(0).getAvatarGif()).into(ivHead0);
                                                animateCardFlipAndOpen(response, ivHead0, cards.get(index).getOtherAccountId());
                                                break;
                                            case 1:
                                                ImageLoader.with(context).load(cards.get(1).getAvatarGif()).into(ivHead1);
                                                animateCardFlipAndOpen(response, ivHead1, cards.get(index).getOtherAccountId());
                                                break;
                                            case 2:
                                                ImageLoader.with(context).load(cards.get(2).getAvatarGif()).into(ivHead2);
                                                animateCardFlipAndOpen(response, ivHead2, cards.get(index).getOtherAccountId());
                                                break;
                                            case 3:
                                                ImageLoader.with(context).load(cards.get(3).getAvatarGif()).into(ivHead3);
                                                animateCardFlipAndOpen(response, ivHead3, cards.get(index).getOtherAccountId());
                                                break;
                                            default:
                                                break;
                                        }
                                    } else {
                                        // Any other code goes to ExceptionUtils.serviceException
                                        // with the server's code and message; the popup stays open
                                        // and the stored count is unchanged.
                                        ExceptionUtils.serviceException(response.code, response.msg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request likewise leaves the popup open and the
                                    // stored count as it was.
                                    LoadingHelper.hide();
                                    ExceptionUtils.handleException(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                    // Returns so that the dismiss at the bottom does not close the popup before
                    // the response arrives; the flip's end listener dismisses instead.
                    return;
                } else {
                    buyVisitPopup = new BuyVisitPGPopup((Activity) context, items[0], null);
                }
            } else if (actionType == 4) {
                // Opens a chat with the tapped card's account, tagged with msg's from value, then
                // returns without dismissing.
                new ChatIntentBuilder(getContext(), cards.get(index).getOtherAccountId())
                        .withFrom(msg.getFrom())
                        .open();
                return;
            } else {
                buyVisitPopup = new BuyVisitPGPopup((Activity) context, items[0], null);
            }

        }
        dismiss();
    }

    /**
     * Flips ivHead with the rotate_out and rotate_in animators. When rotate_out ends, it stores
     * the visit count minus one and opens the visitor's home page if response.data.getActionType()
     * is 1, or a chat otherwise. It then sets network state true and dismisses.
     */
    private void animateCardFlipAndOpen(ResultResponse<SeeMeSurplusBean> response, ImageView ivHead, final String otherAccountId) {
        // Read before the animation starts and captured by the listener, so the later write stores
        // this snapshot minus one, not whatever the preference holds when the flip ends.
        int visitTimes = PreferenceHelper.getInstance().getInt("key_visit_times");
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.rotate_in_anim);
        AnimatorSet set1 = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.rotate_out_anim);

        float scale = getContext().getResources().getDisplayMetrics().density;
        // A large camera distance keeps the 3D rotation from looking heavily distorted or clipped,
        // and scaling by density keeps it alike across screens; density 3.0 gives 48000.
        ivHead.setCameraDistance(16000 * scale);

        set.setTarget(ivHead);
        set1.setTarget(ivHead);

        // Both sets target the same view and start together. The listener is added after start,
        // which still works because onAnimationEnd fires later on the main thread.
        set1.start();
        set.start();

        set1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                PreferenceHelper.getInstance().put("key_visit_times", visitTimes - 1);
                if (response.data.getActionType() == 1) {
                    UserHomeOtherMvvmActivity.openPage(getContext(), otherAccountId, 4);
                } else {
                    new ChatIntentBuilder(getContext(), otherAccountId)
                            .withFrom(msg.getFrom())
                            .open();
                }

                sharedViewModel.setNetworkState(true);
                dismiss();
            }
        });
    }

    /**
     * Does nothing unless the user is logged in. On code 100 with data, it stores data.getTimes()
     * as the visit count and shows SeeMeSurplusPop. On code 100 without data it does nothing, and
     * on any other code it resets the count to 0. Errors are swallowed.
     */
    private void showSurplusPopup() {
        if (MyApplication.isLoggedIn()) {
            HashMap<String, String> hashMap = new HashMap<>();
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            // Empty account or session ids are left out of the form body rather than sent blank.
            if (!StringUtils.isEmpty(accountId)) {
                hashMap.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                hashMap.put("sessionId", sessionId);
            }

            RequestBody body = ApiClient.toFormBody(hashMap);
            ApiClient.getInstance().getSeeMePopup(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<SeeMePopwonBean>>() {
                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> response) {
                            if (response.code == 100) {
                                if (null != response.data) {
                                    PreferenceHelper.getInstance().put("key_visit_times", response.data.getTimes());
                                    // Uses the stored context, which is still held after closeThis
                                    // has dismissed this popup.
                                    SeeMeSurplusPop surplusPop = new SeeMeSurplusPop(context, response.data);
                                    surplusPop.showPopupWindow();
                                }
                            } else {
                                PreferenceHelper.getInstance().put("key_visit_times", 0);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Handles a tap on the button or content area with unlockCard's branch order, but never
     * unlocks from here. With actionType 1 and a positive count it only shows the card hint toast.
     * With a zero count it builds the purchase popup; in both cases the popup stays open.
     * actionType 4 falls into the final branch.
     */
    @OnClick({R.id.tv_pop_visited_a_btn, R.id.ct_pop_visited_a_content})
    public void doResponse(View view) {
        int visitTimes = PreferenceHelper.getInstance().getInt("key_visit_times");
        hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        if (hasVisitRight) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectMessageTab(1, true);
            }
        } else {
            String[] items = context.getResources().getStringArray(R.array.VisitForm);

            if (actionType == 3) {
                String[] vipObj = context.getResources().getStringArray(R.array.VipForm);
                buyVipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", vipObj[3]);
            } else if (actionType == 2) {
                buyVisitPopup = new BuyVisitPGPopup((Activity) context, items[0], null);
            } else if (actionType == 1) {
                if (visitTimes > 0) {
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.please_click_on_the_card_to_unlock);
                    return;
                } else {
                    buyVisitPopup = new BuyVisitPGPopup((Activity) context, items[0], null);
                    return;
                }
            } else {
                buyVisitPopup = new BuyVisitPGPopup((Activity) context, items[0], null);
            }
        }
        dismiss();
    }

    @OnClick(R.id.iv_pop_visited_a_close)
    public void closeThis(View view) {
        dismiss();
        if (closeActionType == -1) {
            showSurplusPopup();
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates pop_visited_a_layout and binds the annotated fields and click handlers to it;
        // the views are null until this has run.
        View view = createPopupById(R.layout.pop_visited_a_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
