// Stand-in for the host: the registry of declared permissions, roles and API permission checkers.
package org.fenlario.header.identity.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.fenlario.header.message.APIMessage;

public class RBAC {
    public static final List<Permission> permissions = new ArrayList<>();
    public static final List<Role> roles = new ArrayList<>();
    static final List<Object[]> permissionCheckers = new ArrayList<>();

    public interface APIPermissionChecker {
        boolean check(APIMessage msg);
    }

    public static class Permission {
        private String name;
        private final Set<String> adminOnlyAPIs = new HashSet<>();
        private final Set<String> normalAPIs = new HashSet<>();
        private final List<Class> targetResources = new ArrayList<>();

        public Set<String> getAdminOnlyAPIs() {
            return adminOnlyAPIs;
        }

        public Set<String> getNormalAPIs() {
            return normalAPIs;
        }

        public List<Class> getTargetResources() {
            return targetResources;
        }
    }

    public static class Role {
        private String uuid;
        private String name;
        private boolean adminOnly;
        private boolean predefined = true;
        private final Set<String> allowedActions = new HashSet<>();

        public boolean isAdminOnly() {
            return adminOnly;
        }

        public boolean isPredefined() {
            return predefined;
        }

        public Set<String> getAllowedActions() {
            return allowedActions;
        }
    }

    private static List<String> names(Object[] apis) {
        return Arrays.stream(apis).map(a -> a instanceof Class ? ((Class<?>) a).getName() : a.toString()).collect(Collectors.toList());
    }

    public static class PermissionBuilder {
        private final Permission p = new Permission();

        public PermissionBuilder name(String name) {
            p.name = name;
            return this;
        }

        public PermissionBuilder adminOnlyAPIs(Class... apis) {
            p.adminOnlyAPIs.addAll(names(apis));
            return this;
        }

        public PermissionBuilder adminOnlyAPIs(String... apis) {
            p.adminOnlyAPIs.addAll(names(apis));
            return this;
        }

        public PermissionBuilder normalAPIs(Class... apis) {
            p.normalAPIs.addAll(names(apis));
            return this;
        }

        public PermissionBuilder normalAPIs(String... apis) {
            p.normalAPIs.addAll(names(apis));
            return this;
        }

        public PermissionBuilder targetResources(Class... resources) {
            p.targetResources.addAll(Arrays.asList(resources));
            return this;
        }

        public Permission build() {
            permissions.add(p);
            return p;
        }
    }

    public static class RoleBuilder {
        private final Role r = new Role();

        public RoleBuilder uuid(String uuid) {
            r.uuid = uuid;
            return this;
        }

        public RoleBuilder name(String name) {
            r.name = name;
            return this;
        }

        public RoleBuilder permissionsByName(String... names) {
            Set<String> ns = new HashSet<>(Arrays.asList(names));
            permissions.stream().filter(p -> ns.contains(p.name)).forEach(p -> r.allowedActions.addAll(p.normalAPIs));
            return this;
        }

        public RoleBuilder actions(Class... apis) {
            r.allowedActions.addAll(names(apis));
            return this;
        }

        public RoleBuilder notPredefined() {
            r.predefined = false;
            return this;
        }

        public Role build() {
            roles.add(r);
            return r;
        }
    }

    private static final PolicyMatcher matcher = new PolicyMatcher();

    public static boolean isAdminOnlyAPI(String apiName) {
        return permissions.stream().flatMap(p -> p.adminOnlyAPIs.stream()).anyMatch(pt -> matcher.match(pt, apiName));
    }

    // the registered checkers of this API (and those for all APIs) must all pass
    public static boolean checkAPIPermission(APIMessage msg, boolean policyDecision) {
        if (!policyDecision) {
            return false;
        }
        for (Object[] c : permissionCheckers) {
            Class<?> clz = (Class<?>) c[0];
            if ((clz == null || clz.isInstance(msg)) && !((APIPermissionChecker) c[1]).check(msg)) {
                return false;
            }
        }
        return true;
    }

    public static RBACEntity formatRBACEntity(RBACEntity entity) {
        return entity;
    }
}
