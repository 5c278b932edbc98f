package com.rendalio.spring.android.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that types its text in one character at a time. TypewriterTicker is one step: it
 * waits (at most 300 steps) until the view is on screen, then shows one more character per step.
 */
public class Typewriter extends TextView {
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable typeRunnable = new TypewriterTicker(this);
    /** Milliseconds between two steps. */
    long typeDelay = 30;
    CharSequence fullText = "";
    int charIndex;
    int waitCount;
    boolean typing;

    public Typewriter(Context context) {
        super(context);
    }

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts typing text from its first character; a typing run still going is dropped. */
    public final void setTextAnimated(CharSequence text) {
        handler.removeCallbacks(typeRunnable);
        fullText = text != null ? text : "";
        charIndex = 0;
        waitCount = 0;
        typing = false;
        setText("");
        handler.post(typeRunnable);
    }

    /** Whether typing may start: the view is shown on screen. */
    static boolean canStartTyping(Typewriter typewriter) {
        return typewriter.isShown();
    }

    /** The end of a typing run: the wait count starts afresh for the next one. */
    static void resetWaitCount(Typewriter typewriter) {
        typewriter.waitCount = 0;
    }
}
