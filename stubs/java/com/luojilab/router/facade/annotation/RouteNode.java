// Stand-in for the luojilab DDComponent router annotation RouteNode (com.luojilab.router.facade.annotation, not
// served): the route path of an activity, collected into the generated com.luojilab.gen.router.*UiRouter.
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RouteNode {
    String path();

    String desc() default "";
}
