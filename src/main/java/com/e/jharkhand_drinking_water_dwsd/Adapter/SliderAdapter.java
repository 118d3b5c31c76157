/*
 * Declares an empty class with no fields or methods.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

public class SliderAdapter {
}
