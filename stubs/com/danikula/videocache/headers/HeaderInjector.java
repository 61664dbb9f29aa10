/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache.headers.HeaderInjector): gives the
 * request headers for a cached video's url.
 */
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {

    Map<String, String> addHeaders(String url);
}
