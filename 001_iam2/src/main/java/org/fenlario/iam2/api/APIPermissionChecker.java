/*
 * Contract listing the API names it covers and deciding per message whether check passes.
 */
package org.fenlario.iam2.api;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public interface APIPermissionChecker {
    List<String> getAPINames();

    boolean check(APIMessage msg);
}
