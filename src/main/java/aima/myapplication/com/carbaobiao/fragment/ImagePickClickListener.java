/*
 * Opens the multi-image picker from the add-picture button, passing the current selection so those
 * images start out chosen.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.imageselector.MultiImageSelectorActivity;

import android.content.Intent;
import android.view.View;

class ImagePickClickListener implements View.OnClickListener {
    final FaultDeclareFragmnet fragment;

    ImagePickClickListener(FaultDeclareFragmnet fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        System.out.println("点击了");
        // Only the add button carries this id, which the reset code assigns; clicks from other
        // views do nothing.
        if (v.getId() == R.id.action0) {
            fragment.intent = new Intent(fragment.context, MultiImageSelectorActivity.class);
            fragment.intent.putExtra("show_camera", true);
            fragment.intent.putExtra("max_select_count", 3);
            fragment.intent.putExtra("select_count_mode", 1);
            // A null or empty selection sends no default list, so the picker opens with nothing
            // chosen.
            if (fragment.selectedPaths != null && fragment.selectedPaths.size() > 0) {
                fragment.intent.putExtra("default_list", fragment.selectedPaths);
            }
            fragment.startActivityForResult(fragment.intent, 3);
        }
    }
}
