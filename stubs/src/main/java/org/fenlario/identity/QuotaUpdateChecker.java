// Stand-in for the host: may refuse a new quota value for the identity types it names.
package org.fenlario.identity;

import java.util.Set;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.QuotaVO;

public interface QuotaUpdateChecker {
    Set<String> type();

    ErrorCode check(QuotaVO quota, long updatedValue);
}
