/*
 * Subclasses must handle refresh; load-more is optional and does nothing unless overridden.
 */
package aima.myapplication.com.carbaobiao.utils.refresh;

/**
 * Told when the list is pulled down (refresh) or, with load-more on, pulled up (load more).
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout layout);

    public void onRefreshLoadMore(MaterialRefreshLayout layout) {
    }
}
