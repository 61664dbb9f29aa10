/*
 * Client side of the listener binder. It marshals onDeviceIdReceived as a
 * ListenerStub.CALLBACK_CODE transaction that carries the id string.
 */
package device.id.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ListenerProxy implements DeviceIdListener {

    private IBinder binder;

    public ListenerProxy(IBinder impl) {
        binder = impl;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public String getInterfaceDescriptor() {
        return "cn.shuzilm.core.DUListener";
    }

    @Override
    public void onDeviceIdReceived(String id) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {

            // This token must equal the descriptor that ListenerStub enforces, or the receiving
            // side throws SecurityException.
            data.writeInterfaceToken("cn.shuzilm.core.DUListener");
            data.writeString(id);

            binder.transact(ListenerStub.CALLBACK_CODE, data, reply, 0);

            // Any exception the stub wrote into the reply is rethrown here in the caller's thread.
            reply.readException();

        } finally {

            // The parcels are recycled in finally, so they go back to the pool even when transact
            // or readException throws.
            reply.recycle();
            data.recycle();
        }

    }
}
