// Stand-in for the NetEase IM UI kit: puts message text into a TextView. The kit's emoji images
// are not part of the stand-in, so emoji codes stay as text; the "tags" variants read the
// simple HTML tags (<a>, <b>, <font>) the messages carry.
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        identifyFaceExpression(context, textView, value, align, 1.0f);
    }

    /**
     * The align and scale arguments are ignored here, since no emoji images are drawn; in the kit
     * they set the alignment and size of the emoji image spans.
     */
    public static void identifyFaceExpression(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    public static void identifyFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value == null ? null : Html.fromHtml(value));
        }
    }

    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        identifyFaceExpressionAndTags(context, textView, value, align, 1.0f);
    }
}
