/*
 * Routes a debounced click to InstructionsActivity.title_left(). The ButterKnife debouncing base
 * class ignores clicks that follow the previous one too quickly.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class BackClickListener extends DebouncingOnClickListener {
        final InstructionsActivity$$ViewBinder binder;
        final InstructionsActivity target;

        BackClickListener(InstructionsActivity$$ViewBinder binder, InstructionsActivity target) {
            super();
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view){
            target.title_left();
        }
    }
