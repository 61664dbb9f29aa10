package ui.surface;

import text.TextSpan;

public interface TextClickListener {
    /**
     * Reports the clicked span together with its text, a position and a state flag.
     */
    void onTextSpanClick(TextSpan textSpan, String text, int position, boolean state);
}
