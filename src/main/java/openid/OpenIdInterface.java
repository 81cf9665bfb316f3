/*
 * Binder client for a remote service that has one call returning an ID string. Stub.asInterface
 * turns an IBinder into an OpenIdInterface: it returns the in-process implementation when one is
 * registered under the descriptor, and otherwise wraps the binder in a Proxy. Proxy.getOpenId
 * marshals three strings, sends them as the first transaction code and reads back a single string.
 */
package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {

    public static abstract class Stub extends Binder implements OpenIdInterface {
        public Stub() {
        }

        public static OpenIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Returns non-null only when the binder lives in this process and was registered with
            // the same descriptor.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenIdInterface)) {
                return new Proxy(iBinder);
            }
            return (OpenIdInterface) queryLocalInterface;
        }

        public static class Proxy implements OpenIdInterface {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getOpenId(String sn, String channelid, String pkn) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor and the order of the three strings (sn, channelid, pkn) must
                    // match what the service reads, or the call is rejected or misparsed.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(sn);
                    data.writeString(channelid);
                    data.writeString(pkn);
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the result
                    // string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
