/*
 * Rebuilds the fault fragment's picture row with a lone add button and empties the selected paths;
 * UploadImageCallback posts it two seconds after a failed upload.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DisplayUtils;

import android.widget.ImageView;
import android.widget.LinearLayout;

class ResetImageLayoutTask implements Runnable {
    final UploadImageCallback callback;

    ResetImageLayoutTask(UploadImageCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.fragment.linearLayout.removeAllViews();
        callback.fragment.addImageView = new ImageView(callback.fragment.context);
        // The add button keeps the id that ImagePickClickListener checks before opening the
        // picker.
        callback.fragment.addImageView.setId(R.id.action0);
        // Each square picture is a quarter of the screen width less 100 px; a 1080 px screen gives
        // (1080 - 100) / 4 = 245 px.
        callback.fragment.imageSize = (DisplayUtils.getDisplayMetrics(callback.fragment.context).widthPixels - 100) / 4;
        callback.fragment.layoutParams = new LinearLayout.LayoutParams(callback.fragment.imageSize, callback.fragment.imageSize);
        callback.fragment.layoutParams.setMargins(20, 10, 0, 0);
        callback.fragment.addImageView.setImageDrawable(callback.fragment.getResources().getDrawable(R.mipmap.addpicture2x));
        callback.fragment.addImageView.setLayoutParams(callback.fragment.layoutParams);
        callback.fragment.addImageView.setOnClickListener(new ImagePickClickListener(callback.fragment));
        callback.fragment.linearLayout.addView(callback.fragment.addImageView);
        // Only the paths are cleared here; pictureName and the description keep their values.
        callback.fragment.selectedPaths.clear();
    }
}
