/*
 * Serializable message that carries only a file ID and no data of its own.
 */
package jp.ac.valrovex.cs.wifidirectkurogo.message;

import java.io.Serializable;

public class EndFileContent implements Serializable {

	long fileID;

	public EndFileContent(long fileID){
		this.fileID = fileID;
	}

	public long getFileID(){
		return fileID;
	}
}
