// Stand-in for the host: the in-memory state of the container management server replacement.
package org.fenlario.container.zakuserver;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.entity.ZakuImageInventory;

/**
 * Keeps the fake server's state in in-memory maps, and nearly every method that reads or changes
 * them is synchronized on the instance. The constructor seeds an admin user, the registry project
 * with ID 1, one cluster for each given name with a fixed status, version and node count, and a
 * single repository holding the given image tags. The get helpers throw ZakuException, which
 * carries an HTTP status and an error code, for unknown projects, users and clusters; the
 * repository and tag lookups throw it for unknown repositories and images. Creating a project also
 * creates a user of the same name and makes it a member. Quotas and namespaces are only recorded
 * per cluster.
 */
public class ZakuStore {
    public static final String PROJECT_NOT_EXIST = "CLOUD.1002";
    public static final int REGISTRY_PROJECT_ID = 1;

    /** A failed operation: HTTP status and error code. */
    public static class ZakuException extends RuntimeException {
        final int status;
        final String code;

        ZakuException(int status, String code, String fmt, Object... args) {
            super(String.format(fmt, args));
            this.status = status;
            this.code = code;
        }
    }

    static class User {
        String name;
        String description;
        boolean admin;
    }

    /** A project; the registry project has no uuid. quotas: cluster id -> quota name -> hard limit. */
    public static class Project {
        int ID;
        String uuid;
        String name;
        String description;
        final Set<String> members = new HashSet<>();
        Long clusterId;
        final Map<Long, Map<String, Long>> quotas = new HashMap<>();
        final Map<Long, String> namespaces = new HashMap<>();

        public String getName() {
            return name;
        }

        public Set<String> getMembers() {
            return members;
        }

        public Long getClusterId() {
            return clusterId;
        }

        public Map<Long, String> getNamespaces() {
            return namespaces;
        }
    }

    static class Repository {
        ProjectRepositoryInventory inventory;
        final Map<String, List<ContainerImageTagInventory>> images = new TreeMap<>();
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, Project> projects = new LinkedHashMap<>();
    private final Map<Long, KubernetesClusterInventory> clusters = new LinkedHashMap<>();
    private final Map<Long, Repository> repositories = new LinkedHashMap<>();
    private final Map<String, String> accessKeys = new HashMap<>();
    private final Map<String, String> keyOwners = new HashMap<>();
    private int nextProjectId = REGISTRY_PROJECT_ID + 1;

    /** clusterNames: clusters to hold; images: "name:tag" entries of the registry project's repository. */
    ZakuStore(List<String> clusterNames, List<String> images) {
        User admin = new User();
        admin.name = "admin";
        admin.admin = true;
        users.put(admin.name, admin);

        Project registry = new Project();
        registry.ID = REGISTRY_PROJECT_ID;
        registry.name = "library";
        projects.put(registry.ID, registry);

        for (String name : clusterNames) {
            long id = clusters.size() + 1;
            KubernetesClusterInventory c = new KubernetesClusterInventory();
            c.setId(id);
            c.setName(name);
            c.setStatus("Running");
            c.setVersion("v1.28.0");
            c.setNodeCount(1);
            c.setCreateType("Created");
            c.setCreateTime(Instant.now().toString());
            // each cluster's API server address (never connected to here)
            String server = "https://127.0.0.1:" + (6442 + id);
            c.setMasterUrl(server);
            c.setKubeConfig(kubeConfig(name, server));
            clusters.put(id, c);
        }

        Repository repo = new Repository();
        repo.inventory = new ProjectRepositoryInventory(1L, REGISTRY_PROJECT_ID, "library");
        repositories.put(1L, repo);
        for (String image : images) {
            int i = image.lastIndexOf(':');
            repo.images.computeIfAbsent(image.substring(0, i), k -> new ArrayList<>())
                    .add(new ContainerImageTagInventory(image.substring(i + 1), Instant.now().toString()));
        }
    }

