// Stand-in for the heytap Epona SDK's ITransferCallback AIDL interface: local stub (a_2) and binder proxy.
package com.heytap.epona;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface e_2 extends IInterface {
    String DESCRIPTOR = "com.heytap.epona.ITransferCallback";

    void a(h_2 response) throws RemoteException;

    abstract class a_2 extends Binder implements e_2 {
        public a_2() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static e_2 asInterface(IBinder binder) {
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof e_2) {
                return (e_2) local;
            }
            return new e_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }

                @Override
                public void a(h_2 response) throws RemoteException {
                    Parcel data = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeTypedObject(response, 0);
                        binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }
                }
            };
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                a(data.readTypedObject(h_2.CREATOR));
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
