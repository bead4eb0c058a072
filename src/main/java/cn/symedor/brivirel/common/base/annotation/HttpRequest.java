package cn.symedor.brivirel.common.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes one legacy IHttpService call for HttpProxyInvocation: the form keys for the arguments
 * after the caller, the class the reply is parsed into, and the caller's method that receives it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HttpRequest {

    String[] arguments();

    Class<?> resultClass();

    String refreshMethod();
}
