/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig): the screen adaptation
 * settings; the app only chooses whether the design size is matched by width or by height.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean baseOnWidth = true;
    private boolean log = true;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** True to match the design width, false to match the design height. */
    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isLog() {
        return log;
    }
}
