/*
 * Unpacks each binder call and writes the answer back. A call arrives as a code from 1 to 9 and a
 * parcel of arguments; onTransact reads the arguments in fixed order, calls the matching abstract
 * method, and writes the no-exception header before any result. A subclass supplies the nine
 * methods. asInterface gives local callers this object directly and remote ones a proxy.
 */
package device.id.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of the device-id interface: reads each call in the order ServiceProxy writes it
 * (codes 1 to 9, see ServiceProxy) and writes the answer back.
 */
public abstract class DeviceIdServiceBase extends Binder implements DeviceIdService {

    /**
     * Must match the token the other side writes, or enforceInterface rejects the call.
     */
    private static final String DESCRIPTOR = "cn.shuzilm.core.IDUService";

    public DeviceIdServiceBase() {
        // Registers this object with its descriptor, so queryLocalInterface finds it when the
        // caller is in the same process.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * The service itself when it lives in this process, else a proxy that calls it through the
     * binder.
     */
    public static DeviceIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // A local hit skips parcelling altogether.
        if (local instanceof DeviceIdService) {
            return (DeviceIdService) local;
        }
        return new ServiceProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The framework's own query for the interface name is answered with the descriptor.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Other codes are left to Binder's default handling before any argument is read.
        if (code < 1 || code > 9) {
            return super.onTransact(code, data, reply, flags);
        }
        // Checks the token that every call's parcel begins with.
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1:
                // The header comes first and the result second, since the proxy reads them in that
                // order.
                reply.writeNoException();
                reply.writeInt(getIntConfig(data.readString(), data.readString()));
                return true;
            case 2:
                reply.writeNoException();
                reply.writeInt(putIntConfig(data.readString(), data.readString()));
                return true;
            case 3:
                // Void calls run the method first, then write only the header.
                saveConfig(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 4:
                putConfig(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 5:
                reply.writeNoException();
                reply.writeString(getStringConfig(data.readString(), data.readString()));
                return true;
            case 6:
                reply.writeNoException();
                reply.writeMap(getDeviceInfoSync(data.readString(), data.readString(), data.readString()));
                return true;
            case 7: {
                // The arguments are read in the order they were written: three strings, then the
                // listener's binder.
                String key = data.readString();
                String append = data.readString();
                String ext = data.readString();
                DeviceIdListener listener = ListenerStub.asInterface(data.readStrongBinder());
                reply.writeNoException();
                reply.writeMap(getDeviceInfo(key, append, ext, listener));
                return true;
            }
            case 8: {
                String key = data.readString();
                String append = data.readString();
                DeviceIdListener listener = ListenerStub.asInterface(data.readStrongBinder());
                reply.writeNoException();
                reply.writeMap(getDeviceInfoAsync(key, append, listener));
                return true;
            }
            // The range test above leaves only code 9 here.
            default:
                unregisterListener(ListenerStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
        }
    }
}
