/*
 * ButterKnife binder for the fault record fragment. bind finds the list view and the refresh
 * layout by id and casts them into the fragment's fields, and unbind nulls them. A lookup fails if
 * either id is missing from the inflated layout.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife;

public class FaultRecordFragment$$ViewBinder<T extends FaultRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'materialRefreshLayout'");
        target.materialRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'materialRefreshLayout'");
    }

    @Override public void unbind(T target) {
        target.mListView = null;
        target.materialRefreshLayout = null;
    }
}
