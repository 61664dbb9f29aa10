package payevent;

/**
 * A payment screen that hears WeChat's pay result: 0 paid, -2 cancelled, anything else failed.
 */
public interface PayLifecycle {

    void onWeChatPayResult(int status);
}
