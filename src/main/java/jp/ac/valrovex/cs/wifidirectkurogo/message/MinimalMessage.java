/*
 * Holds a sender string and moves it through a Parcel as one string, the base that Message extends
 * with content.
 */
package jp.ac.valrovex.cs.wifidirectkurogo.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The least a message carries: its sender's device address.
 */
public class MinimalMessage implements Parcelable {

	private String sender;

	public MinimalMessage(String sender) {
		this.sender = sender;
	}

	public String getSender() {
		return sender;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Message.writeToParcel calls this first, so the sender always leads its parcel.
		dest.writeString(sender);
	}

	public static final Parcelable.Creator<MinimalMessage> CREATOR = new Parcelable.Creator<MinimalMessage>() {
		@Override
		public MinimalMessage createFromParcel(Parcel in) {
			// Reads back the single string written above.
			return new MinimalMessage(in.readString());
		}

		@Override
		public MinimalMessage[] newArray(int size) {
			return new MinimalMessage[size];
		}
	};
}
