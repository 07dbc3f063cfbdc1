/*
 * A generic single-method predicate that answers true or false for one value of type T, usable as
 * a lambda target.
 */
package app.util.functional;

@FunctionalInterface
public interface Condition<T> {
    boolean test(T t);
}
