/*
 * Drives a dropdown header on the notification screen. Tapping the centre title shows or hides a
 * panel of four filter tabs, and an arrow image rotates to match. Picking a tab hides the panel,
 * sets the title from a list of four localized strings indexed by tab position, colours that tab
 * and passes the position to the activity's onItemClick. Every call that shows or hides the panel
 * also calls rotateArrow, which keeps the arrow in step with the panel.
 */
package app.notify;

import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.chats.activity.SystemNotifyActivity;

import java.util.ArrayList;
import java.util.List;

public class NotifyHeader {

    /**
     * Dropdown panel; its visibility is the open or closed state that onHeaderClick reads.
     */
    private RelativeLayout layout;
    private TextView centerText;
    private SystemNotifyActivity activity;
    private View rootView;
    /**
     * Entries 0 to 3 match the tab positions given to each TabClickListener.
     */
    public List<String> titles;
    private ImageView rightHead;
    private TextView allTab;
    private TextView sysTab;
    private TextView activityTab;
    private TextView hdTab;


    public NotifyHeader(SystemNotifyActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        // Must run first, because the centre text is set from titles.get(0) further down.
        initTitles();
        rightHead = rootView.findViewById(R.id.iv_right_head);
        layout = rootView.findViewById(R.id.rl_system_notify);
        centerText = rootView.findViewById(R.id.tv_headerview_center_txt);
        rightHead.setVisibility(View.VISIBLE);
        centerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick(v);
            }
        });
        // Starts on the first title, matching tab 0 with nothing yet highlighted.
        centerText.setText(titles.get(0));
        // Tapping this view only closes the panel and turns the arrow back; the title and the
        // selected tab stay unchanged.
        rootView.findViewById(R.id.home_play_item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.setVisibility(View.GONE);
                rotateArrow(rightHead, false);
            }
        });
        allTab = rootView.findViewById(R.id.tv_all_notify);
        allTab.setOnClickListener(new TabClickListener(0));
        sysTab = rootView.findViewById(R.id.tv_sys_notify);
        sysTab.setOnClickListener(new TabClickListener(1));
        activityTab = rootView.findViewById(R.id.tv_activity_notify);
        activityTab.setOnClickListener(new TabClickListener(2));
        hdTab = rootView.findViewById(R.id.tv_hd_notify);
        hdTab.setOnClickListener(new TabClickListener(3));
    }

    private void initTitles() {
        titles = new ArrayList<>();
        titles.add(activity.getString(R.string.all_notifications));
        titles.add(activity.getString(R.string.system_notifications));
        titles.add(activity.getString(R.string.activity_notifications));
        titles.add(activity.getString(R.string.interactiy_notification));

    }

    /**
     * The pivot is the image centre, read from its current size, so a call before layout gets 0 by
     * 0 and turns about the corner. Opening turns 0 to 180 degrees and closing 180 to 360. Because
     * of setFillAfter the arrow holds its end angle, so 360 looks the same as the starting 0.
     */
    public static void rotateArrow(ImageView img, boolean isRotation) {
        final RotateAnimation rotateAnimation;
        float pX = img.getWidth() / 2.0f;
        float pY = img.getHeight() / 2.0f;
        if (isRotation) {//展开
            rotateAnimation = new RotateAnimation(0, 180, pX, pY);
        } else {//收起
            rotateAnimation = new RotateAnimation(180, 360, pX, pY);
        }
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        img.startAnimation(rotateAnimation);
    }


    public class TabClickListener implements View.OnClickListener {
        private int position = 0;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Closes the panel before the switch, whatever tab was hit.
            layout.setVisibility(View.GONE);
            rotateArrow(rightHead, false);
            centerText.setText(titles.get(position));
            // The activity gets a null parent and an id of 0, so only the view and position carry
            // data.
            activity.onItemClick(null, v, position, 0);
            // The chosen tab gets maintext and the other three get black20. For example, position
            // 2 colours only activityTab with maintext.
            allTab.setTextColor(position == 0 ? activity.getResources().getColor(R.color.maintext) : activity.getResources().getColor(R.color.black20));
            sysTab.setTextColor(position == 1 ? activity.getResources().getColor(R.color.maintext) : activity.getResources().getColor(R.color.black20));
            activityTab.setTextColor(position == 2 ? activity.getResources().getColor(R.color.maintext) : activity.getResources().getColor(R.color.black20));
            hdTab.setTextColor(position == 3 ? activity.getResources().getColor(R.color.maintext) : activity.getResources().getColor(R.color.black20));

        }
    }


    /**
     * Toggles the panel: visible becomes gone with the arrow turned back, and anything else
     * becomes visible with the arrow turned forward.
     */
    public void onHeaderClick(View view) {
        boolean isRotation;
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            isRotation = false;
            rotateArrow(rightHead, isRotation);
        } else {
            layout.setVisibility(View.VISIBLE);
            isRotation = true;
            rotateArrow(rightHead, isRotation);
        }
    }
}
