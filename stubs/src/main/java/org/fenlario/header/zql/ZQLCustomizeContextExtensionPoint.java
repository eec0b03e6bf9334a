// Stand-in for the host: adjusts the query context; the returned Runnable (if any) runs after the query.
package org.fenlario.header.zql;

public interface ZQLCustomizeContextExtensionPoint {
    Runnable zqlCustomizeContext(ASTNode.Query node);
}
