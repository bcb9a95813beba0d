/*
 * Dialog button listener that opens location settings through HomePageFragment, passing the
 * fragment's activity; it ignores which button was pressed.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.content.DialogInterface;

class HomePageDialogClickListener implements DialogInterface.OnClickListener {
  final HomePageFragment fragment;

  HomePageDialogClickListener(HomePageFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int w) {
    fragment.openLocationSettings(fragment.getActivity());
  }
}
