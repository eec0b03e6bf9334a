// Stand-in for the host: lets an extension add restrictions to a query tree before it runs.
package org.fenlario.header.zql;

public interface MarshalZQLASTTreeExtensionPoint {
    void marshalZQLASTTree(ASTNode.Query node);
}
