package com.welvotor.mmlib.mmutils.anewhttp.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds generic types for Gson at run time, e.g.
 * newInstance(ReponseBean.class).addTypeParam(User.class).build() gives ReponseBean&lt;User&gt;.
 * Type parameters are taken in declaration order.
 */
public class TypeBuilder {

    private final Class<?> rawType;
    private final List<Type> typeParams = new ArrayList<>();

    private TypeBuilder(Class<?> rawType) {
        this.rawType = rawType;
    }

    public static TypeBuilder newInstance(Class<?> rawType) {
        return new TypeBuilder(rawType);
    }

    public TypeBuilder addTypeParam(Type type) {
        typeParams.add(type);
        return this;
    }

    /**
     * Adds "? extends cls" as the next type parameter.
     */
    public TypeBuilder addTypeParamExtends(Class<?> cls) {
        typeParams.add(new WildcardTypeImpl(cls));
        return this;
    }

    public Type build() {
        if (typeParams.isEmpty()) {
            return rawType;
        }
        return new ParameterizedTypeImpl(rawType, typeParams.toArray(new Type[0]));
    }

    private static final class ParameterizedTypeImpl implements ParameterizedType {
        private final Class<?> raw;
        private final Type[] args;

        ParameterizedTypeImpl(Class<?> raw, Type[] args) {
            this.raw = raw;
            this.args = args;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }


        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(raw.getName()).append('<');
            for (int i = 0; i < args.length; i++) {
                sb.append(i == 0 ? "" : ", ").append(args[i].getTypeName());
            }
            return sb.append('>').toString();
        }
    }

    private static final class WildcardTypeImpl implements WildcardType {
        private final Type upperBound;

        WildcardTypeImpl(Type upperBound) {
            this.upperBound = upperBound;
        }

        @Override
        public Type[] getUpperBounds() {
            return new Type[]{upperBound};
        }

        @Override
        public Type[] getLowerBounds() {
            return new Type[0];
        }


        @Override
        public String toString() {
            return "? extends " + upperBound.getTypeName();
        }
    }
}
