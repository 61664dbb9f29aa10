package device.id.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the listener interface, for a listener that lives in another process.
 */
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
    public void onDeviceIdReceived(String s) throws RemoteException {

        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {

            // Must equal ListenerStub's descriptor, or enforceInterface there rejects the call.
            _data.writeInterfaceToken("cn.shuzilm.core.DUListener");
            _data.writeString(s);

            binder.transact(ListenerStub.CALLBACK_CODE, _data, _reply, 0);

            // Rethrows an exception raised by the remote listener.
            _reply.readException();

        } finally {

            _reply.recycle();
            _data.recycle();
        }

    }
}
