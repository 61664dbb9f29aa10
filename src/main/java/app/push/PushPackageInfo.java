package app.push;

import android.text.TextUtils;

/**
 * Push details for one package. Unset versions stay -1, and both flags start false.
 */
public final class PushPackageInfo {

    private String packageName;

    private String channel;

    /**
     * -1 means the push version has not been set.
     */
    private long pushVersion = -1;

    private int packageVersion = -1;

    private boolean inBlackList = false;

    private boolean pushEnable = false;

    /**
     * Constructor.
     *
     * @param packageName package name of app.
     */
    public PushPackageInfo(String packageName) {
        // A null or empty name throws IllegalAccessError, which is an Error, so a catch of
        // Exception does not stop it.
        if (TextUtils.isEmpty(packageName)) {
            throw new IllegalAccessError("PushPackageInfo need a non-null pkgName.");
        }

        this.packageName = packageName;
    }

    /**
     * Get package name.
     *
     * @return package name.
     */
    public final String getPackageName() {
        return packageName;
    }

    /**
     * Set package version.
     *
     * @param packageVersion version code.
     */
    public final void setPackageVersion(int packageVersion) {
        this.packageVersion = packageVersion;
    }

    /**
     * Set push version.
     *
     * @param pushVersion push version.
     */
    public final void setPushVersion(long pushVersion) {
        this.pushVersion = pushVersion;
    }

    /**
     * Set channel
     *
     * @param channel channel
     */
    public final void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * is in black list.
     *
     * @param inBlackList in black list.
     */
    public final void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    /**
     * Get push version.
     *
     * @return push version.
     */
    public final long getPushVersion() {
        return pushVersion;
    }

    /**
     * Set is push enable.
     *
     * @param pushEnable is push enable.
     */
    public final void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public final boolean isInBlackList() {
        return inBlackList;
    }

    public final boolean isPushEnable() {
        return pushEnable;
    }

    @Override
    public final String toString() {
        return "PushPackageInfo{" +
                "mPackageName=" + packageName +
                ", mPushVersion=" + pushVersion +
                ", mPackageVersion=" + packageVersion +
                ", mInBlackList=" + inBlackList +
                ", mPushEnable=" + pushEnable +
                '}';
    }
}
