/*
 * Declares the IAM2 service's shared constants and the manager operations for getting a project
 * resource factory by type and creating a virtual ID from a message.
 */
package org.fenlario.iam2;

import org.fenlario.iam2.entity.IAM2ResourceSourceType;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.message.CreateIAM2VirtualIDMsg;

public interface IAM2Manager {
    String SERVICE_ID = "iam2";
    IAM2ResourceSourceType type = new IAM2ResourceSourceType("ZStack");
    /**
     * Account UUID that IAM2LoginBackend.login assigns when loginPlatform returns false.
     */
    String DUMMY_ACCOUNT_UUID = "2dce5dc485554d21a3796500c1db007a";

    IAM2ProjectResourceFactory getIAM2ProjectResourceFactory(String prType);
    IAM2VirtualIDInventory doCreateIAM2VirtualID(CreateIAM2VirtualIDMsg msg);
}
