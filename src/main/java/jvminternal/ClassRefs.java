/*
 * Wraps a Java class as a KotlinClassRef; each call makes a new wrapper.
 */
package jvminternal;

public final class ClassRefs {
    private ClassRefs() {}

    public static KotlinClassRef classOf(Class<?> jClass) { return new KotlinClassRef(jClass); }
}
