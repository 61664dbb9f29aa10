/*
 * Receiving side of the listener binder; subclasses supply onDeviceIdReceived. asInterface returns
 * the object itself within the same process and wraps a foreign binder in a ListenerProxy.
 * onTransact unpacks the proxy's parcel and calls the subclass.
 */
package device.id.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ListenerStub extends Binder implements DeviceIdListener {

    public static final int CALLBACK_CODE = 1;

    private static final String descriptor = "cn.shuzilm.core.DUListener";

    public ListenerStub() {
        // Attaching the descriptor lets queryLocalInterface find this object, so callers in the
        // same process skip marshalling.
        this.attachInterface(this, descriptor);
    }

    public static DeviceIdListener asInterface(IBinder iBinder) {
        // A null binder yields a null listener rather than a proxy.
        if (iBinder == null) {
            return null;
        } else {
            IInterface localInterface;
            // A local object that does not implement DeviceIdListener also gets wrapped in a
            // ListenerProxy.
            return (localInterface = iBinder.queryLocalInterface(descriptor)) != null && localInterface instanceof DeviceIdListener ? (DeviceIdListener) localInterface : new ListenerProxy(iBinder);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        switch (code) {
            case CALLBACK_CODE:

                // The data is read in the order ListenerProxy writes it: the token is checked
                // first, then the id string is read.
                data.enforceInterface(descriptor);
                String id = data.readString();
                onDeviceIdReceived(id);
                // This marks success in the reply, which the proxy's readException then consumes.
                reply.writeNoException();

                return true;

            // Answers descriptor queries from the binder framework with the same descriptor
            // string.
            case INTERFACE_TRANSACTION:

                reply.writeString(descriptor);
                return true;

            default:

                // Any other code is left to the default Binder handling.
                return super.onTransact(code, data, reply, flags);

        }
    }

}
