/*
 * Carries a peer's name and address through a Parcel as two strings in that fixed order.
 */
package jp.ac.valrovex.cs.wifidirectkurogo.peer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Wi-Fi Direct peer as a peer list shows it: the device's name and its device address.
 */
public class Peer implements Parcelable {

	private String name;
	private String address;

	public Peer(String name, String address) {
		this.name = name;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		// Address goes second; swapping these lines without swapping the reads below would trade
		// name and address.
		dest.writeString(address);
	}

	public static final Parcelable.Creator<Peer> CREATOR = new Parcelable.Creator<Peer>() {
		@Override
		public Peer createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the first string read becomes the name.
			return new Peer(in.readString(), in.readString());
		}

		@Override
		public Peer[] newArray(int size) {
			return new Peer[size];
		}
	};
}
