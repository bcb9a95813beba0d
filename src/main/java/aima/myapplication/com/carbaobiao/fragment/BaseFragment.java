/*
 * Base class for the app's fragments. onAttach requires the host activity to implement
 * ResultCallback and keeps it as listener. onCreate stores the host activity in context, and
 * onCreateView prepares a long toast with empty text for later reuse. Subclasses read context, so
 * they can use it only from onCreate onward.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.callback.ResultCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    protected ResultCallback listener;
    protected Context context;
    protected Toast toast;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null or finishing activity skips the cast, which leaves listener null.
        if (activity != null && !activity.isFinishing()) {
            try {
                listener = (ResultCallback) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnFragmentListener");
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        context = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle bundle) {
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        return super.onCreateView(inflater, container, bundle);
    }
}
