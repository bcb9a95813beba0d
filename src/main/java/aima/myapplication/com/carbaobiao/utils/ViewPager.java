/*
 * Each page lives as an ItemInfo in items, sorted by position and holding the adapter's object.
 * populate keeps that list to the window currentItem ± offscreenPageLimit, creating and destroying
 * pages through the adapter between startUpdate and finishUpdate. onLayout places page i at i ×
 * client width, so scrolling to i × width shows it. showPage animates with the Scroller, which
 * computeScroll advances each frame; touch drags scrollX directly and then settles through
 * showPage. A restore that arrives before an adapter waits in restoredItem until setAdapter.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * The main screen's pager: the adapter's pages side by side, the current one shown, the pages
 * within the off-screen limit of it kept alive. A swipe of a third of the width turns the page.
 */
public class ViewPager extends ViewGroup {
    /**
     * Puts items back in ascending position order after populate adds pages.
     */
    private static final Comparator<ItemInfo> COMPARATOR = new SortByPositionComparator();

    PagerAdapter adapter;
    /**
     * The selected page; showPage and dataSetChanged clamp it into the adapter's range.
     */
    int currentItem;
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    /**
     * Never below 1, so the neighbours on either side are built; a limit of 2 keeps up to five
     * pages.
     */
    private int offscreenPageLimit = 1;
    private OnPageChangeListener pageChangeListener;
    private PagerDataSetObserver observer;
    /**
     * The last state sent to the listener: 0 at first, 1 once a drag passes the slop, and 2 while
     * the scroller animates.
     */
    private int scrollState;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * X at touch down; it is measured against both the slop and the page-turn distance.
     */
    private float downX;
    /**
     * X at the previous move, so each move scrolls only by the change since then.
     */
    private float lastMotionX;
    private boolean dragging;
    /**
     * A page index restored before any adapter existed; -1 means none is waiting.
     */
    private int restoredItem = -1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new EaseOutQuintInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewCompat.setAccessibilityDelegate(this, new ViewPagerAccessibilityDelegate(this));
    }

    public void setAdapter(PagerAdapter newAdapter) {
        // Destroys every page of the old adapter inside one update batch, then returns to page 0.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                adapter.destroyItem(this, ii.position, ii.object);
            }
            adapter.finishUpdate(this);
            items.clear();
            currentItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            observer = new PagerDataSetObserver(this);
            adapter.registerDataSetObserver(observer);
            // Applies a restore that came before the adapter, capped at the last page; a restored
            // 7 with 5 pages shows page 4.
            if (restoredItem >= 0) {
                currentItem = Math.min(restoredItem, adapter.getCount() - 1);
                restoredItem = -1;
            }
            populate();
        }
    }

    public void setOffscreenPageLimit(int limit) {
        // Values below 1 become 1, and the pager repopulates so the window changes at once.
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setCurrentItem(int item) {
        showPage(item, true);
    }

    public void showPage(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Clamps into range: asking for 9 with 4 pages gives 3, and asking for −2 gives 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        // Page i sits at x = i × client width, so page 2 on a 1080-wide pager scrolls to 2160.
        int destX = getClientWidth() * item;
        // Animates only once the pager has been measured; with width 0 it jumps instead, and
        // onLayout aligns the scroll later.
        if (smoothScroll && getClientWidth() > 0) {
            setScrollState(2);
            // Runs a 600 ms ease-out from the present scroll to the target page; computeScroll
            // applies each step.
            scroller.startScroll(getScrollX(), 0, destX - getScrollX(), 0, 600);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            scroller.abortAnimation();
            scrollTo(destX, 0);
        }
        // onPageSelected is sent only when the index really changed, after the move has started.
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
        }
    }

    void setScrollState(int state) {
        // A repeated state is not reported again.
        if (scrollState != state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Creates the pages within the off-screen limit of the current one and destroys the rest.
     */
    void populate() {
        if (adapter == null) {
            return;
        }
        // Window example: current 3, limit 1 and 6 pages give start 2 and end 4. Pages outside the
        // window are destroyed first, then missing pages inside it are instantiated.
        adapter.startUpdate(this);
        int start = Math.max(0, currentItem - offscreenPageLimit);
        int end = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < start || ii.position > end) {
                adapter.destroyItem(this, ii.position, ii.object);
                it.remove();
            }
        }
        for (int position = start; position <= end; position++) {
            if (infoForPosition(position) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = position;
                ii.object = adapter.instantiateItem(this, position);
                ii.widthFactor = adapter.getPageWidth(position);
                items.add(ii);
            }
        }
        // New pages were appended at the end, so the list is sorted again to keep position order.
        Collections.sort(items, COMPARATOR);
        ItemInfo current = infoForPosition(currentItem);
        if (current != null) {
            // Tells the adapter which object is the current page.
            adapter.setPrimaryItem(this, currentItem, current.object);
        }
        adapter.finishUpdate(this);
        // Records each page child's index in its layout params; decor children and unmatched views
        // are left as they are.
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            ItemInfo ii = infoForChild(getChildAt(i));
            if (!lp.isDecor && ii != null) {
                lp.position = ii.position;
            }
        }
        // Added or removed children need a new measure and layout to be placed.
        requestLayout();
    }

    /**
     * The adapter's data changed: pages it no longer has go, the current page stays in range.
     */
    void dataSetChanged() {
        // Asks the adapter where each held object went: POSITION_NONE destroys it,
        // POSITION_UNCHANGED keeps its index, and any other value becomes its new index.
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            int newPosition = adapter.getItemPosition(ii.object);
            if (newPosition == PagerAdapter.POSITION_NONE) {
                adapter.destroyItem(this, ii.position, ii.object);
                it.remove();
            } else if (newPosition != PagerAdapter.POSITION_UNCHANGED) {
                ii.position = newPosition;
            }
        }
        // Clamps the current page in case the count shrank, so current 5 with 3 pages left becomes
        // 2; the window is then rebuilt.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
        populate();
    }

    /**
     * A linear scan; after populate, items holds at most 2 × limit + 1 entries.
     */
    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Matches a child view to its page through the adapter's isViewFromObject; returns null when
     * no held object owns the view.
     */
    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /**
     * The width inside the padding; one page is this wide, and page scroll offsets are multiples
     * of it.
     */
    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Params of any other type are replaced by this pager's full-size LayoutParams, and
        // DecorView children are flagged as decor.
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        ((LayoutParams) params).isDecor |= child instanceof DecorView;
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent allows, then measures every child exactly to the padded area,
        // so each page is one page wide.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getClientWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getClientWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            // Page children start at position × width, so page 2 starts two widths in; decor and
            // unmatched children stay at the left padding.
            int left = getPaddingLeft() + (ii == null || ((LayoutParams) child.getLayoutParams()).isDecor ? 0 : ii.position * width);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // When no animation is running, snaps the scroll to the current page, which also realigns
        // it after a size change.
        if (scroller.isFinished()) {
            scrollTo(currentItem * width, 0);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves scrollX to the scroller's value, reports the offset and asks for
        // another frame; once the scroller is done, a posted runnable deals with a state still
        // left at 2.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            pageScrolled(scroller.getCurrX());
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (scrollState == 2) {
            post(new ScrollStateResetRunnable(this));
        }
    }

    private void pageScrolled(int x) {
        int width = getClientWidth();
        if (pageChangeListener != null && width > 0) {
            // Splits x into a page and a remainder: x 1620 on width 1080 gives page 1, fraction
            // 0.5 and 540 pixels.
            int position = x / width;
            pageChangeListener.onPageScrolled(position, (x - position * width) / (float) width, x - position * width);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // A negative direction asks whether an earlier page exists; a positive one asks whether a
        // later page exists.
        return adapter != null && (direction < 0 ? currentItem > 0 : currentItem < adapter.getCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture from children only after the finger moves more than the touch slop
        // from the down point; until then, taps reach the page.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastMotionX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            setScrollState(1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolls against the finger by the change since the last move, held between 0 and
                // the last page's offset.
                int maxX = getClientWidth() * (adapter.getCount() - 1);
                scrollTo((int) Math.max(0, Math.min(maxX, getScrollX() + lastMotionX - ev.getX())), 0);
                lastMotionX = ev.getX();
                pageScrolled(getScrollX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A page turns only after a swipe of a third of the width: on a 1080-wide pager,
                // 400 px to the left goes to the next page while 300 px springs back. showPage
                // clamps turns past either end.
                float moved = ev.getX() - downX;
                int page = currentItem;
                if (moved < -getClientWidth() / 3f) {
                    page++;
                } else if (moved > getClientWidth() / 3f) {
                    page--;
                }
                dragging = false;
                showPage(page, true);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Stores the page index and the adapter's own state alongside the view's state.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = currentItem;
        if (adapter != null) {
            state.adapterState = adapter.saveState();
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // With an adapter present, restores its state and jumps without animation; otherwise the
        // index is held for setAdapter.
        if (adapter != null) {
            adapter.restoreState(saved.adapterState, saved.loader);
            showPage(saved.position, false);
        } else {
            restoredItem = saved.position;
        }
    }

    /**
     * Every child gets this pager's full-size LayoutParams, whatever params were passed in.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams();
    }

    /**
     * isDecor marks children that are not pages; position is the page index that populate records.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isDecor;
        int position;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }
    }

    /**
     * The current page and the adapter's own state.
     */
    public static class SavedState extends AbsSavedState {
        /**
         * ParcelableCompat passes the class loader to the reading constructor.
         */
        public static final Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Falls back to this class's loader when none is given, so the adapter state can still
            // be read.
            this.loader = loader == null ? getClass().getClassLoader() : loader;
            position = in.readInt();
            adapterState = in.readParcelable(this.loader);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The write order must match the read order in the Parcel constructor: position first,
            // then adapter state.
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }
    }
}
