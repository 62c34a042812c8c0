/*
 * Holds the paint and line-breaking settings used to lay out text and gives them value equality,
 * so two instances describing the same settings compare equal even when their paints are different
 * objects. It is built either from its parts or from a platform PrecomputedText.Params.
 */
package text.bidi;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.emoji2.text.b_2;

import util.Hashing;

public final class TextLayoutParams  {
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint paint;

    /**
     * On API 29 and later the same paint and settings also go through the b_2 calls; nothing from
     * them is kept, and the fields hold the arguments as given.
     */
    public TextLayoutParams(final TextPaint paint, final TextDirectionHeuristic textDirection, final int breakStrategy, final int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            b_2.p(b_2.h(paint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection));
        }
        this.paint = paint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        final TextLayoutParams textLayoutParams = (TextLayoutParams)o;
        if (this.breakStrategy != textLayoutParams.breakStrategy || this.hyphenationFrequency != textLayoutParams.hyphenationFrequency) {
            return false;
        }
        final Paint paint = this.paint;
        final float textSize = paint.getTextSize();
        final Paint paint2 = textLayoutParams.paint;
        // Paints match attribute by attribute, not by identity: size, scale, skew, letter spacing,
        // font feature settings, flags, elegant text height and locales must all be equal.
        if (textSize != paint2.getTextSize() || paint.getTextScaleX() != paint2.getTextScaleX() || paint.getTextSkewX() != paint2.getTextSkewX() || paint.getLetterSpacing() != paint2.getLetterSpacing() || !TextUtils.equals(paint.getFontFeatureSettings(), paint2.getFontFeatureSettings()) || paint.getFlags() != paint2.getFlags() || paint.isElegantTextHeight() != paint2.isElegantTextHeight() || !paint.getTextLocales().equals(paint2.getTextLocales())) {
            return false;
        }
        // A null typeface matches only another null typeface.
        if (paint.getTypeface() == null) {
            if (paint2.getTypeface() != null) {
                return false;
            }
        }
        else if (!paint.getTypeface().equals(paint2.getTypeface())) {
            return false;
        }
        // Direction heuristics are compared by reference, so only the same instance matches.
        return this.textDirection == textLayoutParams.textDirection;
    }

    @Override
    public final int hashCode() {
        // Hashes only values that equals also compares; font feature settings are compared but not
        // hashed.
        return Hashing.hash(new Object[] { this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(), this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocales(), this.paint.getTypeface(), this.paint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency });
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("{");
        final TextPaint paint = this.paint;
        sb.append("textSize=" + paint.getTextSize());
        sb.append(", textScaleX=" + paint.getTextScaleX());
        sb.append(", textSkewX=" + paint.getTextSkewX());
        final int sdkInt = Build.VERSION.SDK_INT;
        sb.append(", letterSpacing=" + paint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + paint.isElegantTextHeight());
        sb.append(", textLocale=" + paint.getTextLocales());
        sb.append(", typeface=" + paint.getTypeface());
        // Font variation settings appear here only on API 26 and later and take no part in equals
        // or hashCode.
        if (sdkInt >= 26) {
            sb.append(", variationSettings=" + paint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the four values from platform params without the API 29 step of the other
     * constructor.
     */
    public TextLayoutParams(final PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
