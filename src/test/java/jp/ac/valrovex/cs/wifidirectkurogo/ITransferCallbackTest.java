/*
 * Checks three things about ITransferCallback: calls made through a Proxy reach a recording Stub
 * in order, asInterface returns the Stub itself or null, and a transaction carrying another
 * interface's token reaches no method.
 */
package jp.ac.valrovex.cs.wifidirectkurogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ITransferCallbackTest {

	/**
	 * Records each callback as a string, so one list equality checks both the arguments and the
	 * order.
	 */
	static class Recorder extends ITransferCallback.Stub {
		final List<String> calls = new ArrayList<>();

		@Override
		public void onProgress(int value) {
			calls.add("progress " + value);
		}

		@Override
		public void onCancelled() {
			calls.add("cancelled");
		}

		@Override
		public void onCompleted() {
			calls.add("completed");
		}
	}

	@Test
	public void callsCrossToTheStubInOrder() throws Exception {
		Recorder stub = new Recorder();
		// RemoteBinder has no local interface, so asInterface must build a Proxy, which
		// assertNotSame confirms.
		ITransferCallback proxy = ITransferCallback.Stub.asInterface(new RemoteBinder(stub));
		assertNotSame(stub, proxy);

		proxy.onProgress(40);
		proxy.onProgress(100);
		proxy.onCancelled();
		proxy.onCompleted();

		assertEquals(Arrays.asList("progress 40", "progress 100", "cancelled", "completed"), stub.calls);
	}

	@Test
	public void asInterfaceGivesTheLocalStubOrNull() {
		Recorder stub = new Recorder();
		assertSame(stub, ITransferCallback.Stub.asInterface(stub));
		assertNull(ITransferCallback.Stub.asInterface(null));
	}

	@Test
	public void otherInterfaceTokenIsNotDelivered() throws Exception {
		Recorder stub = new Recorder();
		Parcel data = Parcel.obtain();
		try {
			// The token names IWifiDirectCallback, so the Stub must refuse the call and leave
			// calls empty.
			data.writeInterfaceToken("jp.ac.valrovex.cs.wifidirectkurogo.IWifiDirectCallback");
			data.writeInt(50);
			// Oneway with no reply parcel, since onProgress returns nothing.
			new RemoteBinder(stub).transact(ITransferCallback.Stub.TRANSACTION_onProgress, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			// Returns the parcel to its pool even if transact throws.
			data.recycle();
		}
		assertTrue(stub.calls.isEmpty());
	}
}
