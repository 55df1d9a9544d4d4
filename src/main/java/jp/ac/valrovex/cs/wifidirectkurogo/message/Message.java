/*
 * Adds a Serializable content to MinimalMessage and carries both through a Parcel, sender first
 * and content second.
 */
package jp.ac.valrovex.cs.wifidirectkurogo.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A message with content, such as a PartedFileContent chunk or an EndFileContent.
 */
public class Message extends MinimalMessage {

	private Serializable content;

	public Message(String sender, Serializable content) {
		super(sender);
		this.content = content;
	}

	public Serializable getContent() {
		return content;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after the sender from super, so createFromParcel must read the string before the
		// Serializable.
		dest.writeSerializable(content);
	}

	public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
		@Override
		public Message createFromParcel(Parcel in) {
			// Reads in the same order that writeToParcel wrote.
			return new Message(in.readString(), in.readSerializable());
		}

		@Override
		public Message[] newArray(int size) {
			return new Message[size];
		}
	};
}
