// Stand-in for the NetEase IM SDK (NIM): the in-process login. Any account with a token logs
// in (there is no IM cloud to ask); the online-status observers are told of each change, and the
// notifications kept for the account while it was offline are handed over.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceImpl implements AuthService, AuthServiceObserver {
    private static final AuthServiceImpl INSTANCE = new AuthServiceImpl();

    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private LoginInfo loginInfo;

    public static AuthServiceImpl getInstance() {
        return INSTANCE;
    }

    public synchronized String getAccount() {
        return loginInfo == null ? null : loginInfo.getAccount();
    }

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || !info.valid()) {
            setStatus(StatusCode.PWD_ERROR);
            return ResultFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        synchronized (this) {
            loginInfo = info;
        }
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        // the cloud hands over what it kept for the account while it was offline
        MsgServiceImpl.getInstance().deliverPending();
        return ResultFuture.success(info);
    }

    @Override
    public void logout() {
        synchronized (this) {
            loginInfo = null;
        }
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        synchronized (statusObservers) {
            if (register) {
                if (!statusObservers.contains(observer)) {
                    statusObservers.add(observer);
                }
            } else {
                statusObservers.remove(observer);
            }
        }
    }

    private void setStatus(final StatusCode code) {
        final List<Observer<StatusCode>> copy;
        synchronized (statusObservers) {
            copy = new ArrayList<>(statusObservers);
        }
        ResultFuture.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Observer<StatusCode> observer : copy) {
                    observer.onEvent(code);
                }
            }
        });
    }
}
