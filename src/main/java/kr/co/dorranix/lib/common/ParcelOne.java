/*
 * writeToParcel writes the map with writeMap, and the private constructor, reached through
 * CREATOR, reads it back with readHashMap, so the two must stay in step. The String class loader
 * is enough because keys and values are Strings.
 */
package kr.co.dorranix.lib.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Carries a voHM map through the saved instance state.
 */
public class ParcelOne implements Parcelable {

	public HashMap<String, String> map = new HashMap<String, String>();

	public ParcelOne() {
	}

	@SuppressWarnings("unchecked")
	private ParcelOne(Parcel in) {
		map = in.readHashMap(String.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(map);
	}

	public static final Parcelable.Creator<ParcelOne> CREATOR = new Parcelable.Creator<ParcelOne>() {
		public ParcelOne createFromParcel(Parcel in) {
			return new ParcelOne(in);
		}

		public ParcelOne[] newArray(int size) {
			return new ParcelOne[size];
		}
	};
}
