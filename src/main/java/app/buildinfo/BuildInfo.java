/*
 * Compile-time build constants: the version name, the debug flag, the build type and the library
 * package name.
 */
package app.buildinfo;

public final class BuildInfo {
  public static final String VERSION_NAME = "8.1.2";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.shuyu.gsyvideoplayer.armv5";
}
