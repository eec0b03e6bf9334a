package org.fenlario.iam2.container;

public interface IAM2ProjectConstant {
    /**
     * Service of the host that configures a project's container cluster and namespace.
     */
    String SERVICE_ID = "iam2-project-container";
}
