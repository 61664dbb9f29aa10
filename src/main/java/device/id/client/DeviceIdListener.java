/*
 * Binder callback that delivers a device id string; RemoteException covers delivery across
 * processes.
 */
package device.id.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface DeviceIdListener extends IInterface {

    void onDeviceIdReceived(String id) throws RemoteException;

}
