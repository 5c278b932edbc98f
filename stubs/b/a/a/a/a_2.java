// Stands in for Calligraphy's CalligraphyConfig (obfuscated b.a.a.a.a_2): the default font path and the view attribute naming a font.
package b.a.a.a;

public class a_2 {

    private static a_2 defaultConfig;

    final boolean fontSet;
    final String fontPath;
    final int attrId;

    a_2(boolean fontSet, String fontPath, int attrId) {
        this.fontSet = fontSet;
        this.fontPath = fontPath;
        this.attrId = attrId;
    }

    /** Makes this the config that c applies. */
    public static void a(a_2 config) {
        defaultConfig = config;
    }

    static a_2 get() {
        return defaultConfig;
    }
}
