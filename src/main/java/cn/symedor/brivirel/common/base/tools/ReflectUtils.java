package cn.symedor.brivirel.common.base.tools;

import cn.symedor.brivirel.common.service.http.HttpResponseHandler;

import com.alrilin.shinelibrary.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers for the legacy http proxy: the reply handler and the call back into the
 * requesting screen.
 */
public class ReflectUtils {

    public static HttpResponseHandler constructHttpResponse(Object context, Class<?> resultCls, String refreshMethod) {
        return new HttpResponseHandler(context, resultCls, refreshMethod);
    }

    /**
     * Calls target.methodName(data), where the method is declared with one parameter of paramType
     * on the target's class or a superclass, whatever its visibility. Data of another type (the
     * reply handler hands error replies over as BaseBean) is carried into paramType through its
     * JSON form, so the method gets the reply's status and info. A missing method or an exception
     * thrown by the method comes back as a RuntimeException.
     */
    public static void invokeMethod(Object target, String methodName, Object data, Class<?> paramType) {
        Method method = findMethod(target.getClass(), methodName, paramType);
        if (method == null) {
            throw new RuntimeException("no method " + methodName + "(" + paramType.getName() + ") in "
                    + target.getClass().getName());
        }
        try {
            if (data != null && !paramType.isInstance(data)) {
                data = JsonUtils.parserJSONObject(new JSONObject(GsonUtils.toJson(data)), paramType);
            }
            method.setAccessible(true);
            method.invoke(target, data);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getTargetException());
        } catch (IllegalAccessException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static Method findMethod(Class<?> cls, String methodName, Class<?> paramType) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(methodName, paramType);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
