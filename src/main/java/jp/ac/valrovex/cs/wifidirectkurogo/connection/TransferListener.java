/*
 * Callbacks that report a transfer's percentage progress, then its completion or cancellation.
 */
package jp.ac.valrovex.cs.wifidirectkurogo.connection;

public interface TransferListener {
	void onProgress(int percent);
	void onCompleted();
	void onCancelled();
}
