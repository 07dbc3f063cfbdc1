/*
 * Converts one value of type T into a result of type R through its single method. It accepts a
 * lambda or a method reference.
 */
package app.util.functional;

@FunctionalInterface
public interface Mapper<T, R> {
    R apply(T t);
}
