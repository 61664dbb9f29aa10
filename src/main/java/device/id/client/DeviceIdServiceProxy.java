/*
 * Sends three strings to a remote binder under a descriptor chosen by the caller, using
 * transaction code 1, and reads one string back. Any Throwable, including a remote exception
 * rethrown by readException, leaves the result as null.
 */
package device.id.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class DeviceIdServiceProxy implements IInterface {

    public final IdServiceHost owner;

    private IBinder binder;
    /**
     * The interface token is written first; the receiving side checks it before it reads the
     * strings.
     */
    private String descriptor;

    public DeviceIdServiceProxy(IdServiceHost local, IBinder remote, String iface) {
        owner = local;
        binder = remote;
        descriptor = iface;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public String queryDeviceId(String primary, String impact, String platinum) {
        Parcel q = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String value = null;
        try {
            // A null descriptor returns null before any transaction is sent.
            if (descriptor == null)
                return  null;
            q.writeInterfaceToken(descriptor);
            q.writeString(primary);
            q.writeString(impact);
            q.writeString(platinum);
            // Flags 0 make this a two-way call that blocks until the remote side has filled the
            // reply.
            binder.transact(1, q, reply, 0);
            reply.readException();
            // The arguments go out in the order primary, impact, platinum, and a single string is
            // expected back.
            value = reply.readString();
        } catch (Throwable e) {}

        reply.recycle();
        q.recycle();

        return value;
    }
}
