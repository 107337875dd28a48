/*
 * Filters network interfaces and addresses when looking up the device's LAN address, and logs
 * views that are missing from a layout.
 */
package unnamed;

import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Sequence functions of the LAN address lookup, by selector, and the report of a view that a
 * dialog's layout lacks.
 */
public final class ErrorLogger implements ResultFunction {
    public final int selector;

    public ErrorLogger(int selector) {
        this.selector = selector;
    }

    @Override
    public Object apply(Object input) {
        switch (selector) {
            // Keeps only interfaces that are up and not loopback.
            case 22: {
                NetworkInterface ni = (NetworkInterface) input;
                try {
                    return ni.isUp() && !ni.isLoopback();
                } catch (SocketException e) {
                    // An interface whose state cannot be read is treated as down and dropped.
                    return false;
                }
            }
            case 23:
                // Turns an interface into an ArrayList of its addresses, which is an Iterable that
                // FlatMapSequence can expand.
                return Collections.list(((NetworkInterface) input).getInetAddresses());
            default: {
                InetAddress address = (InetAddress) input;
                return !address.isLoopbackAddress() && !address.isLinkLocalAddress();
            }
        }
    }

    /**
     * Logs at error level under the tag "DiyVod". It does not throw.
     */
    public static void reportMissingView(String message) {
        Log.e("DiyVod", message);
    }
}
