/*
 * ButterKnife binder for the fault-declaration fragment. bind finds each required view by id in
 * the inflated layout, casts it into the fragment's package-private field, and attaches the submit
 * click listener to the apply button. unbind nulls the same fields so the fragment stops
 * referencing the views. findRequiredView fails when an id is absent, so the layout must contain
 * every id listed here.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife;

public class FaultDeclareFragmnet$$ViewBinder<T extends FaultDeclareFragmnet> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.phone2xText, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone2xText, "field 'mPhone'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.descript, "field 'descript'");
        target.descript = finder.castView(view, R.id.descript, "field 'descript'");
        // This view's description names both a field and a method because it also receives a click
        // listener.
        view = finder.findRequiredView(source, R.id.apply, "field 'ly' and method 'setData'");
        target.applyButton = finder.castView(view, R.id.apply, "field 'ly'");
        // Only the apply view gets a listener. The other views are bound as fields only.
        view.setOnClickListener(new SetDataClickListener(this, target));
        target.linearLayout = finder.castView(finder.findRequiredView(source, R.id.image_layout, "field 'linearLayout'"), R.id.image_layout, "field 'linearLayout'");
        target.linearLayout1 = finder.castView(finder.findRequiredView(source, R.id.image_layout1, "field 'linearLayout1'"), R.id.image_layout1, "field 'linearLayout1'");
        target.mAddress2x = finder.castView(finder.findRequiredView(source, R.id.address2x, "field 'mAddress2x'"), R.id.address2x, "field 'mAddress2x'");
    }

    /**
     * Clears the field references only. The click listener set in bind stays attached to the view.
     */
    @Override public void unbind(T target) {
        target.mPhone = null;
        target.mAddress = null;
        target.descript = null;
        target.applyButton = null;
        target.linearLayout = null;
        target.linearLayout1 = null;
        target.mAddress2x = null;
    }
}
