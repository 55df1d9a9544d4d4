/*
 * Plays out one file transfer without a device. It announces two peers and the sender's arrival,
 * then sends the file as chunk messages followed by an end message while reporting progress. Last,
 * it reports completion and the sender's departure. Every call goes through a Proxy and a
 * RemoteBinder, so each argument is parceled before the Stub prints it.
 */
package jp.ac.valrovex.cs.wifidirectkurogo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import jp.ac.valrovex.cs.wifidirectkurogo.message.EndFileContent;
import jp.ac.valrovex.cs.wifidirectkurogo.message.Message;
import jp.ac.valrovex.cs.wifidirectkurogo.message.MinimalMessage;
import jp.ac.valrovex.cs.wifidirectkurogo.message.PartedFileContent;
import jp.ac.valrovex.cs.wifidirectkurogo.peer.Peer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example, left out of mvn test by its name: sends a file through both callbacks' Proxies and
 * prints what their Stubs receive.
 * mvn -B -q test -Dtest=TransferExample -Dexample.file=PATH
 */
@RunWith(RobolectricTestRunner.class)
public class TransferExample {

	/**
	 * Largest number of file bytes per PartedFileContent.
	 */
	private static final int CHUNK_SIZE = 1024;

	@Test
	public void sendFile() throws Exception {
		// Fails at once with a hint when the property is not set.
		File file = new File(Objects.requireNonNull(System.getProperty("example.file"), "set -Dexample.file=PATH"));
		IWifiDirectCallback wifiDirect = IWifiDirectCallback.Stub.asInterface(new RemoteBinder(new IWifiDirectCallback.Stub() {
			@Override
			public void onPeersChanged(List<Peer> peers) {
				for (Peer peer : peers) {
					System.out.println("peer: " + peer.getName() + " " + peer.getAddress());
				}
			}

			@Override
			public void onMessageReceived(Message message) {
				Serializable content = message.getContent();
				// Other content types print nothing.
				if (content instanceof PartedFileContent) {
					PartedFileContent part = (PartedFileContent) content;
					System.out.println("message from " + message.getSender() + ": file " + part.getFileID() + ", part of " + part.getData().length + " bytes");
				} else if (content instanceof EndFileContent) {
					System.out.println("message from " + message.getSender() + ": file " + ((EndFileContent) content).getFileID() + ", end");
				}
			}

			@Override
			public void comein(MinimalMessage minimalMessage) {
				System.out.println("came in: " + minimalMessage.getSender());
			}

			@Override
			public void goout(MinimalMessage minimalMessage) {
				System.out.println("went out: " + minimalMessage.getSender());
			}
		}));
		ITransferCallback transfer = ITransferCallback.Stub.asInterface(new RemoteBinder(new ITransferCallback.Stub() {
			@Override
			public void onProgress(int value) {
				System.out.println("progress: " + value + "%");
			}

			@Override
			public void onCancelled() {
				System.out.println("cancelled");
			}

			@Override
			public void onCompleted() {
				System.out.println("completed");
			}
		}));

		Peer sender = new Peer("sender", "02:00:00:00:00:01");
		wifiDirect.onPeersChanged(Arrays.asList(sender, new Peer("receiver", "02:00:00:00:00:02")));
		wifiDirect.comein(new MinimalMessage(sender.getAddress()));
		long fileID = 1;
		long sent = 0;
		byte[] buf = new byte[CHUNK_SIZE];
		try (InputStream in = new FileInputStream(file)) {
			int size;
			// Stops when read returns -1 at the end of the file. buf is refilled on each turn,
			// which is harmless because PartedFileContent keeps a copy of the first size bytes.
			while ((size = in.read(buf)) > 0) {
				wifiDirect.onMessageReceived(new Message(sender.getAddress(), new PartedFileContent(fileID, buf, size)));
				sent += size;
				// Multiplies in long before dividing: for a 2500-byte file the running sums 1024,
				// 2048 and 2500 give 40, 81 and 100. An empty file never enters the loop, so this
				// division never runs with zero.
				transfer.onProgress((int) (sent * 100 / file.length()));
			}
		}
		// Sent only after the last chunk, with the same fileID, to mark the file as finished.
		wifiDirect.onMessageReceived(new Message(sender.getAddress(), new EndFileContent(fileID)));
		transfer.onCompleted();
		wifiDirect.goout(new MinimalMessage(sender.getAddress()));
	}
}
