/*
 * Stand-in for the Amap SDK (not served by any registry here): only the members the app calls.
 */
package com.amap.api.services.weather;

/**
 * Empty here, unlike Amap's result, which carries the forecast.
 */
public class LocalWeatherForecastResult {
}
