/*
 * RecordHelper for JVMs without record support: isRecord returns false for every class, and the
 * other three methods always throw UnsupportedOperationException.
 */
package app.reflect;

import reflection.RecordHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 用于不支持 Record 的 JVM 的反射实现，Record 相关操作均不可调用
 */
public final class RecordUnsupportedReflection extends RecordHelper {
    /**
     * With no class reported as a record, a caller that checks isRecord first never reaches the
     * throwing methods.
     */
    @Override
    public boolean isRecord(Class clazz) {
        return false;
    }

    @Override
    public String[] getRecordComponentNames(Class clazz) {
        throw new UnsupportedOperationException(
                "Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public Constructor getCanonicalConstructor(Class clazz) {
        throw new UnsupportedOperationException(
                "Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public Method getAccessor(Class clazz, Field field) {
        throw new UnsupportedOperationException(
                "Records are not supported on this JVM, this method should not be called");
    }
}
