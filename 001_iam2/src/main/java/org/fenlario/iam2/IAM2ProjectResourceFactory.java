/*
 * Contract for one IAM2 resource type: check a name before creation, create the resource from JSON
 * data with the resulting string reported asynchronously, and link or unlink a resource uuid with
 * a project.
 */
package org.fenlario.iam2;

import org.json.JSONObject;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

public interface IAM2ProjectResourceFactory {
    ErrorCode beforeCreateIAM2ResourceCheck(String name);

    void createIAM2Resource(String uuid, String name, JSONObject data, ReturnValueCompletion<String> completion);

    String getIAM2ResourceType();

    void addResourceToIAM2Project(String projectUuid, String uuid);

    void deleteResourceFromIAM2Project(String projectUuid, String uuid);
}
