/*
 * Binds the four views of one car list row into an ActiveSignAdapter.ViewHolder, and releases them
 * again. bind looks up each required view by its layout id and casts it to the field's type.
 * unbind sets every field back to null so the holder no longer references the row.
 */
package aima.myapplication.com.carbaobiao.adapter;

import aima.myapplication.com.carbaobiao.R;

import butterknife.ButterKnife;

public class ActiveSignAdapter$ViewHolder$$ViewBinder<T extends ActiveSignAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the target field, so a lookup that fails reports which
        // field could not be bound.
        target.mCarNameList = finder.castView(finder.findRequiredView(source, R.id.car_name_list, "field 'mCarNameList'"), R.id.car_name_list, "field 'mCarNameList'");
        target.mImeiList = finder.castView(finder.findRequiredView(source, R.id.imei_list, "field 'mImeiList'"), R.id.imei_list, "field 'mImeiList'");
        target.mImageList = finder.castView(finder.findRequiredView(source, R.id.image_list, "field 'mImageList'"), R.id.image_list, "field 'mImageList'");
        target.mimeiName = finder.castView(finder.findRequiredView(source,R.id.imei_name,"field 'mimeiName'"),R.id.imei_name,"field 'mimeiName'");
    }

    /**
     * After this runs the holder's fields are null, so the holder must be bound again before
     * getView uses it.
     */
    @Override
    public void unbind(T target) {
        target.mCarNameList = null;
        target.mImeiList = null;
        target.mImageList = null;
        target.mimeiName=null;
    }
}
