/*
 * Keeps a Matcher together with the string it searched, so the match's groups and its input can be
 * read later. Both fields are fixed once the object is built.
 */
package unnamed;

import java.util.regex.Matcher;

/** A regex match: the matcher just after its find and the input it searched. */
public final class MatcherMatchResult {
    public final Matcher matcher;
    public final String input;

    public MatcherMatchResult(Matcher matcher, String input) {
        this.matcher = matcher;
        this.input = input;
    }
}
