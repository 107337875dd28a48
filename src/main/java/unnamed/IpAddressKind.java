/*
 * Serves as a filter function for address sequences.
 */
package unnamed;

import java.net.Inet4Address;

/** Address kinds as sequence filters. */
public enum IpAddressKind implements ResultFunction {
    IPV4;

    @Override
    public Object apply(Object address) {
        // The result is a Boolean. IPv6 addresses, nulls and other objects all give false.
        return address instanceof Inet4Address;
    }
}
