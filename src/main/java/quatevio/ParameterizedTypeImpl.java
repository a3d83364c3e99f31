/*
 * Holds a generic type such as List<String> as a value: the constructor checks the owner against
 * the raw class and rejects null or primitive arguments. Equality is delegated to TypeUtil, so an
 * instance can equal any other ParameterizedType implementation.
 */
package quatevio;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType {

    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        // An owner type must be given exactly when the raw type is a nested class.
        if (rawType instanceof Class<?>
                && (ownerType == null) != (((Class<?>) rawType).getEnclosingClass() == null)) {
            throw new IllegalArgumentException();
        }

        for (Type typeArgument : typeArguments) {
            Objects.requireNonNull(typeArgument, "typeArgument == null");
            TypeUtil.checkNotPrimitive(typeArgument);
        }

        this.ownerType = ownerType;
        this.rawType = rawType;
        // Copied so later changes to the caller's array do not alter this type or its hash code.
        this.typeArguments = typeArguments.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParameterizedType
                && TypeUtil.typesEqual(this, (ParameterizedType) other);
    }

    @Override public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override public Type getOwnerType() {
        return ownerType;
    }

    @Override public Type getRawType() {
        return rawType;
    }

    @Override
    public int hashCode() {
        // Combines all three parts by XOR; a null owner contributes 0.
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ (ownerType != null ? ownerType.hashCode() : 0);
    }

    @Override
    public String toString() {
        if (typeArguments.length == 0) return TypeUtil.typeToString(rawType);
        // The capacity allows 30 characters per type name, e.g. 90 for a raw type with two
        // arguments.
        StringBuilder result = new StringBuilder((1 + typeArguments.length) * 30);
        result.append(TypeUtil.typeToString(rawType));
        result.append("<").append(TypeUtil.typeToString(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; i++) {
            result.append(", ").append(TypeUtil.typeToString(typeArguments[i]));
        }
        return result.append(">").toString();
    }
}
