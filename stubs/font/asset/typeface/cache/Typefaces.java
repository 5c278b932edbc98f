// Stands in for the font.asset.typeface.cache Typefaces helper: typefaces loaded from assets with Typeface.createFromAsset, each once.
package font.asset.typeface.cache;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class Typefaces {

    private static final Map<String, Typeface> cache = new HashMap<>();

    private Typefaces() {
    }

    /** The typeface at this asset path, or null when the asset can't be loaded. */
    public static Typeface load(AssetManager assets, String path) {
        synchronized (cache) {
            if (!cache.containsKey(path)) {
                Typeface typeface;
                try {
                    typeface = Typeface.createFromAsset(assets, path);
                } catch (RuntimeException e) {
                    typeface = null;
                }
                cache.put(path, typeface);
            }
            return cache.get(path);
        }
    }
}
