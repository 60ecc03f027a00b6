package binder;

/**
 * A holder whose item is bound into its container view.
 */
public interface ItemBinder {
}
