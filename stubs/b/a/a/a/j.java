// Stands in for Calligraphy's CalligraphyTypefaceSpan (obfuscated b.a.a.a.j): a span drawing its text in a typeface.
package b.a.a.a;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class j extends MetricAffectingSpan {

    private final Typeface typeface;

    public j(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
