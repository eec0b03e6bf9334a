/*
 * Gives each named error condition a string code, which toString returns in place of the constant
 * name.
 */
package org.fenlario.iam2.container.zaku;

public enum ZakuErrors {
    PROJECT_NOT_EXIST("CLOUD.1002");

    private String code;

    ZakuErrors(String errorCode) {
        this.code = errorCode;
    }

    @Override
    public String toString() {
        return this.code;
    }
}
