/*
 * CombinedContext.fold calls apply once per element.
 */
package app.functions;

/**
 * A step of a fold: the accumulated value and the next element give the new accumulated value.
 */
public interface FoldOperation {
    Object apply(Object accumulated, Object element);
}
