/*
 * Runs one tick of the Typewriter's reveal loop, reposting typeRunnable on the typewriter's
 * handler every typeDelay. While canStartTyping fails, a tick only counts a wait. Otherwise it
 * shows one more character of fullText. Once the whole text is shown, it stops and resets the wait
 * count.
 */
package com.rendalio.spring.android.views;

final class TypewriterTicker
    implements Runnable
{
    final Typewriter typewriter;

    TypewriterTicker(Typewriter typewriter)
    {
        this.typewriter = typewriter;
    }

    // Waits while the check fails, for at most 300 ticks, then reveals one more character per tick.
    @Override
    public final void run()
    {
        this.typewriter.typing = true;
        if (!Typewriter.canStartTyping(this.typewriter) && this.typewriter.waitCount < 300)
        {
            this.typewriter.waitCount++;
            this.typewriter.handler.postDelayed(this.typewriter.typeRunnable, this.typewriter.typeDelay);
        }
        else
        {
            // Shows text up to charIndex, then advances it: with "abc" and charIndex 2 it shows
            // "ab" and reposts (3 ≤ 3), then shows "abc" and stops at 4.
            this.typewriter.setText(this.typewriter.fullText.subSequence(0, this.typewriter.charIndex++));
            if (this.typewriter.charIndex <= this.typewriter.fullText.length())
            {
                this.typewriter.handler.postDelayed(this.typewriter.typeRunnable, this.typewriter.typeDelay);
            }
            else
            {
                // Drops any other queued tick for typeRunnable, so the loop ends here; the wait
                // count is reset so a later run gets the full 300 ticks again.
                this.typewriter.handler.removeCallbacks(this.typewriter.typeRunnable);
                Typewriter.resetWaitCount(this.typewriter);
                this.typewriter.typing = false;
            }
        }
    }
}
