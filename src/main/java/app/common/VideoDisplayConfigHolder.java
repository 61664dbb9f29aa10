/*
 * Holds one display config bean in a lazily created singleton and turns its string fields into
 * typed values through NumberUtils. Callers store the bean with setConfig, and until then each
 * getter returns its fixed fallback.
 */
package app.common;

import com.torletor.hiyo.model.VideoDisplayConfigBean;

import java.util.List;

import utils.NumberUtils;

public class VideoDisplayConfigHolder {
    private static VideoDisplayConfigHolder instance;

    private VideoDisplayConfigHolder() {
    }

    public static VideoDisplayConfigHolder getInstance() {
        if (instance == null) {
            synchronized (VideoDisplayConfigHolder.class) {
                if (instance == null) {
                    instance = new VideoDisplayConfigHolder();
                }
            }
        }
        return instance;
    }

    private VideoDisplayConfigBean config;

    public VideoDisplayConfigBean getConfig() {
        return config;
    }

    public void setConfig(VideoDisplayConfigBean config) {
        this.config = config;
    }

    /**
     * Returns -1 when no config is set. Otherwise it returns the converted after-play value, with
     * -1 passed as NumberUtils' fallback argument.
     */
    public int getAfterPlaySeconds() {
        return config != null ? NumberUtils.toInt(config.getAfterPlaySecond(), -1) : -1;
    }

    public int[] getHomePopIds() {
        // No config, a null list or an empty list all yield a one-element array holding -1, so
        // callers never receive an empty array.
        if (config == null || config.getHomePopNos() == null || config.getHomePopNos().isEmpty()) {
            return new int[]{-1};
        }
        List<String> list = config.getHomePopNos();
        int[] ids = new int[list.size()];
        for (int pos = 0; pos < list.size(); pos++) {
            // Entries are converted one at a time in list order, each with -1 as the fallback
            // argument.
            ids[pos] = NumberUtils.toInt(list.get(pos), -1);
        }
        return ids;
    }

    public boolean isVideoSwitchOn() {
        return config != null ? NumberUtils.toBoolean(config.getVideoSwitch(), false) : false;
    }
}
