// Stand-in for the NetEase IM SDK (NIM): the options given to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
}
