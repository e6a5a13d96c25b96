package attributes;

// The key of a value in an AttributeStore
public final class AttributeId {
    public final String name;

    public AttributeId(String name) { this.name = name; }
}
