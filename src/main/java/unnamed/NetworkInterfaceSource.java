/*
 * Turns a fixed list of interfaces into a raw Iterable, so any code that walks an Iterable can
 * consume it.
 */
package unnamed;

import java.net.NetworkInterface;
import java.util.Iterator;
import java.util.List;

/** The device's network interfaces as the start of a lazy sequence. */
public final class NetworkInterfaceSource implements Iterable {
    public final List<NetworkInterface> interfaces;

    public NetworkInterfaceSource(List<NetworkInterface> interfaces) {
        this.interfaces = interfaces;
    }

    @Override
    public Iterator iterator() {
        // Each call starts a new pass over the same list.
        return interfaces.iterator();
    }
}
