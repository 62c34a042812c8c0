/*
 * Wraps a piece of text in Unicode direction controls so it keeps its own order inside a paragraph
 * whose base direction is isRtl. unicodeWrap judges the text's direction with a first-strong
 * heuristic, embeds it between LRE or RLE and PDF when that differs from the context, and adds an
 * LRM or RLM before or after when its entry or exit direction would run into the surrounding text.
 * getEntryDirection and getExitDirection find those directions by scanning forward and backward
 * with BidiScanner, returning -1 for left-to-right, 1 for right-to-left and 0 when none is found.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

import androidx.core.text.TextDirectionHeuristicCompat;

public final class BidiFormatter {
    public final boolean isRtl;
    public static final BidiFormatter DEFAULT_LTR;
    public static final BidiFormatter DEFAULT_RTL;
    public static final String ltrMark;
    public static final String rtlMark;

    static {
        final TextDirectionHeuristicCompat firstStrong_LTR = TextDirectionHeuristics.FIRST_STRONG_LTR;
        // Left-to-right and right-to-left marks placed around wrapped text.
        ltrMark = Character.toString('\u200e');
        rtlMark = Character.toString('\u200f');
        // Shared formatters for a left-to-right and a right-to-left context.
        DEFAULT_LTR = new BidiFormatter(false);
        DEFAULT_RTL = new BidiFormatter(true);
    }

    public BidiFormatter(final boolean isRtl) {
        final TextDirectionHeuristicCompat ltr = TextDirectionHeuristics.LTR;
        this.isRtl = isRtl;
    }

    /**
     * A strong character at embedding level 0 answers at once: L gives -1, R or AL gives 1.
     * Embedding codes change the level, and the first other character met at a non-zero level
     * stops the scan; the answer is then the latest opener's direction or, if a PDF cleared it,
     * comes from a backward scan. Example: RLE, a, b, PDF gives 1.
     */
    public static int getEntryDirection(final CharSequence charSequence) {
        final BidiScanner bidiScanner = new BidiScanner(charSequence);
        bidiScanner.index = 0;
        int firstLevel = 0;
        int levelDirection = 0;
        int level = 0;
        while (bidiScanner.index < bidiScanner.length && firstLevel == 0) {
            byte directionality;
            // A high surrogate is read as a full code point and the index moves past both chars;
            // characters below U+0700 take their type from the scanner's table, others from
            // Character.getDirectionality.
            if (Character.isHighSurrogate(bidiScanner.ch = bidiScanner.text.charAt(bidiScanner.index))) {
                final int codePointAt = Character.codePointAt(bidiScanner.text, bidiScanner.index);
                bidiScanner.index += Character.charCount(codePointAt);
                directionality = Character.getDirectionality(codePointAt);
            }
            else {
                ++bidiScanner.index;
                final char ch = bidiScanner.ch;
                if (ch < '\u0700') {
                    directionality = BidiScanner.DIR_TYPES[ch];
                }
                else {
                    directionality = Character.getDirectionality(ch);
                }
            }
            if (directionality == 0) {
                if (level == 0) {
                    return -1;
                }
            }
            else if (directionality == 1 || directionality == 2) {
                if (level == 0) {
                    return 1;
                }
            }
            else {
                if (directionality == 9) {
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15: {
                        ++level;
                        levelDirection = -1;
                        continue;
                    }
                    case 16:
                    case 17: {
                        ++level;
                        levelDirection = 1;
                        continue;
                    }
                    case 18: {
                        --level;
                        levelDirection = 0;
                        continue;
                    }
                    default: {
                        break;
                    }
                }
            }
            firstLevel = level;
        }
        if (firstLevel != 0) {
            if (levelDirection != 0) {
                return levelDirection;
            }
            // Walking back, a PDF raises the level and an opener lowers it, so the opener met when
            // the level equals firstLevel is the one enclosing the first character.
            while (bidiScanner.index > 0) {
                switch (bidiScanner.previousDirectionality()) {
                    case 14:
                    case 15: {
                        if (firstLevel == level) {
                            return -1;
                        }
                        break;
                    }
                    case 16:
                    case 17: {
                        if (firstLevel == level) {
                            return 1;
                        }
                        break;
                    }
                    case 18: {
                        ++level;
                        continue;
                    }
                    default: {
                        continue;
                    }
                }
                --level;
            }
        }
        return 0;
    }

    /**
     * Scans backward from the end: a strong character at level 0 decides at once, L as -1 and R or
     * AL as 1. A PDF raises the level and an opener lowers it, and the opener at the level
     * recorded for the last non-empty character decides. Example: RLE, a, b, c, PDF gives 1, since
     * c sits at level 1 inside the RLE.
     */
    public static int getExitDirection(final CharSequence charSequence) {
        final BidiScanner bidiScanner = new BidiScanner(charSequence);
        bidiScanner.index = bidiScanner.length;
        int level = 0;
        // Restarting the outer loop records the current level as the last non-empty one
        outer:
        while (true) {
            final int lastLevel = level;
            while (bidiScanner.index > 0) {
                final byte previousDirectionality = bidiScanner.previousDirectionality();
                if (previousDirectionality != 0) {
                    if (previousDirectionality != 1 && previousDirectionality != 2) {
                        if (previousDirectionality != 9) {
                            switch (previousDirectionality) {
                                case 14:
                                case 15: {
                                    if (lastLevel == level) {
                                        return -1;
                                    }
                                    break;
                                }
                                case 16:
                                case 17: {
                                    if (lastLevel == level) {
                                        return 1;
                                    }
                                    break;
                                }
                                case 18: {
                                    ++level;
                                    continue;
                                }
                                default: {
                                    if (lastLevel == 0) {
                                        continue outer;
                                    }
                                    continue;
                                }
                            }
                            --level;
                        }
                        continue;
                    }
                    if (level != 0) {
                        if (lastLevel == 0) {
                            continue outer;
                        }
                        continue;
                    }
                    return 1;
                }
                if (level == 0) {
                    return -1;
                }
                if (lastLevel == 0) {
                    continue outer;
                }
            }
            return 0;
        }
    }

    /**
     * Returns null for null input. In a left-to-right context the plain text abc comes back
     * unchanged: it is not judged right-to-left and its entry and exit directions are -1, so no
     * embedding and no marks are added.
     */
    public final SpannableStringBuilder unicodeWrap(final CharSequence charSequence) {
        final TextDirectionHeuristicCompat firstStrong_LTR = TextDirectionHeuristics.FIRST_STRONG_LTR;
        if (charSequence == null) {
            return null;
        }
        final boolean textIsRtl = firstStrong_LTR.isRtl(charSequence, 0, charSequence.length());
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final boolean entryIsRtl = (textIsRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, 0, charSequence.length());
        String s = "";
        String entryMark;
        // An LRM goes first only in a left-to-right context when the text is right-to-left or
        // starts right-to-left; an RLM only in a right-to-left context when the text is
        // left-to-right or starts left-to-right.
        if (this.isRtl || (!entryIsRtl && getEntryDirection(charSequence) != 1)) {
            if (!this.isRtl || (entryIsRtl && getEntryDirection(charSequence) != -1)) {
                entryMark = "";
            }
            else {
                entryMark = BidiFormatter.rtlMark;
            }
        }
        else {
            entryMark = BidiFormatter.ltrMark;
        }
        spannableStringBuilder.append((CharSequence)entryMark);
        // When the text's direction differs from the context it is embedded, RLE for right-to-left
        // text and LRE for left-to-right, and closed with PDF.
        if (textIsRtl != this.isRtl) {
            char c;
            if (textIsRtl) {
                c = '\u202b';
            }
            else {
                c = '\u202a';
            }
            spannableStringBuilder.append(c);
            spannableStringBuilder.append((CharSequence)charSequence);
            spannableStringBuilder.append('\u202c');
        }
        else {
            spannableStringBuilder.append((CharSequence)charSequence);
        }
        final boolean exitIsRtl = (textIsRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, 0, charSequence.length());
        // The closing mark follows the same rule as the opening one, using the exit direction
        // instead of the entry direction.
        if (this.isRtl || (!exitIsRtl && getExitDirection(charSequence) != 1)) {
            if (this.isRtl && (!exitIsRtl || getExitDirection(charSequence) == -1)) {
                s = BidiFormatter.rtlMark;
            }
        }
        else {
            s = BidiFormatter.ltrMark;
        }
        spannableStringBuilder.append((CharSequence)s);
        return spannableStringBuilder;
    }
}
