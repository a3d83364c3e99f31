/*
 * Selector test that passes when the pattern is found anywhere in the element's own text. find
 * accepts a match in any part of the text, not only a match of the whole text.
 */
package quatevio;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MatchesOwnEvaluator extends BaseWrapper {
	public Pattern pattern;

	public MatchesOwnEvaluator(Pattern pat) {
		pattern = pat;
	}

	@Override
	public boolean matches(HtmlElement root, HtmlElement element) {
		final Matcher m = pattern.matcher(element.ownText());
		return m.find();
	}

	@Override
	public String toString() {
		return String.format(":matchesOwn(%s)", pattern);
	}
}
