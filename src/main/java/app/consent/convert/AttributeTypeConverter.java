/*
 * Declares an empty final class with no fields or methods of its own.
 */
package app.consent.convert;

public final class AttributeTypeConverter {}
