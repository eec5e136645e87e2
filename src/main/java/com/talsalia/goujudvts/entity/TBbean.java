package com.talsalia.goujudvts.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A Taobao goods handed to the search screen; nothing of it is read yet. */
public class TBbean implements Parcelable {
	public static final Creator<TBbean> CREATOR = new Creator<TBbean>() {
		@Override
		public TBbean createFromParcel(Parcel in) {
			return new TBbean();
		}

		@Override
		public TBbean[] newArray(int size) {
			return new TBbean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Nothing is written, so createFromParcel returns an empty TBbean; fields added must be
	 * written and read in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
