/*
 * Delivers Wi-Fi Direct events across processes through Android Binder: peer list changes,
 * received messages, and comein and goout calls that carry a MinimalMessage. Proxy packs each call
 * into a Parcel under a transaction code and sends it one-way. Stub.onTransact checks the
 * interface token, rebuilds the arguments in the same order, and calls the matching method on the
 * subclass. A nullable argument travels as an int flag, 1 or 0; the payload follows only when the
 * flag is 1. asInterface avoids Binder when the object is local.
 */
package jp.ac.valrovex.cs.wifidirectkurogo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import jp.ac.valrovex.cs.wifidirectkurogo.message.Message;
import jp.ac.valrovex.cs.wifidirectkurogo.message.MinimalMessage;
import jp.ac.valrovex.cs.wifidirectkurogo.peer.Peer;

public interface IWifiDirectCallback extends IInterface {
    abstract class Stub extends Binder implements IWifiDirectCallback {

        /**
         * Registering under DESCRIPTOR lets asInterface find this object by queryLocalInterface
         * within one process.
         */
        public Stub() { this.attachInterface(this, DESCRIPTOR); }

        public static IWifiDirectCallback asInterface(IBinder obj) {
            if (obj == null) { return null; }
            // A same-process object is returned as is; any other binder gets a Proxy, and a null
            // binder gives null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IWifiDirectCallback) {
                return (IWifiDirectCallback)iin;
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
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Each case checks the token first, then reads the fields in the exact order the
                // matching Proxy method wrote them.
                case TRANSACTION_onPeersChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    List<Peer> _arg0;
                    // Reads the count-prefixed list that writeTypedList produced and builds each
                    // element through Peer.CREATOR; a null list sent by the proxy arrives as null.
                    _arg0 = data.createTypedArrayList(Peer.CREATOR);
                    this.onPeersChanged(_arg0);
                    return true;
                }
                case TRANSACTION_onMessageReceived: {
                    data.enforceInterface(DESCRIPTOR);
                    Message _arg0;
                    // The flag is read before the payload: the proxy writes 0 for a null message
                    // and nothing after it, so the receiver gets null; 1 means a Message follows
                    // in the parcel.
                    if (0 != data.readInt()) {
                        _arg0 = Message.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onMessageReceived(_arg0);
                    return true;
                }
                case TRANSACTION_comein: {
                    data.enforceInterface(DESCRIPTOR);
                    MinimalMessage _arg0;
                    if (0 != data.readInt()) {
                        // Uses the same flag-then-payload scheme as onMessageReceived, here with
                        // MinimalMessage.CREATOR.
                        _arg0 = MinimalMessage.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.comein(_arg0);
                    return true;
                }
                case TRANSACTION_goout: {
                    data.enforceInterface(DESCRIPTOR);
                    MinimalMessage _arg0;
                    if (0 != data.readInt()) {
                        // Uses the same null-flag decoding as comein, so goout accepts a null
                        // MinimalMessage too.
                        _arg0 = MinimalMessage.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.goout(_arg0);
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling, which also covers system
            // transactions.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IWifiDirectCallback {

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
            public void onPeersChanged(List<Peer> peers) throws RemoteException {
                // Parcel.obtain takes a parcel from a pool, and the finally block returns it even
                // if transact fails.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the element count and then each Peer, which is the form
                    // createTypedArrayList expects on the receiving side.
                    _data.writeTypedList(peers);
                    this.mRemote.transact(Stub.TRANSACTION_onPeersChanged, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void onMessageReceived(Message message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writing 1 before the payload and 0 alone for null is what lets the stub tell
                    // the two cases apart.
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply: the caller does not block, and errors thrown
                    // by the receiver's method do not come back to it.
                    this.mRemote.transact(Stub.TRANSACTION_onMessageReceived, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void comein(MinimalMessage minimalMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (minimalMessage != null) {
                        _data.writeInt(1);
                        minimalMessage.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Sent one-way like the other calls, so the order of delivery is all the
                    // caller can count on, not completion.
                    this.mRemote.transact(Stub.TRANSACTION_comein, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void goout(MinimalMessage minimalMessage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (minimalMessage != null) {
                        _data.writeInt(1);
                        minimalMessage.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The same one-way send with a recycled parcel, under the goout code.
                    this.mRemote.transact(Stub.TRANSACTION_goout, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }
        }

        /**
         * Both the token check and the interface query use this string, so sender and receiver
         * must agree on it exactly.
         */
        private static final String DESCRIPTOR = "jp.ac.valrovex.cs.wifidirectkurogo.IWifiDirectCallback";

        /**
         * Codes run upward from FIRST_CALL_TRANSACTION in declaration order; both processes must
         * share this numbering.
         */
        static final int TRANSACTION_onPeersChanged = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onMessageReceived = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_comein = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_goout = IBinder.FIRST_CALL_TRANSACTION + 3;
    }

    void onPeersChanged(List<Peer> peers) throws RemoteException;
    void onMessageReceived(Message message) throws RemoteException;
    void comein(MinimalMessage minimalMessage) throws RemoteException;
    void goout(MinimalMessage minimalMessage) throws RemoteException;
}
