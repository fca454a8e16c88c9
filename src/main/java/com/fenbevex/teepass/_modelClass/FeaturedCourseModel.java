/*
 * Declares an empty class with no fields, methods or annotations.
 */
package com.fenbevex.teepass._modelClass;

public class FeaturedCourseModel {
}
