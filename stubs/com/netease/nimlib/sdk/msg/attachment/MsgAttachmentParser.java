// Stand-in for the NetEase IM SDK (NIM): turns the JSON of an app-defined attachment back into
// its object.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
