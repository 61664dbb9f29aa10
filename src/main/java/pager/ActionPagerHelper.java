/*
 * Wires an ActionsPagerAdapter into the view pager found in the root view and rebuilds the
 * indicator with one round grey dot per page. A page-change listener keeps each dot's alpha in
 * step with the selected page.
 */
package pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.torletor.hiyo.R;
import com.torletor.hiyo.nimkit.fragment.ActionsPagerAdapter;

import java.util.List;

/**
 * Puts the chat input's actions into the root view's action pager, with one indicator dot per
 * page (the dot of the shown page full, the others faint; no dots for a single page).
 */
public class ActionPagerHelper {
    private ActionPagerHelper() {
    }

    public static void setup(View rootView, List<BaseAction> actions) {
        final ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        final LinearLayout indicator = rootView.findViewById(R.id.actions_page_indicator);
        ActionsPagerAdapter adapter = new ActionsPagerAdapter(viewPager, actions);
        viewPager.setAdapter(adapter);
        final int pageCount = adapter.getCount();
        // Old dots are cleared first, so calling setup again on the same root view leaves only one
        // set of dots.
        indicator.removeAllViews();
        if (pageCount > 1) {
            Context context = rootView.getContext();
            // Dots are 6 dp: at density 2 that is 12 px, with margins of half the size, 6 px, on
            // each side.
            int size = (int) (6 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < pageCount; i++) {
                View dot = new View(context);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.GRAY);
                dot.setBackground(shape);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                indicator.addView(dot, params);
            }
        }
        // Marks page 0 at once. With one page there are no dots, and this loops over nothing.
        showPage(indicator, 0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(indicator, position);
            }
        });
    }

    private static void showPage(LinearLayout indicator, int page) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // The shown page's dot is opaque, and the rest are at 30% alpha.
            indicator.getChildAt(i).setAlpha(i == page ? 1f : 0.3f);
        }
    }
}
