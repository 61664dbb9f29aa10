/*
 * Handles the getPrivatePhotos response for a MyCardViewHolder. Code 100 with a non-empty image
 * list opens BGAPhotoPreviewActivity at the first photo, using the holder's context. Other codes
 * go to ExceptionUtils.serviceException, and stream errors go to ExceptionUtils.handleException.
 */
package com.torletor.hiyo.nimkit.extension;

import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.PrivatePhotoListBean;

import java.util.ArrayList;

import observer.ResultObserver;

import loading.LoadingHelper;

public class PrivatePhotoObserver extends ResultObserver<ResultResponse<PrivatePhotoListBean>> {
    public final MyCardViewHolder holder;

    public PrivatePhotoObserver(final MyCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(ResultResponse<PrivatePhotoListBean> response) {
        // Dismissed on every onNext before the code is checked, so a loading indicator shown for
        // the request closes on success and on failure.
        LoadingHelper.dismiss();
        if (100 == response.code) {
            // The cast requires getImages to return an ArrayList, or it throws ClassCastException.
            // A null or empty list opens nothing.
            ArrayList<String> privatePhotosList = (ArrayList<String>) response.data.getImages();
            if (null != privatePhotosList && privatePhotosList.size() != 0) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(holder.getCardContext());
                photoPreviewIntentBuilder.setPhotos(privatePhotosList)
                        .setTitle("Private Photo", "#675EF4")
                        .setCurrentPosition(0); // 当前预览图片的索引
                holder.getCardContext().startActivity(photoPreviewIntentBuilder.build());
            }
        } else {
            LoadingHelper.dismiss();
            ExceptionUtils.serviceException(response.code, response.msg, true);
        }
    }

    @Override
    public void onError(Throwable t) {
        ExceptionUtils.handleException(t);

    }

}
