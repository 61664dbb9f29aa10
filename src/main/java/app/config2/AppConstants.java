/*
 * Holds app-wide constants and in-memory flags that screens share while the process runs. It also
 * builds preference keys scoped to the logged-in account or to the installed version code.
 */
package app.config2;

import android.Manifest;

import com.blankj.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import util.PreferenceHelper;

/**
 * App-wide constants, flags shared between screens while the app runs, and the preference keys
 * that belong to the logged-in account or to the installed version.
 */
public class AppConstants {

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The same two permissions as LOCATION_PERMISSIONS, with coarse location listed first.
     */
    public static final String[] LOCATION_PERMISSIONS_ALT = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * These static flags are not volatile and are accessed without locking. They live only in
     * memory and start as false each time the process starts.
     */
    public static boolean visitTrialUnavailable;

    public static boolean visitTrialDisabled;

    public static boolean seeMePopupEnabled;

    public static boolean pendingFlagB;

    public static boolean needForceUpdate;

    public static boolean chatTabUnread;

    /**
     * An in-memory ArrayList that is empty at each process start. It is not synchronized.
     */
    public static final List<String> pendingList = new ArrayList<>();

    /**
     * Whether the logged-in account is a club member, stored per account.
     */
    public static String buildClubMemberKey() {
        // The account id is appended, so each account gets its own value. For example, account 42
        // reads key_club_member_42.
        return "key_club_member_" + loginAccountId();
    }

    /**
     * How often the VIP popup was shown to the logged-in account.
     */
    public static String buildVipPopAmountKey() {
        // This is the same per-account scheme: account 42 uses key_vip_pop_amount_42.
        return "key_vip_pop_amount_" + loginAccountId();
    }

    /**
     * Set on the first launch of each installed version.
     */
    public static String buildInstallApkKey() {
        // The key depends on the version code, so after an update it is a new key and reads as
        // unset. For example, version code 12 gives key_install_apk_12.
        return "key_install_apk_" + AppUtils.getAppVersionCode();
    }

    private static String loginAccountId() {
        return PreferenceHelper.getInstance().getString("key_login_accountId");
    }
}
