/*
 * Creator callbacks for ParcelableCompat: one rebuilds a ViewPager.SavedState from a Parcel with
 * the given ClassLoader, the other allocates typed SavedState arrays.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<ViewPager.SavedState> {
	@Override
	public ViewPager.SavedState createFromParcel(Parcel parcel,
												 ClassLoader loader) {
		return new ViewPager.SavedState(parcel, loader);
	}

	@Override
	public ViewPager.SavedState[] newArray(int size) {
		return new ViewPager.SavedState[size];
	}
}
