/*
 * Stand-in for NewbieGuide (com.app.hubert.guide.model.GuidePage): one page of a guide, its
 * highlighted views and the layout that explains each (placed by the app's app.guide.GuidePage,
 * the relative guide).
 */
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuidePage {

    private static final int DEFAULT_BACKGROUND_COLOR = 0xb2000000;

    private final List<HighLight> highLights = new ArrayList<>();
    private final Map<HighLight, app.guide.GuidePage> relativeGuides = new HashMap<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, app.guide.GuidePage relativeGuide) {
        HighlightView highLight = new HighlightView(view, shape, round);
        highLights.add(highLight);
        if (relativeGuide != null) {
            relativeGuides.put(highLight, relativeGuide);
        }
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public app.guide.GuidePage getRelativeGuide(HighLight highLight) {
        return relativeGuides.get(highLight);
    }

    public int getBackgroundColor() {
        return DEFAULT_BACKGROUND_COLOR;
    }
}
