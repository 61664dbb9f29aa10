/*
 * Shows one place read-only: a pin at the given coordinates with an info window holding the
 * address text. initBundle reads the coordinates and address from the launch intent or from saved
 * state, and initView needs location to be set by then to place the marker and camera.
 * getAddressText turns the comma-joined text built by the picker into one line per part, dropping
 * parts that begin with "http". onSaveInstanceState writes the same keys that initBundle reads
 * back.
 */
package com.torletor.hiyo.ui.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.hjq.bar.TitleBar;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;

import com.blankj.utilcode.util.ColorUtils;

import com.hjq.bar.OnTitleBarListener;

public class ShowLocationActivity extends BaseCustomActivity {
  private static final String LONGITUDE_KEY = "ShowLocationActivity.tag_longitude_key";
  private static final String LATITUDE_KEY = "ShowLocationActivity.tag_latitude_key";
  private static final String ADDRESS_KEY = "ShowLocationActivity.tag_address_key";

  public MapView mapView;

  private BaiduMap baiduMap;
  private String address;
  private LatLng location;
  private TitleBar titleBar;

  @Override
  public int getLayoutId() {
    return R.layout.activity_location_show;
  }

  @Override
  public void initListener() {

  }

  @Override
  public void initData() {
    titleBar.setOnTitleBarListener(new OnTitleBarListener() {
      @Override
      public void onLeftClick(View view) {
        finish();
      }

      @Override
      public void onTitleClick(View view) {

      }

      @Override
      public void onRightClick(View view) {

      }
    });
  }

  @Override
  public void initView() {
    titleBar = findViewById(R.id.tb_act_area_list_top);

    mapView = findViewById(R.id.bmapView);
    baiduMap = mapView.getMap();
    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    mapView.setLogoPosition(LogoPosition.logoPostionCenterTop);

    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.map_pin);
    // location must already have been set by initBundle.
    MarkerOptions markerOptions = new MarkerOptions().position(location).icon(bitmapDescriptor);
    baiduMap.addOverlay(markerOptions);
    Context context = getApplicationContext();
    TextView popView = new TextView(context);
    // An 8-pixel padding on each side of the info-window text.
    int edgeSpace = 8;
    popView.setPadding(edgeSpace, edgeSpace, edgeSpace, edgeSpace);
    popView.setBackgroundResource(R.drawable.black02_corner_shape);
    popView.setTextColor(ColorUtils.getColor(R.color.white));
    popView.setTextSize(12);
    popView.setText(getAddressText());
    int yOffset = -120;
    InfoWindow infoWindow = new InfoWindow(popView, location, yOffset);
    baiduMap.showInfoWindow(infoWindow);
    // Animates to zoom 20, centred on the place.
    MapStatus status = new MapStatus.Builder()
      .target(location)
      .zoom(20)
      .build();
    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status);
    baiduMap.animateMapStatus(mapStatusUpdate);

    titleBar.setOnTitleBarListener(new OnTitleBarListener() {
      @Override
      public void onLeftClick(View view) {
        finish();
      }

      @Override
      public void onTitleClick(View view) {

      }

      @Override
      public void onRightClick(View view) {

      }
    });
  }

  // One line per comma-separated part, leaving out image links
  private CharSequence getAddressText() {
    // Null or empty text gives an empty window. Example: "Park,1 Main St,<link>" becomes "Park"
    // and "1 Main St" on two lines, because the link part is dropped and the trailing newline is
    // removed. Commas inside a name or address also split it.
    if (TextUtils.isEmpty(address)) {
      return "";
    } else {
      String[] split = address.split(",");
      StringBuilder text = new StringBuilder();
      int partCount = split.length;
      for (int i = 0; i < partCount; i++) {
        if (!isUrl(split[i])) {
          text.append(split[i]);
          text.append("\n");
        }
      }
      if (text.length() > 0) {
        text.deleteCharAt(text.length() - 1);
      }
      return text.toString();
    }
  }

  private boolean isUrl(String url) {
    // A prefix test only, so any part that starts with "http" is treated as a link.
    return url != null && url.startsWith("http");
  }

  @Override
  public void initBundle(Bundle bundle) {
    // No saved state means a fresh launch, so values come from the intent. Missing coordinates
    // default to 0.
    if (bundle == null) {
      Intent intent = getIntent();
      double longitude = intent.getDoubleExtra(LONGITUDE_KEY, 0f);
      double latitude = intent.getDoubleExtra(LATITUDE_KEY, 0f);
      location = new LatLng(latitude, longitude);
      address = intent.getStringExtra(ADDRESS_KEY);
    } else {
      double longitude = bundle.getDouble(LONGITUDE_KEY, 0f);
      double latitude = bundle.getDouble(LATITUDE_KEY, 0f);
      location = new LatLng(latitude, longitude);
      address = bundle.getString(ADDRESS_KEY);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Uses the same keys as the intent, so initBundle can restore either way.
    outState.putDouble(LONGITUDE_KEY, location.longitude);
    outState.putDouble(LATITUDE_KEY, location.latitude);
    outState.putString(ADDRESS_KEY, address);
  }

  public static void start(Context context, double longitude, double latitude, String address) {
    Intent intent = new Intent(context, ShowLocationActivity.class);
    intent.putExtra(LONGITUDE_KEY, longitude);
    intent.putExtra(LATITUDE_KEY, latitude);
    intent.putExtra(ADDRESS_KEY, address);
    context.startActivity(intent);
  }
}
