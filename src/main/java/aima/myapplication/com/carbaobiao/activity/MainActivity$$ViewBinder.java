/*
 * Wires MainActivity's views to its fields and click handlers: bind looks up each id in the source
 * view, stores the pager and the four tab views, and attaches one listener per tab, while unbind
 * clears only the two fields.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the quoted text only names
        // the target in that failure message.
        view = finder.findRequiredView(source, R.id.content, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.content, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.main, "method 'mainPage'");
        view.setOnClickListener(new MainPageClickListener(this, target));

        view = finder.findRequiredView(source, R.id.matching, "method 'center'");
        view.setOnClickListener(new CenterClickListener(this, target));

        view = finder.findRequiredView(source, R.id.test, "method 'category'");
        view.setOnClickListener(new CategoryClickListener(this, target));

        view = finder.findRequiredView(source, R.id.setting, "method 'managment'");
        view.setOnClickListener(new ManagementClickListener(this, target));

        // The four tab ids are looked up a second time here; list order main, matching, test,
        // setting matches pages 0 to 3 used by the click methods.
        target.tabViews = ButterKnife.Finder.listOf(
                finder.findRequiredView(source, R.id.main, "field 'tabViews'"),
                finder.findRequiredView(source, R.id.matching, "field 'tabViews'"),
                finder.findRequiredView(source, R.id.test, "field 'tabViews'"),
                finder.findRequiredView(source, R.id.setting, "field 'tabViews'"));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners attached in bind stay on the views.
        target.viewPager = null;

        target.tabViews = null;
    }
}
