/*
 * Receives the result of uploading the map snapshot and turns it into the text the picker
 * delivers. A non-empty image URL is appended after the name and address, skipping empty parts,
 * then passed to LocationActivity's static callback before the activity finishes. An error or an
 * empty URL falls back to LocationActivity.returnLocationResult, which sends text only. For
 * example, name "Park", an empty address and URL u give "Park,u".
 */
package com.torletor.hiyo.ui.location;

import android.text.TextUtils;

import com.torletor.hiyo.library.http.ResultResponse;

import loading.LoadingHelper;

import observer.ResultObserver;

public class LocationResultObserver extends ResultObserver<ResultResponse<String>> {
  private final LocationActivity activity;
  private final double longitude;
  private final double latitude;
  private final String name;
  private final String address;

  public LocationResultObserver(LocationActivity activity, double longitude, double latitude, String name, String address) {
    this.activity = activity;
    this.longitude = longitude;
    this.latitude = latitude;
    this.name = name;
    this.address = address;
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onError(Throwable e) {
    activity.returnLocationResult(longitude, latitude, name, address);
  }

  @Override
  public void onNext(ResultResponse<String> stringResultResponse) {
    // Dismissed here because this branch does not go through returnLocationResult, which dismisses
    // it itself.
    LoadingHelper.dismiss();
    String imgUrl = stringResultResponse.data;
    if (TextUtils.isEmpty(imgUrl)) {
      activity.returnLocationResult(longitude, latitude, name, address);
    } else {
      StringBuilder addressBuilder = new StringBuilder();
      if (!TextUtils.isEmpty(name)) {
        addressBuilder.append(name);
        addressBuilder.append(",");
      }
      if (!TextUtils.isEmpty(address)) {
        addressBuilder.append(address);
        addressBuilder.append(",");
      }
      addressBuilder.append(imgUrl);
      if (LocationActivity.getCallback() != null) {
        LocationActivity.getCallback().onSuccess(longitude, latitude, String.valueOf(addressBuilder));
      }
      activity.finish();
    }
  }
}
