/*
 * Sends peer lists, file messages, and join and leave notices through an IWifiDirectCallback
 * Proxy, then checks what the recording Stub gets after the Parcel round trip. Each test reads the
 * Stub's single received list by index, so the order of calls fixes where each value lands, and
 * null arguments must arrive as null.
 */
package jp.ac.valrovex.cs.wifidirectkurogo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.ac.valrovex.cs.wifidirectkurogo.message.EndFileContent;
import jp.ac.valrovex.cs.wifidirectkurogo.message.Message;
import jp.ac.valrovex.cs.wifidirectkurogo.message.MinimalMessage;
import jp.ac.valrovex.cs.wifidirectkurogo.message.PartedFileContent;
import jp.ac.valrovex.cs.wifidirectkurogo.peer.Peer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IWifiDirectCallbackTest {

	/**
	 * Collects every argument in arrival order; comein and goout also push a marker string before
	 * their message.
	 */
	static class Recorder extends IWifiDirectCallback.Stub {
		final List<Object> received = new ArrayList<>();

		@Override
		public void onPeersChanged(List<Peer> peers) {
			received.add(peers);
		}

		@Override
		public void onMessageReceived(Message message) {
			received.add(message);
		}

		@Override
		public void comein(MinimalMessage minimalMessage) {
			// The marker tells a comein from a goout, since both carry only a MinimalMessage.
			received.add("comein");
			received.add(minimalMessage);
		}

		@Override
		public void goout(MinimalMessage minimalMessage) {
			received.add("goout");
			received.add(minimalMessage);
		}
	}

	private Recorder stub;
	private IWifiDirectCallback proxy;

	/**
	 * Runs before each test, so every test starts with an empty list and a fresh Proxy.
	 */
	@Before
	public void connect() {
		stub = new Recorder();
		proxy = IWifiDirectCallback.Stub.asInterface(new RemoteBinder(stub));
	}

	@Test
	public void peerListArrivesInOrder() throws Exception {
		proxy.onPeersChanged(Arrays.asList(new Peer("alpha", "02:00:00:00:00:01"), new Peer("beta", "02:00:00:00:00:02")));
		// A null list must cross as null rather than as an empty list, landing at index 1.
		proxy.onPeersChanged(null);

		List<?> peers = (List<?>) stub.received.get(0);
		assertEquals(2, peers.size());
		assertEquals("alpha", ((Peer) peers.get(0)).getName());
		assertEquals("02:00:00:00:00:01", ((Peer) peers.get(0)).getAddress());
		assertEquals("beta", ((Peer) peers.get(1)).getName());
		assertEquals("02:00:00:00:00:02", ((Peer) peers.get(1)).getAddress());
		assertNull(stub.received.get(1));
	}

	@Test
	public void messagesArriveWithSenderAndFileContent() throws Exception {
		// Only the first 3 of the 4 bytes are meant to travel, so getData below expects {1, 2, 3}.
		proxy.onMessageReceived(new Message("02:00:00:00:00:01", new PartedFileContent(7L, new byte[] {1, 2, 3, 4}, 3)));
		proxy.onMessageReceived(new Message("02:00:00:00:00:01", new EndFileContent(7L)));
		// A null Message must arrive as null, at index 2.
		proxy.onMessageReceived(null);

		Message part = (Message) stub.received.get(0);
		assertEquals("02:00:00:00:00:01", part.getSender());
		PartedFileContent chunk = (PartedFileContent) part.getContent();
		assertEquals(7L, chunk.getFileID());
		assertArrayEquals(new byte[] {1, 2, 3}, chunk.getData());
		Message end = (Message) stub.received.get(1);
		assertEquals(7L, ((EndFileContent) end.getContent()).getFileID());
		assertNull(stub.received.get(2));
	}

	@Test
	public void comeinAndGooutCarryTheSender() throws Exception {
		proxy.comein(new MinimalMessage("02:00:00:00:00:01"));
		proxy.goout(new MinimalMessage("02:00:00:00:00:02"));
		// Still records the goout marker and then null, which makes six entries in all.
		proxy.goout(null);

		assertEquals("comein", stub.received.get(0));
		assertEquals("02:00:00:00:00:01", ((MinimalMessage) stub.received.get(1)).getSender());
		assertEquals("goout", stub.received.get(2));
		assertEquals("02:00:00:00:00:02", ((MinimalMessage) stub.received.get(3)).getSender());
		assertEquals("goout", stub.received.get(4));
		assertNull(stub.received.get(5));
		assertEquals(6, stub.received.size());
	}
}
