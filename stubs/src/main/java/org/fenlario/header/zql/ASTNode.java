// Stand-in for the host: the parts of a ZQL query tree that extensions add restrictions to.
package org.fenlario.header.zql;

import java.util.ArrayList;
import java.util.List;

public class ASTNode {
    public static class Query extends ASTNode {
        private final List<RestrictExpr> restrictExprs = new ArrayList<>();

        public void addRestrictExpr(RestrictExpr expr) {
            restrictExprs.add(expr);
        }

        public List<RestrictExpr> getRestrictExprs() {
            return restrictExprs;
        }
    }

    public static class RestrictExpr extends ASTNode {
        private String entity;
        private String field;
        private String operator;
        private ASTNode value;

        public String getEntity() {
            return entity;
        }

        public void setEntity(String entity) {
            this.entity = entity;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setValue(ASTNode value) {
            this.value = value;
        }
    }

    public static class ListValue extends ASTNode {
        private List<PlainValue> values = new ArrayList<>();

        public void setValues(List<PlainValue> values) {
            this.values = values;
        }
    }

    public static class PlainValue extends ASTNode {
        private String text;
        private String ctype;
        private Class<?> type;

        public void setText(String text) {
            this.text = text;
        }

        public void setCtype(String ctype) {
            this.ctype = ctype;
        }

        public void setType(Class<?> type) {
            this.type = type;
        }
    }
}
