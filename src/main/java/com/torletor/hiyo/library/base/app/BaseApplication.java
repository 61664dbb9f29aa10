/*
 * Abstract application base that sets up app-wide services and passes device locations to the
 * subclass. A static block installs SmartRefreshLayout defaults when the class loads. onCreate
 * runs AppConfig initialisation and then initLocation, which picks a provider, hands any
 * last-known fix to handleLocation and subscribes locationListener. The listener caches
 * coordinates in the main process and calls handleLocation at most once per minUpdateInterval
 * while reporting is enabled.
 */
package com.torletor.hiyo.library.base.app;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torletor.hiyo.library.base.config.AppConfig;
import com.torletor.hiyo.widget.library.R;

import java.util.List;

import location.LocationCache;

import util.GsonHelper;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class BaseApplication extends Application implements ViewModelStoreOwner {

	//默认的刷新器
	static {
		// Runs once at class load, before any instance exists, so the factories must be static and
		// apply to every SmartRefreshLayout created afterwards.
		SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> configureRefreshInitializer(context, layout));
		SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));
		SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context, layout));
	}

	private LocationManager locationManager;

	private String locationProvider;

	/**
	 * Wall-clock time of the last throttled handleLocation call; it starts at 0, so the first fix
	 * with reporting enabled always passes the interval check.
	 */
	private long lastLocationTime;

	/**
	 * Sixty seconds in milliseconds, used both as the handleLocation throttle and as the minimum
	 * time between provider updates.
	 */
	private final long minUpdateInterval = 60000;

	public LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// 主进程中保存经纬度，并按最小间隔回调 handleLocation
			if (isMainProcess()) {
				double longitude = location.getLongitude();
				double latitude = location.getLatitude();
				LocationCache.getInstance().setLatitude(latitude);
				LocationCache.getInstance().setLongitude(longitude);
				if (LocationCache.getInstance().isReportEnabled()) {
					long currentTime = System.currentTimeMillis();
					// Example: with the last call at 1,000,000 ms, a fix at 1,045,000 gives 45,000
					// and is skipped, while a fix at 1,060,000 gives exactly 60,000 and is
					// handled.
					if (currentTime - lastLocationTime >= minUpdateInterval) {
						handleLocation(location);
						// Read again after handleLocation returns, so the next window starts when
						// the handler finishes rather than when the fix arrived.
						lastLocationTime = System.currentTimeMillis();
					}
				}
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs right after the base context is attached, so secondary dex files are available
		// before onCreate.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.INSTANCE.initConfig(this);
		initLocation();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// The executor is shut down and cleared; a later AppConfig.getExecutor call would build a
		// new one.
		AppConfig.INSTANCE.closeExecutor();
		locationManager.removeUpdates(locationListener); // 暂停定位更新
	}

	/**
	 *  当Android 手机内存不足时 便会回调此方法：onTrimMemory
	 */
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		if (isMainThread()) {
			GsonHelper.clearCache();
			Glide.get(this).trimMemory(level);
		}

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (isMainThread()) {
			Glide.get(this).clearMemory();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("Application", "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Finds this process by pid among the running app processes and compares its name with the
	 * package name, ignoring case. If no entry matches or the name is empty, the process counts as
	 * the main one, while a null ActivityManager returns false.
	 */
	public boolean isMainProcess() {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager == null) return false;
		String mainProcessName = null;
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				mainProcessName = appProcess.processName;
			}
		}
		if (TextUtils.isEmpty(mainProcessName)) {
			return true;
		} else {
			return getPackageName().equalsIgnoreCase(mainProcessName);
		}
	}

	private boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	private static void configureRefreshInitializer(Context context, RefreshLayout layout) {
		layout.setReboundDuration(1000);
		layout.setEnableOverScrollBounce(false);
	}

	private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
		// Sets the layout's own colours as a side effect before the header is built: white first,
		// then colorPrimary.
		layout.setPrimaryColorsId(android.R.color.white, R.color.colorPrimary);
		ClassicsHeader header = new ClassicsHeader(context);
		header.setPrimaryColor(ContextCompat.getColor(context, R.color.black));
		header.setAccentColor(ContextCompat.getColor(context, R.color.white));
		header.setDrawableMarginRight(0f);
		header.setTextSizeTitle(12);
		header.setTextSizeTime(10);
		header.setDrawableArrowSize(16);
		header.setDrawableProgressSize(16);
		header.setEnableLastTime(true);
		return header;
	}

	private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
		return new ClassicsFooter(context).setDrawableSize(20);
	}

	/**
	 * Considers only enabled providers; network wins over GPS when both exist, and with neither
	 * the method logs and returns without subscribing.
	 */
	private void initLocation() {
		// 获取LocationManager系统服务
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// 获取位置提供者列表
		List<String> providers = locationManager.getProviders(true);
		// 如果有网络定位，优先使用网络定位
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			Log.e("TAG", "如果是网络定位");
			locationProvider = LocationManager.NETWORK_PROVIDER;
			// On API 23 and above, the method stops when neither fine nor coarse location is
			// granted, so no last fix is read and nothing is subscribed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// 检查权限
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this,
									Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
			}

			// Repeats the check without the API guard; below API 23 it passes when the permissions
			// are declared in the manifest.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION
			) != PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION
					) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			// The last known fix goes straight to handleLocation. It skips LocationCache, the
			// reporting flag and the throttle, and lastLocationTime stays unchanged.
			Location location = locationManager.getLastKnownLocation(locationProvider);
			if (location != null) {
				handleLocation(location);
			}

		} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
			Log.e("TAG", "如果是GPS定位");
			locationProvider = LocationManager.GPS_PROVIDER;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// 检查权限
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(this,
								Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
			}

			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION
			) != PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION
					) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			Location location = locationManager.getLastKnownLocation(locationProvider);
			if (location != null) {
				handleLocation(location);
			}
		} else {
			Log.e("TAG", "没有可用的位置提供器");
			return;
		}
		// Reached only after a provider was chosen and the permission checks passed. Updates come
		// at most every 60,000 ms with no minimum distance, on the calling thread's looper.
		locationManager.requestLocationUpdates(locationProvider, minUpdateInterval, 0, locationListener);
	}

	/**
	 * Receives fixes from initLocation's last-known location and from the throttled listener; both
	 * paths pass only non-null locations.
	 */
	public abstract void handleLocation(@Nullable Location location);
}
