/*
 * Orders Triple objects by their third value, putting "@" first, "#" last and all other keys in
 * String.compareTo order; a non-Triple argument fails with ClassCastException.
 */
package aima.myapplication.com.carbaobiao.utils;

import aima.myapplication.com.carbaobiao.model.Triple;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    public int compareSortKeys(Triple o1, Triple o2) {
        // ui排列序号：英文字母#
        if (o1.getThird().equals(o2.getThird())) {
            return 0;
        } else if (o1.getThird().equals("@")
                || o2.getThird().equals("#")) {
            return -1;
        } else if (o1.getThird().equals("#")
                || o2.getThird().equals("@")) {
            return 1;
        } else {
            return o1.getThird().compareTo(o2.getThird());
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSortKeys((Triple) lhs, (Triple) rhs);
    }
}
