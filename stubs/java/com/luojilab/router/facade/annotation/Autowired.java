// Stand-in for the luojilab DDComponent router annotation Autowired (com.luojilab.router.facade.annotation, not
// served): marks a field that the generated X$$Router$$Autowired class fills from the intent.
package com.luojilab.router.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
    String name() default "";

    String desc() default "";
}
