/*
 * Intercepts a vertical move once it passes the pull distance toward an end the child cannot
 * scroll past, then on release calls the listener once. refreshing and loadingMore block repeat
 * calls until finishRefresh or finishRefreshLoadMore clears them.
 */
package aima.myapplication.com.carbaobiao.utils.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps one list. Pulling down from its top starts a refresh; pulling up from its bottom starts a
 * load-more when that is on. Each stays running until its finish call.
 */
public class MaterialRefreshLayout extends FrameLayout {
    /**
     * Travel in raw pixels, not scaled for density, that a pull must exceed.
     */
    private static final float PULL_DISTANCE = 60;

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            // Takes over only for a pull of more than 60 downward while the child is at its top,
            // or upward while it is at its bottom with load-more on; otherwise the list keeps
            // scrolling.
            return dy > PULL_DISTANCE && !content().canScrollVertically(-1)
                    || dy < -PULL_DISTANCE && loadMore && !content().canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Decided on release from the total travel: a 100 px pull down at the top starts a
            // refresh unless one is already running.
            float dy = event.getY() - downY;
            if (dy > PULL_DISTANCE && !refreshing && !content().canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (dy < -PULL_DISTANCE && loadMore && !loadingMore && !content().canScrollVertically(1)) {
                loadingMore = true;
                listener.onRefreshLoadMore(this);
            }
        }
        return true;
    }

    private View content() {
        // The first child is the list; with no child, the layout checks its own scrolling.
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
