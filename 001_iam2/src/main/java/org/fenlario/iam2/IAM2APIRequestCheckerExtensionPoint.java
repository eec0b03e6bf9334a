/*
 * Extension hook that inspects a list of tags and returns a String.
 */
package org.fenlario.iam2;

import java.util.List;

public interface IAM2APIRequestCheckerExtensionPoint {
    String checkTagsIncludedSecurityGroupTag(List<String> tags);
}
