package android.support.v4.media;

import diqualifier.ScopeQualifier;
import jvminternal.KotlinClassRef;

public final class a_2 {
    private a_2() {}

    // The mapping key of a type: its class name, the qualifier's value (empty without one) and the scope's
    public static String w(KotlinClassRef type, ScopeQualifier qualifier, ScopeQualifier scopeQualifier) {
        return type.jClass.getName() + ':' + (qualifier == null ? "" : qualifier.value) + ':' + scopeQualifier.value;
    }
}
