/*
 * Parcelable holding a string a and an int request code b. writeToParcel writes a and then b, so
 * any reader of the parcel, including the CREATOR from b_2(1), must read them in that order.
 */
package androidx.fragment.app;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
class FragmentManager$LaunchedFragmentInfo implements Parcelable {
	public static final Creator<FragmentManager$LaunchedFragmentInfo> CREATOR = new b_2(1);
	public String a;
	public int b;

	public FragmentManager$LaunchedFragmentInfo(String who, int requestCode) {
		this.a = who;
		this.b = requestCode;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.a);
		parcel.writeInt(this.b);
	}

	@Override
	public final int describeContents() {
		// Returning 0 reports no special contents, such as file descriptors, in the parcel.
		return 0;
	}

	// The no-arg constructor leaves a null and b zero until they are assigned.
	public FragmentManager$LaunchedFragmentInfo() {
	}
}
