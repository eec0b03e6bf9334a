/*
 * Returns the findings of a virtual ID config file check as a list of ErrorResult. The fieldsTo
 * setting puts the results field into the REST response.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"results"})
public class APICheckIAM2VirtualIDConfigFileReply extends APIReply {
    List<ErrorResult> results;

    public static APICheckIAM2VirtualIDConfigFileReply __example__() {
        APICheckIAM2VirtualIDConfigFileReply ret = new APICheckIAM2VirtualIDConfigFileReply();
        // Arrays.asList yields a fixed-size list, so the example's results cannot be added to or
        // removed from.
        ret.setResults(Arrays.asList(ErrorResult.__example__()));
        return ret;
    }

    public List<ErrorResult> getResults() {
        return results;
    }

    public void setResults(List<ErrorResult> results) {
        this.results = results;
    }
}
