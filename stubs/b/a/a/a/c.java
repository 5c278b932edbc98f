// Stands in for Calligraphy's CalligraphyContextWrapper (obfuscated b.a.a.a.c): its LayoutInflater gives each TextView it inflates the font its fontPath attribute names, else the default font of the a_2 config.
package b.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import font.asset.typeface.cache.Typefaces;

/**
 * Hands out one cloned LayoutInflater whose factory builds framework views by class name and gives
 * each TextView the font its own attribute names, else the config's default. Calligraphy also
 * wraps any existing factory and reads the font from style, text appearance and theme, but this
 * stub adds no factory when one is set and reads only the view's attribute.
 */
public class c extends ContextWrapper {

    private LayoutInflater inflater;

    public c(Context base) {
        super(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
                if (inflater.getFactory() == null) {
                    inflater.setFactory2(new FontFactory(inflater));
                }
            }
            return inflater;
        }
        return super.getSystemService(name);
    }

    /** Creates views as the inflater would, then sets the font on TextViews. */
    private static final class FontFactory implements LayoutInflater.Factory2 {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};

        private final LayoutInflater inflater;

        FontFactory(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            try {
                if (name.indexOf('.') >= 0) {
                    view = inflater.createView(context, name, null, attrs);
                } else {
                    for (String prefix : PREFIXES) {
                        try {
                            view = inflater.createView(context, name, prefix, attrs);
                            break;
                        } catch (ClassNotFoundException e) {
                            // try the next package
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                return null;
            }
            if (view instanceof TextView) {
                applyFont((TextView) view, context, attrs);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        private static void applyFont(TextView view, Context context, AttributeSet attrs) {
            a_2 config = a_2.get();
            if (config == null) {
                return;
            }
            String path = null;
            if (config.attrId != 0) {
                TypedArray values = context.obtainStyledAttributes(attrs, new int[] {config.attrId});
                path = values.getString(0);
                values.recycle();
            }
            if (path == null && config.fontSet) {
                path = config.fontPath;
            }
            if (path != null) {
                Typeface typeface = Typefaces.load(context.getAssets(), path);
                if (typeface != null) {
                    view.setTypeface(typeface);
                }
            }
        }
    }
}
