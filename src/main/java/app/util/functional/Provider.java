/*
 * Supplies a value of type T on each call to get, taking no input. It is usable as a lambda
 * target.
 */
package app.util.functional;

@FunctionalInterface
public interface Provider<T> {
    T get();
}
