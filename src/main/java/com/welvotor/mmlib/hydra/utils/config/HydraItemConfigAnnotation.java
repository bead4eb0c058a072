package com.welvotor.mmlib.hydra.utils.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Object配置解析注解
 *
 * 一个java类，如果要根据配置来创建对象，该类中的所有属性都需要使用这个注解来标注其对应的配置名称
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HydraItemConfigAnnotation {

    //配置名称,当前类里面必须不能含有重复的配置名称
    String name();

    //默认值
    String defaultValue() default "";
}
