// Stand-in for the heytap Epona SDK's IRemoteTransfer AIDL interface: local stub (a_2) and binder proxy (a_2.a_3).
package com.heytap.epona;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface d extends IInterface {
    String DESCRIPTOR = "com.heytap.epona.IRemoteTransfer";

    void c(g_2 request, e_2 callback) throws RemoteException;

    h_2 m(g_2 request) throws RemoteException;

    /**
     * Unlike an AIDL-generated stub, this stub has no constructor that calls attachInterface(this,
     * DESCRIPTOR), so queryLocalInterface gives null for a local instance, and Binder's default
     * INTERFACE_TRANSACTION reply carries a null descriptor.
     */
    abstract class a_2 extends Binder implements d {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                h_2 response = m(data.readTypedObject(g_2.CREATOR));
                reply.writeNoException();
                reply.writeTypedObject(response, 0);
                return true;
            }
            if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                c(data.readTypedObject(g_2.CREATOR), e_2.a_2.asInterface(data.readStrongBinder()));
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static final class a_3 implements d {
            public IBinder b;

            @Override
            public IBinder asBinder() {
                return b;
            }

            @Override
            public h_2 m(g_2 request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedObject(request, 0);
                    b.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readTypedObject(h_2.CREATOR);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            @Override
            public void c(g_2 request, e_2 callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedObject(request, 0);
                    data.writeStrongBinder(callback.asBinder());
                    b.transact(2, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
