/*
 * Stand-in for Baidu's map SDK (search.geocode.GeoCodeResult): the answer to an address lookup.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
