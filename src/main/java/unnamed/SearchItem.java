/*
 * Immutable API entry. originSubscription names the subscription that listed it, which sets
 * subscribed entries apart from direct ones.
 */
package unnamed;

/** One API source: a video site's JSON API, given directly or listed by a subscription. */
public final class SearchItem {
    public final String name;
    public final String url;
    public final String originSubscription;

    public SearchItem(String name, String url, String originSubscription) {
        this.name = name;
        this.url = url;
        this.originSubscription = originSubscription;
    }
}
