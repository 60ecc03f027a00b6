package pathutils;

/** The shared trim helper; the trimming itself is Lottie's (PathBuilders.applyTrim). */
public final class PathHelper {
}
