/*
 * A mutable holder that pairs an error message with the line number and name it concerns, read and
 * written only through plain getters and setters.
 */
package org.fenlario.iam2.api;

public class ErrorResult {
    private int line;
    private String name;
    private String error;

    /**
     * Builds a fresh instance on each call with fixed sample values, so changing one result leaves
     * later ones untouched.
     */
    public static ErrorResult __example__() {
        ErrorResult ret = new ErrorResult();
        ret.line = 1;
        ret.name = "user1";
        ret.error = "duplicate virtualID name[user1]";
        return ret;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
