/*
 * Carries package-level annotations placing this API under the IAM2 category and mapping it to SDK
 * package org.fenlario.sdk.iam2.
 */
package org.fenlario.iam2;

import org.fenlario.header.PackageAPIInfo;
import org.fenlario.header.rest.SDKPackage;

@PackageAPIInfo(
        APICategoryName = "IAM2",
        productName = "project-management"
)
@SDKPackage(packageName = "org.fenlario.sdk.iam2")
public class PackageInfo {
}
