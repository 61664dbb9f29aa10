/*
 * Adapts a list of chat actions to a grid. getView builds a vertical cell, or reuses one, holding
 * an image at child 0 and a title at child 1, then fills both from the action at that position.
 */
package jg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.List;

/**
 * One page of the chat input's actions: each cell shows the action's icon above its title.
 */
public class ActionGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<BaseAction> actions;

    public ActionGridAdapter(Context context, List<BaseAction> actions) {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay stable only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item;
        // Any LinearLayout handed back for reuse is taken to be one of these cells, because its
        // children are cast by index below.
        if (convertView instanceof LinearLayout) {
            item = (LinearLayout) convertView;
        } else {
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.addView(new ImageView(context));
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            item.addView(title);
        }
        BaseAction action = actions.get(position);
        ((ImageView) item.getChildAt(0)).setImageResource(action.getIconResId());
        ((TextView) item.getChildAt(1)).setText(action.getTitleId());
        return item;
    }
}
