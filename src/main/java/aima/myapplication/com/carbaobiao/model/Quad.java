/*
 * Mutable holder of four strings with plain accessors, all starting as null. The fields have
 * package access, so other classes in this model package can read or write them without the
 * setters.
 */
package aima.myapplication.com.carbaobiao.model;

public class Quad {
    String first;
    String second;
    String third;
    String fourth;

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

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }
}
