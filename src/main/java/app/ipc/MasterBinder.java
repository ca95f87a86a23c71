/*
 * Answers binder transactions for an IPC master interface whose descriptor string depends on the
 * variant chosen at construction. Descriptor queries return that string, and transaction 4 checks
 * the caller's token and replies with the process uid. Any other code falls through to the base
 * Binder handling.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.system.Os;

public abstract class MasterBinder extends Binder implements IInterface {

    /**
     * 0 = com.heytap 接口描述符，其它值 = com.oplus 接口描述符
     */
    public final int variant;

    public MasterBinder(int variant) {
        this.variant = variant;
    }

    @Override
    public final IBinder asBinder() {
        // Both branches return this object; the variant only matters in onTransact.
        if (variant != 0) {
            return this;
        }
        return this;
    }

    /**
     * INTERFACE_TRANSACTION = 接口描述符查询事务
     * <p>
     * transact code == 4 → 返回当前进程 uid
     */
    @Override
    public boolean onTransact(int code,
                              Parcel data,
                              Parcel reply,
                              int flags) throws RemoteException {

        // ---------------- com.heytap 分支 ----------------
        if (variant == 0) {

            // 接口描述符查询事务
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.heytap.tingle.ipc.IMaster");
                return true;
            }

            // uid 查询事务
            if (code == 4) {
                // Throws SecurityException if the caller wrote a different descriptor token, so no
                // reply is written in that case.
                data.enforceInterface("com.heytap.tingle.ipc.IMaster");

                int uid = Os.getuid();
                // The no-exception header must come before the int, since callers read the
                // exception status before reading the uid.
                reply.writeNoException();
                reply.writeInt(uid);
                return true;
            }

            return super.onTransact(code, data, reply, flags);
        }

        // ---------------- com.oplus 分支 ----------------
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString("com.oplus.tingle.ipc.IMaster");
            return true;
        }

        if (code == 4) {
            data.enforceInterface("com.oplus.tingle.ipc.IMaster");

            int uid = Os.getuid();
            reply.writeNoException();
            reply.writeInt(uid);
            return true;
        }

        return super.onTransact(code, data, reply, flags);
    }
}
