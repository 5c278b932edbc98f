// Stands in for the appcompat library's ActionBarActivity under its short name e; the members are in ac.
package android.support.v7.a;

public class e extends ac {
}
