/*
 * Hand-written binder plumbing for a one-method interface that returns a name. Stub is the service
 * side: it unpacks incoming transactions and calls getName. Proxy is the client side: it packs the
 * call into a Parcel and sends it. Both sides rely on the same descriptor string and transaction
 * code, so changing either on one side breaks the other.
 */
package com.veryfit2hr.second;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The keep-alive services' binder interface, in the form the aidl tool generates from
 * "interface IService { String getName(); }".
 */
public interface IService extends IInterface {

    String getName() throws RemoteException;

    abstract class Stub extends Binder implements IService {
        private static final String DESCRIPTOR = "com.veryfit2hr.second.IService";
        static final int TRANSACTION_getName = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object when caller and
            // service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IService) {
                return (IService) local;
            }
            // A binder from another process gets wrapped, so each getName call becomes a
            // transaction.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getName:
                    // Rejects parcels whose interface token, written by the proxy, does not match
                    // the descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getName();
                    // The status goes before the result because the proxy calls readException
                    // before readString.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getName, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Parcels come from a pool and are returned even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
