/*
 * Handles the reply to SendContactPop's send-card request, which arrives on the main thread.
 * Success closes the popup. Code 103 shows the server message and opens the VIP purchase popup.
 * Other codes and network errors go to ExceptionUtils.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.text.TextUtils;

import observer.ResultObserver;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SendCardBean;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;

import toast.ToastUtils;

import loading.LoadingHelper;

public class SendContactCallback extends ResultObserver<ResultResponse<SendCardBean>>
{

    public final SendContactPop popup;

    public SendContactCallback(SendContactPop pop)
    {
        popup = pop;
    }

    @Override
    public void onNext(ResultResponse<SendCardBean> response)
    {
        LoadingHelper.dismiss();
        // Only code 100 closes the send popup; on 103 it stays open beneath the purchase popup.
        if (response.code == 100)
        {
            popup.dismiss();
        }
        else if (response.code == 103)
        {
            // The toast is skipped when the server message is empty or null.
            if (!TextUtils.isEmpty(response.msg))
            {
                ToastUtils.show(response.msg);
            }
            if (null != response.data)
            {
                String type = response.data.getType();
                String from = response.data.getFrom();
                // The cast needs the popup to have been built with an Activity context. The
                // reply's type and from are passed to the purchase popup, or empty strings when
                // data is null.
                new BuyVipPopupWindow((Activity) SendContactPop.peekContext(popup), type, from);
            }
            else
            {
                new BuyVipPopupWindow((Activity) SendContactPop.peekContext(popup), "", "");
            }
        }
        else
        {
            ExceptionUtils.serviceException(response.code, response.msg, true);
        }
    }

    @Override
    public void onComplete()
    {

    }

    @Override
    public void onError(Throwable e)
    {
        ExceptionUtils.handleException(e);
    }
}
