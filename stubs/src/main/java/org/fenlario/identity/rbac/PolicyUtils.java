// Stand-in for the host: policy action helpers.
package org.fenlario.identity.rbac;

public class PolicyUtils {
    // an action is "<api name pattern>[:<qualifier>]"
    public static String apiNamePatternFromAction(String action) {
        int i = action.indexOf(':');
        return i < 0 ? action.trim() : action.substring(0, i).trim();
    }
}
