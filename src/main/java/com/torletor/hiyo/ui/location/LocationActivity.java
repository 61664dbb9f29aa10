/*
 * Lets the user pick a place on a Baidu map and hands it back in one of two ways. One location fix
 * from LocationReceiver centres the map and starts a reverse geocode. onGetReverseGeoCodeResult
 * then fills PoiAdapter and picks a row, and selectPoi and refreshMarker move the pin. When
 * re-choosing is allowed, dragging the map geocodes the new centre again. On confirm, launches
 * made with start return the chosen PoiInfo through setResult. Launches made with
 * startWithCallback instead snapshot the map, save it as a JPEG, upload it and deliver text
 * through the static callback, which LocationResultObserver reads as well.
 */
package com.torletor.hiyo.ui.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiClient;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hjq.bar.TitleBar;
import com.netease.nim.uikit.listener.LocationProvider;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SecretivePoiInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import loading.LoadingHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.location.ui.PoiAdapter;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import util.StringUtils;

import com.hjq.bar.OnTitleBarListener;

public class LocationActivity extends BaseCustomActivity implements OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {
  /**
   * Intent key for whether the user may drag the map to choose a new place; readIntentExtras
   * treats a missing value as true.
   */
  private static final String RECHOOSE_ABLE_KEY = "LocationActivity.TAG.RECHOOSE.ABLE";
  private static final int REQUEST_CODE = 291;
  public static final String POI_INFO_KEY = "LocationActivity";

  /**
   * Shared by every instance and read by LocationResultObserver through getCallback. It is set by
   * startWithCallback and cleared by start and onDestroy. When it is non-null, confirming takes
   * the snapshot-and-upload path instead of setResult.
   */
  private static LocationProvider.Callback callback;

  public MapView mapView;

  private Disposable disposable;
  private GeoCoder geoCoder;
  private BaiduMap baiduMap;
  private LatLng currentLatLng;
  private PoiInfo selectedPoi;
  private ImageView backOriginView;
  private LocationClient locationClient;
  /**
   * Stays true until a geocode result that has POIs arrives. Until then each location fix
   * recentres and geocodes, and the first such result uses selectDefaultPoi.
   */
  private boolean firstLocate = true;
  /**
   * True from any map-status change start until it finishes. While true, list taps are ignored and
   * refreshMarker does not animate the camera.
   */
  private boolean mapMoving = false;
  /**
   * Reason from the last onMapStatusChangeStart that carried one; onMapStatusChangeFinish reads it
   * to decide whether to geocode again.
   */
  private int mapStatusReason;
  private ListView poiListView;
  private PoiAdapter poiAdapter;
  private TitleBar titleBar;
  private ProgressBar loadingBar;
  private ImageView pinView;
  /**
   * Screen point of the map centre, captured once in initBaiduMap; reverseGeocodeCenter projects
   * it back to a LatLng.
   */
  private Point targetScreenPoint = null;
  private boolean rechooseAble;

