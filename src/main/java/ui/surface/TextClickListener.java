/*
 * Single callback for a ClickableSpan, carrying its text, a position and a flag.
 */
package ui.surface;

import android.text.style.ClickableSpan;

public interface TextClickListener {
    void onTextSpanClick(ClickableSpan textSpan, String text, int position, boolean state);
}
