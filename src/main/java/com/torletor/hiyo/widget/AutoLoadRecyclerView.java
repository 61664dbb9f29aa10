/*
 * A RecyclerView that pauses Glide image requests while the list is being dragged or is settling,
 * and resumes them once scrolling stops. Each constructor chains to the three-argument one, which
 * adds the listener once.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class AutoLoadRecyclerView extends RecyclerView {
    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    private void initScrollListener() {
        addOnScrollListener(new ImageAutoLoadScrollListener());
    }

    public class ImageAutoLoadScrollListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // image requests are paused while scrolling and resumed when idle
            try {
                // Pausing and resuming go through Glide.with(getContext()), so they act on the
                // requests managed for this view's context.
                switch (newState) {
                    case SCROLL_STATE_IDLE:
                        if (getContext() != null) {
                            Glide.with(getContext()).resumeRequests();
                        }
                        break;
                    case SCROLL_STATE_DRAGGING:
                    case SCROLL_STATE_SETTLING:
                        // DRAGGING and SETTLING share the pause. With no break, control falls into
                        // the empty default.
                        if (getContext() != null) {
                            Glide.with(getContext()).pauseRequests();
                        }
                    default:
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
