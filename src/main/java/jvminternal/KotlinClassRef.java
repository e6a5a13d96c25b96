package jvminternal;

// A reference to a class, as a definition's primary or secondary type
public final class KotlinClassRef {
    public final Class<?> jClass;

    KotlinClassRef(Class<?> jClass) { this.jClass = jClass; }
}
