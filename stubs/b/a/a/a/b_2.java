// Stands in for Calligraphy's CalligraphyConfig.Builder (obfuscated b.a.a.a.b_2).
package b.a.a.a;

public class b_2 {

    /** Whether a default font is set. */
    public boolean d;
    /** The default font's asset path. */
    public String e;
    /** The attribute a view names its own font path with. */
    public int c;

    public a_2 a() {
        return new a_2(d, e, c);
    }
}
