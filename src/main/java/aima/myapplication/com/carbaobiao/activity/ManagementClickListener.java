package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    /**
     * Routes a debounced click to MainActivity.managment(). The ButterKnife debouncing base class
     * ignores clicks that follow the previous one too quickly.
     */
    class ManagementClickListener extends DebouncingOnClickListener {
        final MainActivity$$ViewBinder binder;
        final MainActivity target;

        ManagementClickListener(MainActivity$$ViewBinder binder, MainActivity target) {
            super();
            this.binder = binder;
            this.target = target;
        }

        @Override
        public void doClick(View view){
            target.managment();
        }
    }
