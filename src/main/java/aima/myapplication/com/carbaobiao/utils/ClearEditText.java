/*
 * Extends EditText with a clear button in the right compound-drawable slot. The icon shows only
 * while the field has focus and holds text, and an ACTION_UP touch inside the icon's horizontal
 * span empties the field. init registers the view as its own focus listener and text watcher, so
 * focus changes and edits both drive setClearIconVisible, which swaps the right drawable and keeps
 * the other three.
 */
package aima.myapplication.com.carbaobiao.utils;

import aima.myapplication.com.carbaobiao.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Kept even while hidden, so setClearIconVisible can put the same instance back.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the normal EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearDrawable = getCompoundDrawables()[2];    //获取右侧的drawable
        if (clearDrawable == null) {
            // Falls back to a bundled mipmap when no right drawable was set in XML.
            clearDrawable = getResources().getDrawable(R.mipmap.emotionstore_progresscancelbtn);
        }
        // setCompoundDrawables, unlike the IntrinsicBounds variant, draws nothing without bounds,
        // so they are set here once to the icon's natural size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // Registering itself replaces any earlier focus listener; a later setOnFocusChangeListener
        // call would in turn stop focus from toggling the icon.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Index 0 to 3 is left, top, right, bottom, so only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area runs from the right padding edge back by the icon width; for
                // example, width 400, paddingRight 20 and icon 48 accept x between 332 and 380,
                // and y is not checked.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Emptying the text fires onTextChanged, which hides the icon again.
                    this.setText("");
                }
            }
        }
        // The event always reaches super, so cursor and focus handling still run after a clear.
        return super.onTouchEvent(event);
    }

}
