/*
 * Orders ItemInfo entries by ascending position: the result is negative when lhs has the smaller
 * position and zero when both are equal.
 */
package aima.myapplication.com.carbaobiao.utils;

import java.util.Comparator;

final class SortByPositionComparator implements Comparator<ItemInfo> {
    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
