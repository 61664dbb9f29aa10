/*
 * Declares the calls of the device-id service. Every method throws RemoteException, because a
 * proxy call crosses into another process and can fail there. The listener arguments let the
 * service report back later.
 */
package device.id.client;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * The device-id service's interface, the same on both sides of the binder.
 */
public interface DeviceIdService extends IInterface {

    int getIntConfig(String key, String value) throws RemoteException;

    int putIntConfig(String key, String value) throws RemoteException;

    void saveConfig(String id, String adid) throws RemoteException;

    void putConfig(String key, String value) throws RemoteException;

    String getStringConfig(String key, String value) throws RemoteException;

    Map getDeviceInfoSync(String key, String append, String ext) throws RemoteException;

    Map getDeviceInfo(String key, String append, String ext, DeviceIdListener listener) throws RemoteException;

    Map getDeviceInfoAsync(String key, String append, DeviceIdListener listener) throws RemoteException;

    void unregisterListener(DeviceIdListener listener) throws RemoteException;
}
