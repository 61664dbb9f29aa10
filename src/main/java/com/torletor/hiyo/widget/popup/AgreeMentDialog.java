/*
 * Shows the service-agreement consent dialog. onAttach stores the host context, and onCreateView
 * inflates the layout, wires the two buttons to a ConsentListener and calls setupAgreementText.
 * That method turns the two agreement titles inside the body text into tappable links. Each link
 * reads the app's channel when tapped and opens a channel-specific page in WebViewActivity. The
 * dialog never dismisses itself: the caller decides what consent or cancel means through
 * setListener, and a click with no listener set does nothing.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.ui.web.WebViewActivity;

//服务协议
public class AgreeMentDialog extends DialogFragment {

    private TextView contentView;
    private TextView cancelButton;
    private TextView consentButton;
    /**
     * Set in onAttach. The string lookups and the link spans read it, so they need the fragment to
     * be attached first.
     */
    private Context context;
    private ConsentListener listener;

    /**
     * The fragment manager also calls this to re-create the dialog, as after a turn of the screen.
     */
    public AgreeMentDialog() {
    }

    /**
     * The host's context is used for every string lookup and for opening the linked pages.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Static accessor that lets the anonymous link spans reach the stored host context.
     */
    public static Context contextOf(AgreeMentDialog dialog) {
        return dialog.context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment is not shown as a dialog there is no window to style, so no view is
        // returned.
        if (getDialog() == null) {
            return null;
        }
        // Clears the window background so only the inflated layout's own drawing shows around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View root = inflater.inflate(R.layout.popup_agreement_layout, container, false);
        consentButton = (TextView) root.findViewById(R.id.tv_popup_agreement_consent);
        cancelButton = (TextView) root.findViewById(R.id.tv_popup_agreement_cancel);
        contentView = (TextView) root.findViewById(R.id.tv_popup_agreement_content);

        // Consent only forwards to the listener; neither button closes the dialog here.
        consentButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConsent();
            }
        });
        cancelButton.setOnClickListener(view -> onCancelClick(view));

        // Runs after contentView is found, because it writes the styled text into that view.
        setupAgreementText();

        return root;
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Builds the body from a format string filled with the app name twice, then finds the two link
     * titles (each also formatted with the app name) inside it. indexOf gives the first match, and
     * a title that is not found (-1) gets no span rather than a bad range. For example, a title
     * found at 12 with length 8 gets a span over characters 12 to 19 (end index 20, exclusive).
     */
    private void setupAgreementText() {
        String appName = context.getString(R.string.app_name);
        String fullText = context.getString(R.string.service_agreement_scheme, appName, appName);
        SpannableStringBuilder spanned = SpannableStringBuilder.valueOf(fullText);

        String serviceAgreement = context.getString(R.string.service_head_01, appName);
        String privacyPolicy = context.getString(R.string.service_head_02, appName);

        int idxServiceAgreement = fullText.indexOf(serviceAgreement);
        int idxPrivacyPolicy = fullText.indexOf(privacyPolicy);

        // A single link color, captured by both spans' updateDrawState.
        int highlightColor = Color.parseColor("#38A9F7");
        if (idxServiceAgreement >= 0) {
            spanned.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // The URL is chosen on each tap, so the channel is read at click time. One
                    // channel value gets its own page and every other value gets the default.
                    String url;
                    String channel = ((MyApplication) Utils.getApp()).getChannel();
                    if (channel.equals("hiyo_vivo")) {
                        url = "https://img.docs.example/nfop/service1_app_vivo/index.htm";
                    } else {
                        url = "https://img.docs.example/nfop/service1_app/index.htm";
                    }
                    WebViewActivity.open(contextOf(AgreeMentDialog.this), url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Replaces the default link look with the link color, no underline and no
                    // shadow.
                    ds.setColor(highlightColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, idxServiceAgreement, idxServiceAgreement + serviceAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (idxPrivacyPolicy >= 0) {
            spanned.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Three outcomes: two named channels each get their own page, and anything
                    // else gets the default. TextUtils.equals accepts a null channel, which then
                    // takes the default branch.
                    String url;
                    String channelName = ((MyApplication) Utils.getApp()).getChannel();
                    if (TextUtils.equals(channelName, "hiyo_vivo")) {
                        url = "https://img.docs.example/nfop/privacy1_app_vivo/index.htm";
                    } else if (TextUtils.equals(channelName, "hiyo_huawei")) {
                        url = "https://img.docs.example/nfop/privacy1_app_huawei/index.htm";
                    } else {
                        url = "https://img.docs.example/nfop/service1_app_android/index.htm";
                    }

                    WebViewActivity.open(contextOf(AgreeMentDialog.this), url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(highlightColor);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, idxPrivacyPolicy, idxPrivacyPolicy + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(spanned);
        // LinkMovementMethod routes taps on the text to the ClickableSpans. Without it the links
        // would show but not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ConsentListener getListener() {
        return listener;
    }

    public void setListener(ConsentListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two buttons; the implementer decides when to close the dialog.
     */
    public interface ConsentListener {
        void onConsent();

        void onCancel();
    }
}
