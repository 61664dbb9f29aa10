/*
 * Stand-in for NewbieGuide (com.app.hubert.guide.core.Builder): collects the guide's label, its
 * pages and whether it shows again after it was shown once.
 */
package com.app.hubert.guide.core;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Fragment fragment;
    String label;
    boolean alwaysShow;
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /** Builds the controller and shows the first page. */
    public Controller show() {
        // No label check here; NewbieGuide's build throws when the label is empty.
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
