// Stand-in for the heytap Epona SDK's ITransferCallback AIDL interface: local stub (a_2) and binder proxy.
package com.heytap.epona

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

interface e_2 : IInterface {
    /** A proxy throws RemoteException when the caller's process is gone. */
    fun a(response: h_2?)

    abstract class a_2 : Binder(), e_2 {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != 1) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            a(data.readTypedObject(h_2.CREATOR))
            return true
        }

        companion object {
            /**
             * A null binder throws here because the parameter is non-null, whereas an
             * AIDL-generated asInterface returns null for a null binder.
             */
            @JvmStatic
            fun asInterface(binder: IBinder): e_2 =
                binder.queryLocalInterface(DESCRIPTOR) as? e_2 ?: object : e_2 {
                    override fun asBinder(): IBinder = binder

                    override fun a(response: h_2?) {
                        val data = Parcel.obtain()
                        try {
                            data.writeInterfaceToken(DESCRIPTOR)
                            data.writeTypedObject(response, 0)
                            binder.transact(1, data, null, IBinder.FLAG_ONEWAY)
                        } finally {
                            data.recycle()
                        }
                    }
                }
        }
    }

    companion object {
        const val DESCRIPTOR = "com.heytap.epona.ITransferCallback"
    }
}
