/*
 * Caches typefaces loaded from asset files by name.
 */
package font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's font files from the assets, once each. A font that the app does
 * not ship leaves the text in the default typeface.
 */
public class FontProvider {

    /**
     * Keeps every font for the life of the process, including failed names mapped to the default
     * typeface.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /**
     * synchronized, so two first requests for a name load it only once.
     */
    public static synchronized Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = CACHE.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (RuntimeException missing) {
                typeface = Typeface.DEFAULT;
            }
            // The default typeface is cached too, so a missing font is not looked up again.
            CACHE.put(fontName, typeface);
        }
        return typeface;
    }
}
