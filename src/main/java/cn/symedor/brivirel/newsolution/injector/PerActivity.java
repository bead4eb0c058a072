/*
 * Dagger scope annotation: bindings marked with it exist once per component annotated with it.
 */
package cn.symedor.brivirel.newsolution.injector;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
