/*
 * Compile-time build constants: a debug flag set to false, the library package name, the build
 * type and the version name.
 */
package app.build;

public final class BuildInfo {
public static  final boolean DEBUG = false;
 public static  final String LIBRARY_PACKAGE_NAME = "com.shuyu.gsyvideoplayer.armv64";
 public static  final String BUILD_TYPE = "release";
 public static  final String VERSION_NAME = "8.1.2";
 }
