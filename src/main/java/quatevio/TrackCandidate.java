/*
 * Scores one Format against g43 parameters entirely in the constructor and stores every result in
 * final fields. compareTo then feeds those fields, in a fixed priority order, into a qs4 chain and
 * returns its e() result. eligible is derived from the same fields and plays no part in compareTo.
 */
package quatevio;

/**
 A scored candidate, ordered by the chained comparison in {@link #compareTo}.
 */
public final class TrackCandidate implements Comparable<TrackCandidate> {
    public final boolean eligible;
    public final boolean formatSupported;
    public final int matchIndex;
    public final int matchScore;
    public final int maskMatchCount;
    public final boolean hasRoleFlag;
    public final boolean hasCaptionFlag;
    public final int selectionScore;
    public final boolean hasSpecialFlag;

    /**
     * All fields are computed here and never change, so compareTo does no rescoring.
     */
    public TrackCandidate(
            final Format format,
            final g43 parameters,
            final int formatSupport,
            final String language
    ) {
        formatSupported = j43.d(formatSupport, false);
        // Keeps the bits of format.k that parameters.m does not clear; for example k=3, m=2 gives
        // 3 & ~2 = 1, so hasRoleFlag is true and hasCaptionFlag false.
        final int maskedScore = format.k & ~parameters.m;
        hasRoleFlag = (maskedScore & 1) != 0;
        hasCaptionFlag = (maskedScore & 2) != 0;
        // Unmatched candidates keep MAX_VALUE and score 0, which places them after any matched
        // index in the index comparison.
        int matchIndex = Integer.MAX_VALUE;
        int matchScore = 0;
        // Find the first preferred entry that matches the format.
        ImmutableList<String> keywords = parameters.j.isEmpty() ? ImmutableList.A("") : parameters.j;
        // The loop stops at the first entry with a positive score, so later entries are never
        // scored; scores 0, 2, 5 give matchIndex 1 and matchScore 2.
        for (int i = 0; i < keywords.size(); i++) {
            final int score = j43.a(
                    format,
                    keywords.get(i),
                    parameters.l
            );
            if (score > 0) {
                matchIndex = i;
                matchScore = score;
                break;
            }
        }
        this.matchIndex = matchIndex;
        this.matchScore = matchScore;
        // Counts the bits format.l shares with parameters.k; l=0b0110 and k=0b0011 share one bit,
        // giving 1.
        maskMatchCount = Integer.bitCount(format.l & parameters.k);
        hasSpecialFlag = (format.l & 0x440) != 0;
        selectionScore = j43.a(
                format,
                language,
                j43.h(language) == null
        );
        // Any one condition is enough. For example, matchScore 0, a non-empty j and no role flag
        // still make the candidate eligible if the caption flag is set and selectionScore is 1.
        eligible = matchScore > 0
                || (parameters.j.isEmpty() && maskMatchCount > 0)
                || hasRoleFlag
                || (hasCaptionFlag && selectionScore > 0);
    }

    @Override
    public int compareTo(final TrackCandidate another) {
        // The caption-flag ordering is picked from this candidate's matchScore alone: vt4.h when
        // it is 0, eu4.h otherwise.
        final qs4 chain = qs4.a
                .c(formatSupported, another.formatSupported)
                .b(
                        matchIndex,
                        another.matchIndex,
                        eu4.h
                )
                .a(matchScore, another.matchScore)
                .a(maskMatchCount, another.maskMatchCount)
                .c(hasRoleFlag, another.hasRoleFlag)
                .b(
                        hasCaptionFlag,
                        another.hasCaptionFlag,
                        matchScore == 0 ? vt4.h : eu4.h
                )
                .a(selectionScore, another.selectionScore);
        // The special flags only take part when no mask flags matched.
        return (maskMatchCount == 0 ? chain.d(hasSpecialFlag, another.hasSpecialFlag) : chain).e();
    }
}
