/*
 * Connects SettingsActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's public fields and attaches listeners that forward taps to the
 * matching handler methods. Each view that gets a listener is also kept in a private field, so
 * unbind can detach that listener later. unbind clears the activity's fields and every listener,
 * and it works only once: a second call throws.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.torletor.hiyo.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Views that carry listeners, kept so unbind can remove them. Some rows, such as the blocked and
   * feedback rows, are bound only to a method and have no matching activity field.
   */
  private View walletView;
  private View recommendView;
  private View roamView;
  private View versionView;
  private View logoutView;
  private View userAgreementView;
  private View privacyAgreementView;
  private View flashChatView;
  private View switchView;
  private View vipMoreView;
  private View blockedView;
  private View feedbackView;
  private View praiseView;
  private View userAgreementIconView;
  private View privacyAgreementIconView;
  private View logoutAccountView;
  private View privacyLogoutAccountView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window.
   */
  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if its id is absent, and the description string names the
   * field or method that needed it. A layout change that drops an id therefore fails here at bind
   * time, not later through a null field.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each lookup, so its value is copied into a private field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_act_set_wallet, "field 'tvWallet' and method 'doViewMyWallet'");
    target.tvWallet = Utils.castView(view, R.id.tv_act_set_wallet, "field 'tvWallet'", TextView.class);
    walletView = view;
    // DebouncingOnClickListener drops a click that follows a handled click before the main thread
    // has moved on. Its enabled flag is shared by all its instances, so a fast double tap on any
    // row runs only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewMyWallet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_recommend, "field 'tvRecommend' and method 'recommendFirend'");
    target.tvRecommend = Utils.castView(view, R.id.tv_act_set_recommend, "field 'tvRecommend'", TextView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommendFirend(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_roam, "field 'tvSuperRoam' and method 'doBuySuperRoam'");
    target.tvSuperRoam = Utils.castView(view, R.id.tv_act_set_roam, "field 'tvSuperRoam'", TextView.class);
    roamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBuySuperRoam(v);
      }
    });
    // Display-only views get a field but no listener, so they need no private reference for
    // unbind.
    target.viewDivide02 = Utils.findRequiredView(source, R.id.view_act_set_002, "field 'viewDivide02'");
    // findRequiredViewAsType does the lookup and the cast in one call, and it fails with the field
    // name if the view has a different type.
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_act_set_clear_cache, "field 'tvClearCache'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_act_set_cache_size, "field 'tvCacheSize'", TextView.class);
    target.pbarCache = Utils.findRequiredViewAsType(source, R.id.pbar_act_set_update_cache, "field 'pbarCache'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_act_set_version, "field 'tvViewVersion' and method 'doCheckVersion'");
    target.tvViewVersion = Utils.castView(view, R.id.tv_act_set_version, "field 'tvViewVersion'", TextView.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCheckVersion(v);
      }
    });
    target.tvVerNum = Utils.findRequiredViewAsType(source, R.id.tv_act_set_ver_num, "field 'tvVerNum'", TextView.class);
    target.tvVersionHint = Utils.findRequiredViewAsType(source, R.id.tv_act_set_badge, "field 'tvVersionHint'", TextView.class);
    target.pbarVersoin = Utils.findRequiredViewAsType(source, R.id.pbar_act_set_update_ver, "field 'pbarVersoin'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_act_set_logout, "field 'tvLogout' and method 'doLogout'");
    target.tvLogout = Utils.castView(view, R.id.tv_act_set_logout, "field 'tvLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_user_agreement, "field 'tvUserAgreement' and method 'doViewUserAgreement'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_act_set_user_agreement, "field 'tvUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewUserAgreement(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_privacy_agreement, "field 'tvPrivacyAgreement' and method 'doViewPrivacyAgreement'");
    target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_act_set_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewPrivacyAgreement(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_flash_chat, "field 'tvFlashChatHint' and method 'doSwitchFlash'");
    target.tvFlashChatHint = Utils.castView(view, R.id.tv_act_set_flash_chat, "field 'tvFlashChatHint'", TextView.class);
    flashChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSwitchFlash(v);
      }
    });
    // The switch gets a checked-change listener, not a debounced click listener, so every change
    // reaches checkChange. That includes the setChecked calls made by doSwitchFlash and
    // initViewState.
    view = Utils.findRequiredView(source, R.id.switch_act_set_flash_chat, "field 'mSwitch' and method 'checkChange'");
    target.mSwitch = Utils.castView(view, R.id.switch_act_set_flash_chat, "field 'mSwitch'", Switch.class);
    switchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_more, "field 'tvVipMore' and method 'doViewMyVip'");
    target.tvVipMore = Utils.castView(view, R.id.tv_act_set_more, "field 'tvVipMore'", TextView.class);
    vipMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewMyVip(v);
      }
    });
    // From here on, the views are bound only for clicks, so the description strings name just the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_act_set_blocked, "method 'doViewHadBlocked'");
    blockedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewHadBlocked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_feedback, "method 'doViewFeedBack'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewFeedBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_praise, "method 'doPraise'");
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doPraise(v);
      }
    });
    // The icon views reuse the same handlers as their text rows, so the icon and the row open the
    // same page.
    view = Utils.findRequiredView(source, R.id.iv_act_set_user_agreement_icon, "method 'doViewUserAgreement'");
    userAgreementIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewUserAgreement(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_act_set_privacy_agreement_icon, "method 'doViewPrivacyAgreement'");
    privacyAgreementIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doViewPrivacyAgreement(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_set_logout_accound, "method 'doLogoutAccount'");
    logoutAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogoutAccount(v);
      }
    });
    // Both logout-account views call doLogoutAccount.
    view = Utils.findRequiredView(source, R.id.iv_act_set_privacy_logout_accound, "method 'doLogoutAccount'");
    privacyLogoutAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogoutAccount(v);
      }
    });
  }

  /**
   * Sets the target to null first, so any later call throws. It then clears every activity field,
   * so the views are no longer held by the activity, and finally detaches each listener the
   * constructor set.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWallet = null;
    target.tvRecommend = null;
    target.tvSuperRoam = null;
    target.viewDivide02 = null;
    target.tvClearCache = null;
    target.tvCacheSize = null;
    target.pbarCache = null;
    target.tvViewVersion = null;
    target.tvVerNum = null;
    target.tvVersionHint = null;
    target.pbarVersoin = null;
    target.tvLogout = null;
    target.tvUserAgreement = null;
    target.tvPrivacyAgreement = null;
    target.tvFlashChatHint = null;
    target.mSwitch = null;
    target.tvVipMore = null;

    // Each listener view is non-null here, because the constructor either assigned all of them or
    // threw. Removing a listener drops that listener's reference to the activity.
    walletView.setOnClickListener(null);
    walletView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    roamView.setOnClickListener(null);
    roamView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    // flashChatView is the label row. The switch after it is cleared with
    // setOnCheckedChangeListener, since that is the kind of listener it was given.
    flashChatView.setOnClickListener(null);
    flashChatView = null;
    ((CompoundButton) switchView).setOnCheckedChangeListener(null);
    switchView = null;
    vipMoreView.setOnClickListener(null);
    vipMoreView = null;
    blockedView.setOnClickListener(null);
    blockedView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    userAgreementIconView.setOnClickListener(null);
    userAgreementIconView = null;
    privacyAgreementIconView.setOnClickListener(null);
    privacyAgreementIconView = null;
    logoutAccountView.setOnClickListener(null);
    logoutAccountView = null;
    privacyLogoutAccountView.setOnClickListener(null);
    privacyLogoutAccountView = null;
  }
}
