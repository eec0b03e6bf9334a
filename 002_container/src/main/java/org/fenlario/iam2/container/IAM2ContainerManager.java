/*
 * Holds the service id that the interceptor uses when it routes container cluster messages.
 */
package org.fenlario.iam2.container;

public interface IAM2ContainerManager {
    String SERVICE_ID = "iam2-container";
}
