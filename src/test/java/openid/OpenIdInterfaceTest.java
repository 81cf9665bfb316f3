/*
 * Checks OpenIdInterface's proxy against a local Binder that checks the interface token and echoes
 * the code and the three strings it reads; asInterface of null gives null.
 */
package openid;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OpenIdInterfaceTest {

    @Test
    public void proxySendsTokenAndArgumentsAndReadsTheReply() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.heytap.openid.IOpenID");
                String id = code + ":" + data.readString() + "/" + data.readString() + "/" + data.readString();
                reply.writeNoException();
                reply.writeString(id);
                return true;
            }
        };
        // This Binder attaches no local interface, so asInterface wraps it in the Proxy the cast
        // needs.
        OpenIdInterface remote = OpenIdInterface.Stub.asInterface(service);
        // The 1 before the colon is the transaction code getOpenId sends.
        assertEquals("1:OUID/ch/com.privevan.mycamera",
                ((OpenIdInterface.Stub.Proxy) remote).getOpenId("OUID", "ch", "com.privevan.mycamera"));
        assertNull(OpenIdInterface.Stub.asInterface(null));
    }
}
