/*
 * Forwards every transaction it receives to the wrapped Stub unchanged, so a test can talk to a
 * Stub only through its Proxy.
 */
package jp.ac.valrovex.cs.wifidirectkurogo;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands for a Stub in another process: it has no local interface, so asInterface wraps it in the
 * Proxy, and every transaction crosses to the Stub as a Parcel.
 */
public class RemoteBinder extends Binder {

	private final IBinder stub;

	public RemoteBinder(IBinder stub) {
		this.stub = stub;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Passes the same code, parcels and flags, so oneway calls stay oneway.
		return stub.transact(code, data, reply, flags);
	}
}
