/*
 * Value holder for one subscription URL with its validity flag, measured latency and API list;
 * equals, hashCode and toString cover all four fields. isValid and latencyMs stay mutable, so
 * changing them after the object is placed in a hash set or used as a map key changes its hash.
 */
package unnamed;

import java.util.ArrayList;

public final class SubscriptionEndpoint {
    public final String url;
    public Boolean isValid;
    public long latencyMs;
    public final ArrayList apis;

    public SubscriptionEndpoint(String url, Boolean isValid, long latencyMs, ArrayList apis) {
        // getClass serves as a null check, rejecting a null url at construction.
        url.getClass();
        this.url = url;
        this.isValid = isValid;
        this.latencyMs = latencyMs;
        this.apis = apis;
    }

    @Override
    public final int hashCode() {
        int i = this.url.hashCode() * 31;
        Boolean bool = this.isValid;
        // Folds the fields in the order url, isValid, latencyMs, apis with multiplier 31, using 0
        // for a null isValid.
        return this.apis.hashCode() + ((Long.hashCode(this.latencyMs) + ((i + (bool == null ? 0 : bool.hashCode())) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubscriptionEndpoint) {
                SubscriptionEndpoint subscriptionEndpoint = (SubscriptionEndpoint) other;
                if (Checks.areEqual(this.url, subscriptionEndpoint.url) && Checks.areEqual(this.isValid, subscriptionEndpoint.isValid) && this.latencyMs == subscriptionEndpoint.latencyMs && Checks.areEqual(this.apis, subscriptionEndpoint.apis)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SubscriptionEndpoint(url=");
        sb.append(this.url);
        sb.append(", isValid=");
        sb.append(this.isValid);
        sb.append(", latencyMs=");
        sb.append(this.latencyMs);
        sb.append(", apis=");
        sb.append(this.apis);
        sb.append(")");
        return sb.toString();
    }
}
