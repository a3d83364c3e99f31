/*
 * Finds link text in a Spannable and attaches a LinkSpan to each piece it can resolve. First it
 * records where existing LinkSpans start. Then it runs LinkPatterns' pattern over the whole text
 * and asks lookup for a LinkTarget for each match, keeping only the matches that resolve. Spans
 * are added only after matching ends, and the recorded starts are never updated during that pass.
 */
package quatevio;

import android.content.Context;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class LinkSpanProcessor implements SpanProcessor {
  @Override
  public void addLinkSpans(final Context context, final Spannable spannable, final float n, final SpanProcessor spanProcessor) {
    final LinkPatterns patterns = LinkPatterns.getInstance();
    final int length = spannable.length();
    final LinkSpan[] array = spannable.getSpans(0, length, LinkSpan.class);
    final ArrayList list = new ArrayList(array.length);
    for (int length2 = array.length, i = 0; i < length2; ++i) {
      // Only start positions are recorded. An existing link span that covers a match but starts
      // elsewhere does not stop a new span from being added.
      list.add(spannable.getSpanStart(array[i]));
    }
    patterns.prepare();
    final ArrayList list2 = new ArrayList();
    if (spannable.length() > 0) {
      final Matcher matcher = patterns.pattern.matcher(spannable);
      int j = 0;
      // j is 0 only so the loop is entered. Each pass sets it to the match end, or to -1 when find
      // fails, and -1 ends the loop.
      while (j > -1) {
        j = -1;
        if (matcher.find()) {
          j = matcher.end();
        }
        if (j > -1) {
          final int start = matcher.start();
          final int end = matcher.end();
          final LinkTarget target = patterns.lookup(spannable.subSequence(start, end));
          // A match with no target gets no span.
          if (target != null) {
            list2.add(new LinkMatch(matcher.start(), matcher.end(), target));
          }
        }
      }
    }
    // Only add spans where none starts already.
    for (int k = 0; k < list2.size(); ++k) {
      final LinkMatch linkMatch = (LinkMatch)list2.get(k);
      // The int start is autoboxed, so contains compares Integer values by equals rather than by
      // identity.
      if (!list.contains(linkMatch.start)) {
        spannable.setSpan(new LinkSpan(context, linkMatch.target, n), linkMatch.start, linkMatch.end, 33);
      }
    }
  }
}
