/*
 * Fluent builder whose setters only store values and return this. create assembles a new Dialog
 * from a title TextView, the content view if one is set, and a row holding the cancel and confirm
 * buttons. Each button goes through a DialogButtonClickListener, which runs its listener with the
 * content view and then dismisses.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A titled dialog around a content view with a confirm and a cancel button.
 */
public class DialogBuilder {
    private final Context context;
    private View contentView;
    private ViewInitCallback initCallback;
    private String title;
    private DialogActionListener positiveListener;
    private DialogActionListener negativeListener;
    /**
     * create applies this as the root's layout width; the height always wraps the content.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setLayout(int layoutId) {
        // The layout is inflated with no parent, so its root's own layout_ attributes are not
        // applied.
        return setView(LayoutInflater.from(context).inflate(layoutId, null));
    }

    public DialogBuilder setView(View view) {
        this.contentView = view;
        return this;
    }

    public DialogBuilder setViewInitCallback(ViewInitCallback callback) {
        this.initCallback = callback;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setPositiveListener(DialogActionListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeListener(DialogActionListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public Dialog create() {
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        // The init callback runs only when a content view exists, and only after that view is
        // attached to the root.
        if (contentView != null) {
            // addView needs contentView to have no parent, so a second create with the same view
            // throws IllegalStateException.
            root.addView(contentView);
            if (initCallback != null) {
                initCallback.onInit(contentView);
            }
        }
        LinearLayout buttons = new LinearLayout(context);
        // Cancel is added first, so it sits left of confirm. A null listener still gives a button
        // that only closes the dialog.
        buttons.addView(button(dialog, "取消", negativeListener));
        buttons.addView(button(dialog, "确定", positiveListener));
        root.addView(buttons);
        dialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    private Button button(Dialog dialog, String text, DialogActionListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new DialogButtonClickListener(dialog, listener, contentView));
        return button;
    }
}
