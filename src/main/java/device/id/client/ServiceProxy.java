/*
 * Client proxy for the device-id service. Each method writes the interface token and then its
 * arguments in a fixed order, and sends a fixed transaction code. It then calls readException,
 * which rethrows any exception from the service, and reads the result. The codes are: 1
 * getIntConfig, 2 putIntConfig, 3 saveConfig, 4 putConfig, 5 getStringConfig, 6 getDeviceInfoSync,
 * 7 getDeviceInfo, 8 getDeviceInfoAsync and 9 unregisterListener. The argument order and codes
 * must match the service's transaction handling. Every method recycles both parcels in finally.
 */
package device.id.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public class ServiceProxy implements DeviceIdService {

    private IBinder binder;

    public ServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public void unregisterListener(DeviceIdListener listener) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            // The token lets the receiving side verify that the call targets this interface before
            // it reads the arguments.
            data.writeInterfaceToken(getDescriptor());
            // The listener is sent as a binder so the service can call it back; a null listener is
            // written as a null binder.
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            // Code 9 carries only the listener binder after the token.
            this.binder.transact(9, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public Map getDeviceInfoAsync(String key, String append, DeviceIdListener listener) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        Map result;
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(key);
            data.writeString(append);
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            // Code 8 expects the key, the append value and then the listener binder, in that
            // order.
            this.binder.transact(8, data, reply, 0);
            // If the service threw, readException rethrows it, so readHashMap is never reached.
            reply.readException();
            // This class's loader is used to unmarshal the map's values; the map is raw and
            // untyped.
            result = reply.readHashMap(this.getClass().getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    /**
     * The same string is written as the token in every transaction from this proxy.
     */
    public String getDescriptor() {
        return "cn.shuzilm.core.IDUService";
    }

    @Override
    public IBinder asBinder() {
        // Liveness checks in the Locked* tasks go through this binder.
        return binder;
    }

    @Override
    public Map getDeviceInfo(String key, String append, String ext, DeviceIdListener listener) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        Map result;
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(key);
            data.writeString(append);
            data.writeString(ext);
            data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            // Code 7 is code 6's argument list plus a listener binder at the end.
            this.binder.transact(7, data, reply, 0);
            reply.readException();
            // The map is read only after readException confirms that the service did not throw.
            result = reply.readHashMap(this.getClass().getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public int putIntConfig(String key, String value) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(key);
            data.writeString(value);
            // Code 2 sends the key and then the value, and reads one int back.
            binder.transact(2, data, reply, 0);
            reply.readException();
            // The int is valid only because readException returned normally; a remote failure
            // surfaces as an exception instead.
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public String getStringConfig(String key, String value) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(key);
            data.writeString(value);
            // Code 5 takes the same two strings as the int calls but returns a string, which may
            // be null.
            binder.transact(5, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public void putConfig(String key, String value) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(key);
            data.writeString(value);
            // Code 4 expects no result, but readException still surfaces a failure on the service
            // side.
            this.binder.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public Map getDeviceInfoSync(String key, String append, String ext) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        Map result;
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(key);
            data.writeString(append);
            data.writeString(ext);
            // Code 6 sends three strings and no listener, so the map is the only result.
            this.binder.transact(6, data, reply, 0);
            reply.readException();
            result = reply.readHashMap(this.getClass().getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public void saveConfig(String id, String adid) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(id);
            data.writeString(adid);
            // Code 3 sends the id and then the adid, and returns nothing but a possible exception.
            this.binder.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public int getIntConfig(String key, String value) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int result;
        try {
            data.writeInterfaceToken(getDescriptor());
            data.writeString(key);
            data.writeString(value);
            // Code 1 has the same layout as code 2 (key, then value, one int back); only the code
            // tells the two calls apart.
            this.binder.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
