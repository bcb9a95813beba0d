/*
 * Click handler that QuitActivity$$ViewBinder attaches to QuitActivity's title_left view. The
 * binder argument is not kept; only the target activity is stored, and each accepted click calls
 * its title_left method.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener ignores repeat clicks until the main loop runs again, then calls
 * QuitActivity.title_left.
 */
class QuitTitleLeftClickListener extends DebouncingOnClickListener {
    final QuitActivity target;

    QuitTitleLeftClickListener(QuitActivity$$ViewBinder quitActivity$$ViewBinder, QuitActivity quitActivity) {
        this.target = quitActivity;
    }

    @Override
    public void doClick(View p0) {
        this.target.title_left();
    }
}
