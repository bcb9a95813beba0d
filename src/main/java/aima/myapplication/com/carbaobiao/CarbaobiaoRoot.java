/*
 * Empty final class with no members or behavior, placed at the package root.
 */
package aima.myapplication.com.carbaobiao;

public final class CarbaobiaoRoot {
}
