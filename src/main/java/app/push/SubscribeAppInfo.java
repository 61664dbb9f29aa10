/*
 * Holds one third-party app's name with a target and an actual push-permission status. Both
 * statuses are plain ints, and STATUS_ON and STATUS_OFF are the values declared for them. All
 * fields are mutable, and no setter checks the status range.
 */
package app.push;

public class SubscribeAppInfo {

    public static final int STATUS_ON = 1;

    public static final int STATUS_OFF = 2;

    /**
     * 第三方应用名称
     */
    private String mName;

    /**
     * 期望第三方应用的推送权限状态
     */
    private int mTargetStatus;

    /**
     * 实际第三方应用的推送权限状态
     */
    private int mActualStatus;

    public SubscribeAppInfo(String name, int targetStatus, int actualStatus) {
        this.mName = name;
        this.mTargetStatus = targetStatus;
        this.mActualStatus = actualStatus;
    }

    public int getActualStatus() {
        return mActualStatus;
    }

    public String getName() {
        return mName;
    }

    public int getTargetStatus() {
        return mTargetStatus;
    }

    public void setActualStatus(int actualStatus) {
        this.mActualStatus = actualStatus;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Changing the name or the target status of an item stored in a hash-based collection changes
     * its hash, and the collection can then no longer find it.
     */
    public void setTargetStatus(int targetStatus) {
        this.mTargetStatus = targetStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        // Equality covers the name and the target status only. The actual status is ignored, so an
        // item stays equal to its old self, with the same hash, after setActualStatus.
        SubscribeAppInfo other = (SubscribeAppInfo) o;
        if (mName == null) {
            if (other.mName != null)
                return false;
        } else if (!mName.equals(other.mName)) {
            return false;
        }
        if (mTargetStatus != other.mTargetStatus) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A 31-based hash over the same two fields; for example, a null name with target 1 gives
        // 31*1+0 = 31, then 31*31+1 = 962.
        result = prime * result + ((mName == null) ? 0 : mName.hashCode());
        result = prime * result + mTargetStatus;
        return result;
    }

    @Override
    public String toString() {
        return "SubscribeAppInfo [mName=" + mName + ", mTargetStatus=" + mTargetStatus + ", mActualStatus="
                + mActualStatus + "]";
    }
}