    private static String kubeConfig(String name, String server) {
        return String.join("\n",
                "apiVersion: v1", "kind: Config",
                "clusters:", "- name: " + name, "  cluster:", "    server: " + server, "    insecure-skip-tls-verify: true",
                "users:", "- name: " + name + "-admin", "  user:", "    token: " + UUID.randomUUID().toString().replace("-", ""),
                "contexts:", "- name: " + name, "  context:", "    cluster: " + name, "    user: " + name + "-admin",
                "current-context: " + name, "");
    }

    static ZakuException notFound(String code, String fmt, Object... args) {
        return new ZakuException(404, code, fmt, args);
    }

    static ZakuException badRequest(String fmt, Object... args) {
        return new ZakuException(400, "CLOUD.1000", fmt, args);
    }

    synchronized void addAccessKey(String id, String secret, String owner) {
        accessKeys.put(id, secret);
        keyOwners.put(id, owner);
    }

    synchronized Map<String, String> accessKeys() {
        return new HashMap<>(accessKeys);
    }

    public synchronized Project findProject(String uuid) {
        return projects.values().stream().filter(p -> uuid != null && uuid.equals(p.uuid)).findFirst().orElse(null);
    }

    Project getProject(String uuid) {
        Project p = findProject(uuid);
        if (p == null) {
            throw notFound(PROJECT_NOT_EXIST, "project[uuid:%s] not exist", uuid);
        }
        return p;
    }

    User getUser(String name) {
        User u = users.get(name);
        if (u == null) {
            throw notFound("CLOUD.1003", "user[name:%s] not exist", name);
        }
        return u;
    }

    KubernetesClusterInventory getCluster(long id) {
        KubernetesClusterInventory c = clusters.get(id);
        if (c == null) {
            throw notFound("CLOUD.1004", "cluster[id:%s] not exist", id);
        }
        return c;
    }

    /** A project comes with a user of the same name as its member (created unless it exists). */
    synchronized Map<String, Object> createProject(String uuid, String name, String description) {
        if (uuid == null || name == null) {
            throw badRequest("uuid and name are required");
        }
        if (findProject(uuid) != null) {
            throw new ZakuException(409, "CLOUD.1001", "project[uuid:%s] already exists", uuid);
        }
        Project p = new Project();
        p.ID = nextProjectId++;
        p.uuid = uuid;
        p.name = name;
        p.description = description;
        projects.put(p.ID, p);
        if (!users.containsKey(name)) {
            User u = new User();
            u.name = name;
            users.put(name, u);
        }
        p.members.add(name);
        return view(p);
    }

    synchronized Map<String, Object> updateProject(String uuid, String name, String description) {
        Project p = getProject(uuid);
        if (name != null) {
            p.name = name;
        }
        if (description != null) {
            p.description = description;
        }
        return view(p);
    }

    synchronized void checkProject(String uuid) {
        getProject(uuid);
    }

    synchronized void deleteProject(String uuid) {
        projects.remove(getProject(uuid).ID);
    }

    private static Map<String, Object> view(Project p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", p.ID);
        m.put("uuid", p.uuid);
        m.put("name", p.name);
        m.put("description", p.description);
        return m;
    }

