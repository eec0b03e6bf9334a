// Stand-in for the host: several errors collected together, e.g. by a While loop.
package org.fenlario.header.errorcode;

import java.util.ArrayList;
import java.util.List;

public class ErrorCodeList extends ErrorCode {
    private List<ErrorCode> causes = new ArrayList<>();

    public List<ErrorCode> getCauses() {
        return causes;
    }

    @Override
    public ErrorCode getCause() {
        return causes.isEmpty() ? super.getCause() : causes.get(0);
    }
}
