/*
 * Serializable message pairing a file ID with a copied chunk of bytes.
 */
package jp.ac.valrovex.cs.wifidirectkurogo.message;

import android.util.Log;

import java.io.Serializable;

public class PartedFileContent implements Serializable {
	private long fileID;
	private byte[] data;
	
	public PartedFileContent(long fileID, byte[] buf,int size) {
		this.fileID = fileID;
		// A null buf leaves data null.
		if (buf != null) {
			// Copies only the first size bytes, detached from buf.
			data = new byte[size];
			System.arraycopy(buf, 0, data, 0, size);
			Log.d("PartedFileContent"," data.length = " + data.length);
		}
	}
	
	public long getFileID() {
		return fileID;
	}

	public byte[] getData() {
		return data;
	}
	
	
}