    synchronized Map<String, Object> createUser(String name, String description) {
        if (name == null) {
            throw badRequest("name is required");
        }
        if (users.containsKey(name)) {
            throw new ZakuException(409, "CLOUD.1005", "user[name:%s] already exists", name);
        }
        User u = new User();
        u.name = name;
        u.description = description;
        users.put(name, u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("description", description);
        return m;
    }

    /** null when the server has no such user. */
    public synchronized Boolean isAdmin(String name) {
        User u = users.get(name);
        return u == null ? null : u.admin;
    }

    synchronized void setAdmin(String name, boolean admin) {
        getUser(name).admin = admin;
    }

    /** All users and projects are checked before any membership changes. */
    synchronized void changeMembers(List<String> usernames, List<String> projectUuids, boolean add) {
        if (usernames == null || projectUuids == null) {
            throw badRequest("usernames and projectUuids are required");
        }
        usernames.forEach(this::getUser);
        List<Project> ps = new ArrayList<>();
        projectUuids.forEach(uuid -> ps.add(getProject(uuid)));
        for (Project p : ps) {
            if (add) {
                p.members.addAll(usernames);
            } else {
                p.members.removeAll(usernames);
            }
        }
    }

    /** quotas null clears every limit of the project on that cluster. */
    synchronized List<Map<String, Object>> setQuota(String uuid, long clusterId, List<Map<String, Object>> quotas) {
        Project p = getProject(uuid);
        getCluster(clusterId);
        Map<String, Long> hard = p.quotas.computeIfAbsent(clusterId, k -> new TreeMap<>());
        if (quotas == null) {
            hard.clear();
        } else {
            for (Map<String, Object> q : quotas) {
                if (q.get("name") == null || !(q.get("value") instanceof Number)) {
                    throw badRequest("a quota needs a name and a numeric value");
                }
                hard.put((String) q.get("name"), ((Number) q.get("value")).longValue());
            }
        }
        return getQuota(uuid, clusterId);
    }

    /** used is what the project's namespace on the cluster consumes; nothing runs in it here, so 0. */
    public synchronized List<Map<String, Object>> getQuota(String uuid, long clusterId) {
        Project p = getProject(uuid);
        getCluster(clusterId);
        List<Map<String, Object>> ret = new ArrayList<>();
        p.quotas.getOrDefault(clusterId, new TreeMap<>()).forEach((name, value) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", name);
            m.put("hard", value);
            m.put("used", 0L);
            ret.add(m);
        });
        return ret;
    }

    synchronized List<KubernetesClusterInventory> listClusters() {
        return new ArrayList<>(clusters.values());
    }

    synchronized KubernetesClusterInventory cluster(long id) {
        return getCluster(id);
    }

    /** An admin key owner sees every project, another user the projects it is a member of. */
    synchronized List<Map<String, Object>> authorizedProjects(String accessKeyId) {
        User u = getUser(keyOwners.get(accessKeyId));
        List<Map<String, Object>> ret = new ArrayList<>();
        projects.values().stream().filter(p -> u.admin || p.members.contains(u.name)).forEach(p -> ret.add(view(p)));
        return ret;
    }

    synchronized List<ProjectRepositoryInventory> repositories(int projectId) {
        if (!projects.containsKey(projectId)) {
            throw notFound(PROJECT_NOT_EXIST, "project[id:%s] not exist", projectId);
        }
        List<ProjectRepositoryInventory> ret = new ArrayList<>();
        repositories.values().stream().filter(r -> r.inventory.getZeProjectID() == projectId).forEach(r -> ret.add(r.inventory));
        return ret;
    }

    private Repository repository(int projectId, long repositoryId) {
        Repository r = repositories.get(repositoryId);
        if (r == null || r.inventory.getZeProjectID() != projectId) {
            throw notFound("CLOUD.1006", "repository[id:%s] not exist in project[id:%s]", repositoryId, projectId);
        }
        return r;
    }

    synchronized List<ZakuImageInventory> images(int projectId, long repositoryId) {
        List<ZakuImageInventory> ret = new ArrayList<>();
        repository(projectId, repositoryId).images.forEach((name, tags) -> ret.add(new ZakuImageInventory(name, tags.size())));
        return ret;
    }

    synchronized List<ContainerImageTagInventory> tags(int projectId, long repositoryId, String image) {
        List<ContainerImageTagInventory> tags = repository(projectId, repositoryId).images.get(image);
        if (tags == null) {
            throw notFound("CLOUD.1007", "image[name:%s] not exist in repository[id:%s]", image, repositoryId);
        }
        return new ArrayList<>(tags);
    }

    /** Binds the project to the cluster it is to run on; its quotas there start empty. */
    public synchronized void configureProjectCluster(String uuid, long clusterId) {
        Project p = getProject(uuid);
        getCluster(clusterId);
        p.clusterId = clusterId;
        p.quotas.putIfAbsent(clusterId, new TreeMap<>());
    }

    /** Creates the project's namespace on its cluster. */
    public synchronized String initNamespace(String uuid) {
        Project p = getProject(uuid);
        if (p.clusterId == null) {
            throw badRequest("project[uuid:%s] has no cluster configured", uuid);
        }
        String ns = "project-" + p.ID;
        p.namespaces.put(p.clusterId, ns);
        return ns;
    }
}
