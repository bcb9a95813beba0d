/*
 * Mutable holder of two strings. Its fields have package access, so same-package code can bypass
 * the accessors.
 */
package aima.myapplication.com.carbaobiao.model;

public class Pair {
    String first;
    String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
