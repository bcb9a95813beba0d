package aima.myapplication.com.carbaobiao.utils;

/**
 * An empty package-private interface with no methods to implement.
 */
interface DecorView {}
