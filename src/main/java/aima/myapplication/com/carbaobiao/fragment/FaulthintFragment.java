/*
 * Builds a two-tab screen from a ViewPager fed by FaultPagerAdapter and a RadioGroup holding two
 * buttons. onCreateView inflates the layout, binds the views, and sets the adapter. It then gives
 * each button a bottom drawable and attaches a listener to the group and another to the pager,
 * each built with this fragment.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

public class FaulthintFragment extends BaseFragment{

    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.trade_pager)
    ViewPager viewPager;
    @Bind(R.id.rb0)
    RadioButton rb0;
    @Bind(R.id.rb1)
    RadioButton rb1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faulthint, null);
        // rg, viewPager, rb0 and rb1 stay null until this bind runs, so it must come before any
        // use of them.
        ButterKnife.bind(this,view);
        // The adapter uses the activity's fragment manager together with this fragment and the
        // inherited context field.
        FaultPagerAdapter faultPagerAdapter = new FaultPagerAdapter(this,getActivity().getSupportFragmentManager(),context);

        viewPager.setAdapter(faultPagerAdapter);

        Drawable plainDrawable= getResources().getDrawable(R.color.main_bottom_color);
        // setCompoundDrawables draws only within a drawable's bounds, so they are set here from
        // its minimum size.
        plainDrawable.setBounds(0, 0, plainDrawable.getMinimumWidth(), plainDrawable.getMinimumHeight());
        rb1.setCompoundDrawables(null,null,null,plainDrawable);
        Drawable stripeDrawable= getResources().getDrawable(R.mipmap.fatult_stripe);
        stripeDrawable.setBounds(0, 0, stripeDrawable.getMinimumWidth(), stripeDrawable.getMinimumHeight());

        // rb0 gets the stripe and rb1 the plain colour underneath.
        rb0.setCompoundDrawables(null,null,null,stripeDrawable);
        rg.setOnCheckedChangeListener(new TabCheckListener(this));
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        return view;
    }
}
