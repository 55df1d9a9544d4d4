/*
 * Carries transfer progress events between processes over Android Binder. A subclass of Stub
 * implements onProgress, onCancelled and onCompleted and receives them as incoming transactions.
 * Proxy wraps a remote IBinder and packs each call into a Parcel under a numeric transaction code.
 * asInterface chooses between the two. Every call is sent one-way, so the caller never waits for
 * the receiver and no reply is read.
 */
package jp.ac.valrovex.cs.wifidirectkurogo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITransferCallback extends IInterface {

    abstract class Stub extends Binder implements ITransferCallback {

        private static final String DESCRIPTOR = "jp.ac.valrovex.cs.wifidirectkurogo.ITransferCallback";

        /**
         * Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this object
         * directly when caller and receiver share a process.
         */
        public Stub() {this.attachInterface(this, DESCRIPTOR); }

        public static ITransferCallback asInterface(IBinder obj) {
            if (obj == null) { return null; }
            // A local hit returns the object itself, so calls skip parceling; a binder from
            // another process gets wrapped in a Proxy, and a null binder gives null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITransferCallback) {
                return (ITransferCallback)iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a caller that asks which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProgress: {
                    // The token must match the one Proxy wrote with writeInterfaceToken, and reads
                    // must follow the write order: token first, then the int.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Nothing is written to reply, because the proxy sends one-way with a null
                    // reply.
                    this.onProgress(_arg0);
                    return true;
                }
                case TRANSACTION_onCancelled: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCancelled();
                    return true;
                }
                case TRANSACTION_onCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCompleted();
                    return true;
                }
            }
            // Codes not listed here fall back to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITransferCallback {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onProgress(int value) throws RemoteException {
                // The pooled Parcel is recycled in finally, even when transact throws
                // RemoteException.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    // With FLAG_ONEWAY, transact returns without waiting for onProgress to run on
                    // the other side.
                    this.mRemote.transact(Stub.TRANSACTION_onProgress, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onCancelled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_onCancelled, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onCompleted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_onCompleted, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Both onTransact and Proxy switch on these codes, so both processes must use the same
         * numbering; renumbering one side breaks calls between them.
         */
        static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onCancelled = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onCompleted = IBinder.FIRST_CALL_TRANSACTION + 2;
    }

    void onProgress(int value) throws RemoteException;
    void onCancelled() throws RemoteException;
    void onCompleted() throws RemoteException;
}
