/*
 * Orders SearchItem or SubscriptionEndpoint objects so that, when matchFirst is set, those whose
 * text matches the query come before those that do not. The variant fixed at construction picks
 * which type and field compare reads, and each side is ranked 0 or 1 before both ranks go to
 * ColorResolver.compareValues.
 */
package unnamed;

import com.example.diyvod.MainActivity;

import java.util.Comparator;

public final class MatchFirstComparator implements Comparator {
    /**
     * Variants 0 and 1 read both arguments as SearchItem names; any other value reads them as
     * SubscriptionEndpoint urls.
     */
    public final int variant;
    public final boolean matchFirst;
    public final String query;

    public MatchFirstComparator(boolean matchFirst, MainActivity mainActivity, String query, int variant) {
        this.variant = variant;
        this.matchFirst = matchFirst;
        this.query = query;
    }

    // When matchFirst is set, entries matching the query rank 0 and the rest rank 1, so matches sort first.
    @Override
    public final int compare(Object o1, Object o2) {
        Integer rank1;
        Integer rank2;
        // A null query is matched as this empty string instead of being passed on as null.
        String emptyQuery = "";
        String query = this.query;
        boolean matchFirst = this.matchFirst;
        switch (variant) {
            case 0: {
                SearchItem item1 = (SearchItem) o1;
                // Example: with matchFirst true, a matching item1 and a non-matching item2 give
                // ranks 0 and 1; with matchFirst false both get 1 and tie.
                rank1 = Integer.valueOf(matchFirst && MainActivity.matchesQuery(item1.name, query != null ? query : emptyQuery) ? 0 : 1);
                SearchItem item2 = (SearchItem) o2;
                rank2 = Integer.valueOf(matchFirst && MainActivity.matchesQuery(item2.name, query != null ? query : emptyQuery) ? 0 : 1);
                return ColorResolver.compareValues(rank1, rank2);
            }
            case 1: {
                SearchItem item1 = (SearchItem) o1;
                rank1 = Integer.valueOf(matchFirst && MainActivity.matchesQuery(item1.name, query != null ? query : emptyQuery) ? 0 : 1);
                SearchItem item2 = (SearchItem) o2;
                rank2 = Integer.valueOf(matchFirst && MainActivity.matchesQuery(item2.name, query != null ? query : emptyQuery) ? 0 : 1);
                return ColorResolver.compareValues(rank1, rank2);
            }
            default: {
                // The casts throw ClassCastException if the compared objects are not of the type
                // this variant expects.
                SubscriptionEndpoint endpoint1 = (SubscriptionEndpoint) o1;
                rank1 = Integer.valueOf(matchFirst && MainActivity.matchesQuery(endpoint1.url, query != null ? query : emptyQuery) ? 0 : 1);
                SubscriptionEndpoint endpoint2 = (SubscriptionEndpoint) o2;
                rank2 = Integer.valueOf(matchFirst && MainActivity.matchesQuery(endpoint2.url, query != null ? query : emptyQuery) ? 0 : 1);
                return ColorResolver.compareValues(rank1, rank2);
            }
        }
    }
}
