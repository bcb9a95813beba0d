/*
 * Replaces each selected image path with its compressed result, then signals the fragment's
 * handler.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.ImageUtils;

class CompressImagesTask implements Runnable {
    final FaultDeclareFragmnet fragment;

    CompressImagesTask(FaultDeclareFragmnet fragment) {
        this.fragment = fragment;
    }

    public void run() {
        for (int i = 0; i < fragment.selectedPaths.size(); i++) {
            fragment.selectedPaths.set(i, ImageUtils.compressImageFile(fragment.selectedPaths.get(i)));
        }
        // Sent only after the loop finishes, so every path has been replaced by then.
        fragment.handler.sendEmptyMessage(0);
    }
}
