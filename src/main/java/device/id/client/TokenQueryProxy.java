/*
 * Sends a transaction with no arguments, using a caller-chosen descriptor and code, and reads back
 * one string. It returns null when the descriptor is null, the code is negative, or anything
 * throws.
 */
package device.id.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class TokenQueryProxy implements IInterface {

    public final IdServiceHost owner;

    private IBinder binder;
    private String descriptor;
    /**
     * The transaction code comes from the caller; negative values are treated as "no call".
     */
    private int code;

    public TokenQueryProxy(IdServiceHost local, IBinder remote, String iface, int code) {
        owner = local;
        binder = remote;
        descriptor = iface;
        this.code = code;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public String queryString() {
        Parcel q = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String value = null;
        try {
            // For example, a code of -1 returns null without contacting the binder.
            if (descriptor == null || code < 0) return  null;
            q.writeInterfaceToken(descriptor);
            // Only the interface token is sent; the remote side is expected to reply with a single
            // string.
            binder.transact(code, q, reply, 0);
            reply.readException();
            value = reply.readString();
        } catch (Throwable e) {}

        reply.recycle();
        q.recycle();

        return value;
    }
}
