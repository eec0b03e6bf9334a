// Stand-in for the host: turns a restriction of the query tree into a JPQL condition.
package org.fenlario.header.zql;

public interface RestrictByExprExtensionPoint {
    String restrictByExpr(ZQLExtensionContext context, ASTNode.RestrictExpr expr);

    class SkipThisRestrictExprException extends RuntimeException {
    }
}
