/*
 * Keeps a per-day record, stored as JSON in preferences, of the contacts the video auth tip has
 * been recorded for. tryAddContactTip reads and parses the record, writes back an updated copy
 * when something changes, and reports whether the contact is new for the stored day.
 */
package app.common;

import com.google.gson.Gson;
import com.torletor.hiyo.model.VideoChatTip;

import java.util.List;

import app.util.DateUtils;
import util.GsonHelper;

import util.PreferenceHelper;

public class VideoAuthTipHelper {

    /**
     * Records that the video auth tip was shown for the given contact today.
     *
     * @param userId contact id
     * @return false if the contact was already recorded today, true otherwise
     */
    public static boolean tryAddContactTip(String userId) {
        String json = PreferenceHelper.getInstance().getString("key_user_video_auth_tip");
        // Parsing goes through GsonHelper, while writing uses a fresh Gson. When parsing yields
        // null, a new record holding just this contact is saved and true is returned.
        VideoChatTip tip = GsonHelper.getInstance().fromJson(json, VideoChatTip.class);
        Gson gson = new Gson();
        if (tip == null) {
            tip = new VideoChatTip();
            tip.getContactIdList().add(userId);
            json = gson.toJson(tip);
            PreferenceHelper.getInstance().put("key_user_video_auth_tip", json);
            return true;
        }

        int saveYear = tip.getYear();
        int saveDayOfYear = tip.getDayOfYear();

        int nowYear = DateUtils.getCurrentYear();
        int nowDayOfYear = DateUtils.getCurrentDayOfYear();

        List<String> list = tip.getContactIdList();
        // If the stored year and day match today, a repeat contact returns false without writing
        // anything, and a new contact is appended and saved.
        if (nowYear == saveYear && nowDayOfYear == saveDayOfYear) {
            if (list.contains(userId)) {
                return false;
            }
            list.add(userId);
            json = gson.toJson(tip);
            PreferenceHelper.getInstance().put("key_user_video_auth_tip", json);
            return true;
        }
        // For any other stored date, for example a record from the previous day, all stored ids
        // are dropped and the list restarts with this contact under today's date.
        tip.setYear(nowYear);
        tip.setDayOfYear(nowDayOfYear);
        list.clear();
        list.add(userId);
        json = gson.toJson(tip);
        PreferenceHelper.getInstance().put("key_user_video_auth_tip", json);
        return true;

    }
}
