/*
 * Wraps one immutable int code. Only exactly 100 counts as success, so new
 * ResponseCode(200).isSuccess() is false.
 */
package of;

/**
 * The server's answer code for a result; the default is 100, the code of success.
 */
public class ResponseCode {

    public static final int SUCCESS = 100;

    private final int code;

    public ResponseCode() {
        this(SUCCESS);
    }

    public ResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
