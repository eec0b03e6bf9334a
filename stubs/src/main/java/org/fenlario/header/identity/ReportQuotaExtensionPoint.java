// Stand-in for the host: a component that reports the quotas it defines.
package org.fenlario.header.identity;

import java.util.List;

public interface ReportQuotaExtensionPoint {
    List<Quota> reportQuota();
}
