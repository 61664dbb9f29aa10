/*
 * Groups integer message type codes as constants. The values are not contiguous, and their
 * declaration order does not follow their numeric order, so each should be referred to by name.
 */
package app.wechatmsg;

/**
 * 消息类型定义
 */
public interface MessageTypes {

    int TYPE_1 = 1;

    int TYPE_2 = 2;

    int TYPE_3 = 3;

    int TYPE_4 = 4;

    int TYPE_5 = 5;

    int TYPE_7 = 7;

    int TYPE_8 = 8;

    int TYPE_9 = 9;

    int TYPE_10 = 10;

    int TYPE_100 = 100;

    int TYPE_11 = 11;

    int TYPE_14 = 14;

    int TYPE_13 = 13;

    int TYPE_15 = 15;

    int TYPE_102 = 102;

    int TYPE_16 = 16;

    int TYPE_17 = 17;
}