  /**
   * Restores the normal back-to-origin icon when the finger lifts, undoing the selected icon that
   * onBackOriginClick sets.
   */
  public BaiduMap.OnMapTouchListener mapTouchListener = new BaiduMap.OnMapTouchListener() {
    @Override
    public void onTouch(MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        backOriginView.setImageResource(R.mipmap.back_origin_normal);
      }
    }
  };

  /**
   * Clears the callback so that confirming goes through setResult, with the chosen PoiInfo under
   * POI_INFO_KEY.
   */
  public static void start(Activity context, PoiInfo poiInfo, boolean rechooseAble) {
    callback = null;
    Intent intent = new Intent(context, LocationActivity.class);
    intent.putExtra(POI_INFO_KEY, poiInfo);
    intent.putExtra(RECHOOSE_ABLE_KEY, rechooseAble);
    context.startActivityForResult(intent, 109);
  }

  /**
   * Stores the callback statically and starts without expecting a result; confirming then goes
   * through snapshotMap.
   */
  public static void startWithCallback(Context context, LocationProvider.Callback callback) {
    LocationActivity.callback = callback;
    context.startActivity(new Intent(context, LocationActivity.class));
  }

  public static LocationProvider.Callback getCallback() {
    return callback;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_location;
  }

  @Override
  public void initListener() {
  }

  @Override
  public void initData() {
    initTitleBar();
  }

  @Override
  public void initView() {
    // readIntentExtras must run before initViews, which reads rechooseAble. initBaiduMap needs the
    // mapView that initViews finds, and initPoiList creates the adapter that geocode results fill.
    readIntentExtras();
    initViews();
    initBaiduMap();
    initPoiList();
  }

  private void initTitleBar() {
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
        // With nothing chosen yet, falls back to the adapter's highlighted row, or to row 0 when
        // none is highlighted.
        if (selectedPoi == null) {
          int selectedPosition = poiAdapter.getSelectedPosition();
          if (selectedPosition >= 0) {
            selectedPoi = poiAdapter.getItem(selectedPosition);
          } else {
            selectedPoi = poiAdapter.getItem(0);
          }
        }
        if (callback != null) {
          if (selectedPoi != null) {
            double longitude = selectedPoi.getLocation().longitude;
            double latitude = selectedPoi.getLocation().latitude;
            String name = selectedPoi.getName();
            String address = selectedPoi.getAddress();
            // The text delivered is "name,address", with ",imageUrl" added when the upload
            // succeeds.
            snapshotMap(longitude, latitude, name, address);
          }
        } else {
          // Sends back the launching intent with the chosen PoiInfo added; this may be null if
          // nothing could be chosen.
          Intent intent = getIntent();
          intent.putExtra(POI_INFO_KEY, selectedPoi);
          setResult(Activity.RESULT_OK, intent);
          finish();
        }
      }
    });
    backOriginView.setOnClickListener(this::onBackOriginClick);
  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    // Place preselected by the caller, or null. selectPoi copies its location into a secretive
    // row.
    selectedPoi = intent.getParcelableExtra(POI_INFO_KEY);
    rechooseAble = intent.getBooleanExtra(RECHOOSE_ABLE_KEY, true);
  }

  private void initPoiList() {
    poiAdapter = new PoiAdapter(this);
    poiListView.setAdapter(poiAdapter);
    poiListView.setOnItemClickListener(this::onPoiItemClick);
  }

  private void onBackOriginClick(View v) {
    // Does nothing before the first location fix. Otherwise it recentres on the device and
    // geocodes there, which refills the list through onGetReverseGeoCodeResult.
    if (currentLatLng == null) {
      return;
    }
    backOriginView.setImageResource(R.mipmap.back_origin_select);
    MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(currentLatLng);
    baiduMap.animateMapStatus(status);

    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(currentLatLng);
    geoCoder.reverseGeoCode(reverseGeoCodeOption);
  }

  private void onPoiItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Taps during a move are dropped.
    if (!mapMoving) {
      selectPoi(position);
    }
  }

  private void initViews() {
    titleBar = findViewById(R.id.tb_act_area_list_top);
    pinView = findViewById(R.id.img_location_point);
    poiListView = findViewById(R.id.lv_location_position);
    loadingBar = findViewById(R.id.pb_location_load_bar);
    backOriginView = findViewById(R.id.img_location_back_origin);
    mapView = (MapView) findViewById(R.id.bmapView);
    // The fixed centre pin is shown only while a drag gesture is in progress.
    pinView.setVisibility(View.GONE);
    backOriginView.setVisibility(rechooseAble ? View.VISIBLE : View.GONE);
  }

  private void initBaiduMap() {
    baiduMap = mapView.getMap();
    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    mapView.setPadding(10, 0, 0, 10);
    mapView.showZoomControls(false);
    // Starts at zoom level 17.
    MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(17f);
    baiduMap.setMapStatus(status);
    baiduMap.setOnMapTouchListener(mapTouchListener);
    // Read before any camera move; the centre screen point stays the same as the map moves.
    targetScreenPoint = baiduMap.getMapStatus().targetScreen;
    geoCoder = GeoCoder.newInstance();
    geoCoder.setOnGetGeoCodeResultListener(this);
    baiduMap.setOnMapStatusChangeListener(this);
    // If creating or starting the client throws, the error is printed and the map still works
    // without a fix; locationClient may then stay null, which onDestroy checks.
    try {
      locationClient = new LocationClient(getApplicationContext());
      locationClient.registerLocationListener(new LocationReceiver());
      LocationClientOption option = new LocationClientOption();
      // High-accuracy mode with GPS, bd09ll coordinates to match the Baidu map, and a one-shot
      // request (isOnceLocation), so the 5000 ms scan span does not bring repeated fixes.
      option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
      option.setOpenGps(true);
      option.setCoorType("bd09ll");
      option.setScanSpan(5000);
      option.isOnceLocation = true;
      locationClient.setLocOption(option);
      locationClient.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
    baiduMap.setMyLocationEnabled(true);
    UiSettings uiSettings = baiduMap.getUiSettings();
    uiSettings.setScrollGesturesEnabled(true);
    uiSettings.setZoomGesturesEnabled(true);
  }

  @Override
  public void onResume() {
    // The map view must follow the activity lifecycle.
    mapView.onResume();
    super.onResume();
  }

  @Override
  public void onPause() {
    mapView.onPause();
    super.onPause();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    backOriginView.setImageResource(R.mipmap.back_origin_normal);
    // A picked LatLng returned under "LatLng" recentres the map and geocodes it, the same way a
    // drag does.
    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      LatLng latLng = data.getParcelableExtra("LatLng");
      if (latLng != null) {
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(status);

        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Orientation is fixed to portrait before super.onCreate builds the screen.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // Stops the location client and tears the map down. mapView is set to null so that
    // LocationReceiver drops late fixes. It then disposes any upload in progress and clears the
    // static callback so it cannot outlive this screen.
    if (locationClient != null) {
      locationClient.stop();
    }
    baiduMap.setMyLocationEnabled(false);
    /**
     * 当活动结束时，设置 mapview对象为空
     */
    mapView.onDestroy();
    mapView = null;
    super.onDestroy();
    if (null != disposable) {
      disposable.dispose();
    }
    callback = null;
  }

  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    // The loading bar is hidden even when the result is null, and a null result leaves the list
    // unchanged.
    loadingBar.setVisibility(View.GONE);
    if (reverseGeoCodeResult == null) {
      return;
    }
    poiAdapter.clear();
    // In fixed mode a secretive row holding only the result location goes first, ahead of the real
    // POIs.
    if (!rechooseAble) {
      PoiInfo poiInfo = new SecretivePoiInfo();
      poiInfo.location = reverseGeoCodeResult.getLocation();
      poiAdapter.add(poiInfo);
    }
    List<PoiInfo> poiInfoList = reverseGeoCodeResult.getPoiList();
    // An empty POI list selects nothing. Later results prefer row 1 when row 0 is secretive; for
    // example, three POIs in fixed mode give four rows, and the first real POI is selected.
    if (poiInfoList != null && poiInfoList.size() > 0) {
      poiAdapter.addAll(poiInfoList);
      if (firstLocate) {
        firstLocate = false;
        selectDefaultPoi();
      } else {
        if (poiAdapter.getItem(0) instanceof SecretivePoiInfo) {
          selectPoi(1);
        } else {
          selectPoi(0);
        }
      }
    }
  }

  /**
   * Geocodes whatever lies under the captured centre point and shows the loading bar, which the
   * geocode result hides again.
   */
  public void reverseGeocodeCenter() {
    if (targetScreenPoint == null) {
      return;
    }
    LatLng mLoc = baiduMap.getProjection().fromScreenLocation(targetScreenPoint);
    ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(mLoc);
    geoCoder.reverseGeoCode(reverseGeoCodeOption);
    loadingBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus) {
    mapMoving = true;
  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    mapStatusReason = reason;
    mapMoving = true;
    if (rechooseAble && reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {
      baiduMap.clear();
      pinView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus) {
    mapMoving = true;
  }

  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus) {
    mapMoving = false;
    if (!rechooseAble) {
      return;
    }
    pinView.setVisibility(View.GONE);
    // Only drags re-geocode the new centre. Other kinds of move, such as the camera following a
    // tapped row, keep the current list.
    if (mapStatusReason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {
      poiAdapter.clear();
      loadingBar.setVisibility(View.VISIBLE);
      ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(mapStatus.target);
      geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }
  }

  // Without a preselected POI, skip the leading secretive entry when a real POI follows it
  private void selectDefaultPoi() {
    // With a preselected POI, row 0 is selected.
    int poiCount = poiAdapter.getCount();
    if (poiCount >0) {
    if (selectedPoi == null) {
      if (poiAdapter.getItem(0) instanceof SecretivePoiInfo && poiCount > 1) {
        selectPoi(1);
      } else {
        selectPoi(0);
      }
    } else {
      String name = selectedPoi.getName();
      if (!TextUtils.isEmpty(name) && name.contains("保密")) {
        selectPoi(0);
      } else {
        selectPoi(0);
      }
    }
  }
  }

  private void selectPoi(int position) {
    // Highlights the row and makes it the selection. A secretive row takes the location of the
    // previous selection, when there is one, so its marker and result keep that point.
    poiAdapter.setSelectedPosition(position);
    PoiInfo poiInfo = poiAdapter.getItem(position);
    if (poiInfo instanceof SecretivePoiInfo && selectedPoi != null) {
      poiInfo.location = selectedPoi.location;
    }
    selectedPoi = poiInfo;
    LatLng mLoc = poiInfo.location;
    backOriginView.setImageResource(R.mipmap.back_origin_normal);
    refreshMarker(mLoc);
  }

  private void refreshMarker(LatLng mLoc) {
    // A null location leaves the map unchanged. Otherwise overlays are cleared, and a pin is drawn
    // only for non-secretive places. The camera moves to the place only when no move is in
    // progress.
    if (mLoc == null) {
      return;
    }
    baiduMap.clear();
    if (!(selectedPoi instanceof SecretivePoiInfo)) {
      BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.map_pin);
      MarkerOptions markerOptions = new MarkerOptions().position(mLoc).icon(bitmapDescriptor);
      baiduMap.addOverlay(markerOptions);
    }
    if (!mapMoving) {
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(mLoc);
      baiduMap.animateMapStatus(mapStatusUpdate);
    }
  }

  /**
   * Fallback without an image. Example: name "Park" and address "1 Main St" give "Park,1 Main
   * St".
   */
  void returnLocationResult(double longitude, double latitude, String name, String address) {
    // Closes the loading dialog that snapshotMap opened, sends text only, and finishes even when
    // no callback is set.
    LoadingHelper.dismiss();
    if (callback != null) {
      callback.onSuccess(longitude, latitude, StringUtils.concat(name, ",", address));
    }
    finish();
  }

  private void snapshotMap(double longitude, double latitude, String name, String address) {
    // The loading dialog stays up until returnLocationResult or LocationResultObserver dismisses
    // it.
    LoadingHelper.show(this);
    BaiduMap baiduMap = mapView.getMap();
    int width = mapView.getWidth();
    int height = mapView.getHeight();
    Rect rect = null;
    // Example: a 1080x600 map gives w1=720 and h1=400. Since 360 is not above 400, h1 becomes 360,
    // so the rect spans 180..900 by 120..480. If the view has no size yet, rect stays null.
    if (width > 0 && height > 0) {
      rect = new Rect();
      int w1 = width * 2 / 3;
      int h1 = height * 2 / 3;
      // centered 2:1 area inside two thirds of the map
      if (w1 / 2 > h1) {
        w1 = h1 * 2;
      } else {
        h1 = w1 / 2;
      }
      rect.left = (width - w1) / 2;
      rect.top = (height - h1) / 2;
      rect.right = rect.left + w1;
      rect.bottom = rect.top + h1;
    }
    baiduMap.snapshotScope(rect, bitmap -> onSnapshotReady(longitude, latitude, name, address, bitmap));
  }

  @Nullable
  private File saveBitmapToCache(@NonNull Bitmap bitmap) {
    // The millisecond timestamp gives each snapshot its own file in the cache directory, saved as
    // JPEG at quality 100. Returning null fails the RxJava map step, so the observer's onError
    // sends text only.
    long currentTimeMillis = System.currentTimeMillis();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("location_img_");
    stringBuilder.append(currentTimeMillis);
    stringBuilder.append("_");
    stringBuilder.append("snapshot");
    stringBuilder.append(".jpg");
    String location_img_name = stringBuilder.toString();
    try {
      File cacheDir = getCacheDir();
      File file = new File(cacheDir, location_img_name);
      BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
      bos.flush();
      bos.close();
      return file;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static ObservableSource<ResultResponse<String>> uploadImage(File file) throws Exception {
    // Sends a multipart form with a "type" field and the file as the "imageFile" part, and returns
    // the API call as an observable.
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    String imgType = "10";
    builder.addFormDataPart("type", imgType);
    builder.addFormDataPart("imageFile", file.getName(), body);
    List<MultipartBody.Part> parts = builder.build().parts();
    return ApiClient.getInstance().getStringUpload(parts);
  }

  private void onSnapshotReady(double longitude, double latitude, String name, String address, Bitmap bitmap) {
    // With no usable bitmap, the place is returned without an image.
    if (bitmap == null || bitmap.isRecycled()) {
      returnLocationResult(longitude, latitude, name, address);
      return;
    }
    // Saving and upload run on the io scheduler and results arrive on the main thread. The
    // disposable is kept so that onDestroy can cancel it.
    disposable = Observable.just(bitmap)
      .map(this::saveBitmapToCache)
      .flatMap(LocationActivity::uploadImage)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new LocationResultObserver(this, longitude, latitude, name, address));
  }

  public class LocationReceiver extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
      // Ignores fixes after onDestroy has set mapView to null. Each fix updates currentLatLng for
      // the back-to-origin button, but only fixes before the first POI result move the map and
      // geocode, so later fixes leave the user's choice alone.
      if (bdLocation == null || mapView == null)
        return;
      double latitude = bdLocation.getLatitude();
      double longitude = bdLocation.getLongitude();
      LatLng mLoc = new LatLng(latitude, longitude);
      currentLatLng = mLoc;
      if (firstLocate) {
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(mLoc);
        baiduMap.animateMapStatus(status);

        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(mLoc);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
      }
    }
  }
}
