/*
 * Declares an empty class with no fields or methods.
 */
package com.fenledex.jj.service;

public class LocationService {
}
