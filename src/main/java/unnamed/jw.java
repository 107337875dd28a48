package unnamed;

import java.util.regex.Matcher;

/** A regex match: the matcher just after its find and the input it searched. */
public final class jw {
    public final Matcher I0w101iwv0vW;
    public final String iOl0Wiv1oWI;

    public jw(Matcher matcher, String input) {
        this.I0w101iwv0vW = matcher;
        this.iOl0Wiv1oWI = input;
    }
}
