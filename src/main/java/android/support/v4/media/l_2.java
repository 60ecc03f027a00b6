package android.support.v4.media;

/**
 * Eight values kept together, a to h (a dialog's views, or one load's details).
 */
public final class l_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public l_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
