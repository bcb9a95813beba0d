/*
 * InputFilter for CarSettingActivity's address field; the owner it holds is never read in filter.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the address on one line.
 */
class CarSettingInputFilter implements InputFilter {
    final CarSettingActivity owner;

    CarSettingInputFilter(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        // Returning null accepts the inserted text as typed. Otherwise every newline is stripped,
        // so pasting "a\nb" inserts "ab".
        return text.indexOf('\n') < 0 ? null : text.replace("\n", "");
    }
}
