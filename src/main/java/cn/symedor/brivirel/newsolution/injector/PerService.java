/*
 * Dagger scope annotation, kept at runtime, that BroadcastComponent declares as its scope.
 */
package cn.symedor.brivirel.newsolution.injector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
