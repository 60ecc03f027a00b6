/*
 * Immutable pair of classes that records a mapping and performs no conversion itself.
 */
package mappings;

/** One registered conversion: values of class from can be turned into class to. */
public final class TypeMapping {
    public final Class from;
    public final Class to;

    public TypeMapping(Class from, Class to) {
        this.from = from;
        this.to = to;
    }
}
