/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.dimas.camerab.overall;

public class Preferences {
}
