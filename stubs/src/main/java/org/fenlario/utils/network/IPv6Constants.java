// Stand-in for the host: IP version numbers.
package org.fenlario.utils.network;

public class IPv6Constants {
    public static final int IPv4 = 4;
    public static final int IPv6 = 6;
}
