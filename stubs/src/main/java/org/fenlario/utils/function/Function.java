// Stand-in for the host: a one-argument function.
package org.fenlario.utils.function;

public interface Function<K, V> {
    K call(V arg);
}
