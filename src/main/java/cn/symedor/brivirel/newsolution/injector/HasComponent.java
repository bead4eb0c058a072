/*
 * Lets a class hand out a component object of type parameter T.
 */
package cn.symedor.brivirel.newsolution.injector;

public interface HasComponent<T> {
    T getComponent();
}
