/*
 * Caches the visible row range that the caller passes to onScrolled and acts on it only when
 * onScrollStateChanged reports idle. The caller must keep onScrolled current; before its first
 * call both positions are 0, so only row 0 is checked. The scan walks the range in order and skips
 * rows that are not laid out or have no GSY player under playId.
 */
package scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays a list's videos as it scrolls: when the list comes to rest, the first visible row whose
 * player (the view with playId) is wholly on screen with its centre between rangeTop and
 * rangeBottom (screen pixels) starts playing, unless it is the one already playing.
 */
public class VideoScrollHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible;
    private int lastVisible;

    public VideoScrollHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScrolled(RecyclerView view, int firstVisible, int lastVisible, int visibleCount) {
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // A negative first position means there are no rows to check.
        if (layoutManager == null || firstVisible < 0) {
            return;
        }
        for (int position = firstVisible; position <= lastVisible; position++) {
            View row = layoutManager.findViewByPosition(position);
            if (row == null) {
                continue;
            }
            View found = row.findViewById(playId);
            if (!(found instanceof StandardGSYVideoPlayer)) {
                continue;
            }
            StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) found;
            Rect visible = new Rect();
            player.getLocalVisibleRect(visible);
            // getLocalVisibleRect gives top 0 and bottom equal to the height only when the whole
            // player is on screen; a player clipped by 10 px at the top reports top 10 and is
            // skipped.
            if (visible.top != 0 || visible.bottom != player.getHeight()) {
                continue;
            }
            int[] location = new int[2];
            player.getLocationOnScreen(location);
            // This is the screen y of the player's middle: a top at 500 with a height of 400 gives
            // 700, which qualifies for a range of 300 to 900.
            int center = location[1] + player.getHeight() / 2;
            if (center >= rangeTop && center <= rangeBottom) {
                // Comparing with the manager's play position avoids restarting the row already
                // playing; the return still ends the search, so a later row never takes over.
                if (GSYVideoManager.instance().getPlayPosition() != position) {
                    player.startPlayLogic();
                }
                return;
            }
        }
    }
}
