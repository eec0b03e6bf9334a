/*
 * Plain holders for the JSON exchanged with the container management open API. Project, User,
 * UserProject, ProjectQuota and QuotaParam have only setters, so callers fill them to build
 * requests. ZakuQuota, ZakuProject, ZakuCluster, ClusterConfigView and the three page classes have
 * only getters and are read after a reply is decoded into them. UserProject is the one that
 * renders itself as a query string instead of a body. The page classes hold lists of the
 * platform's own inventory types, so decoded results can be passed on without conversion.
 */
package org.fenlario.iam2.container.zaku;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.entity.ZakuImageInventory;

/**
 * JSON bodies of the container management open API. Field names are the wire names.
 */
public class ZakuApiStructures {
    public static class Project {
        private String uuid;
        private String name;
        private String description;

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    public static class User {
        private String name;
        private String description;

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Goes out as query parameters through toQueryParam rather than as a body. Either list may be
     * left null.
     */
    public static class UserProject {
        private List<String> usernames;
        private List<String> projectUuids;

        public void setUsernames(List<String> usernames) {
            this.usernames = usernames;
        }

        public void setProjectUuids(List<String> projectUuids) {
            this.projectUuids = projectUuids;
        }

        /**
         * Comma-joined, URL-encoded lists, e.g. "usernames=a,b&projectUuids=p1".
         */
        public String toQueryParam() {
            // join also encodes the comma. For usernames [a, b] and projectUuids [p1], the result
            // is usernames=a%2Cb&projectUuids=p1.
            return String.format("usernames=%s&projectUuids=%s", join(usernames), join(projectUuids));
        }

        private static String join(List<String> values) {
            // A null list and an empty list both give an empty value, for example
            // usernames=&projectUuids=p1, never the text "null". URLEncoder uses form encoding, so
            // a space becomes '+'.
            return values == null ? "" : URLEncoder.encode(String.join(",", values), StandardCharsets.UTF_8);
        }
    }

    public static class ProjectQuota {
        /**
         * Wraps the list under the key projectQuotas, so one request can carry several named
         * limits.
         */
        private List<QuotaParam> projectQuotas;

        public void setProjectQuotas(List<QuotaParam> projectQuotas) {
            this.projectQuotas = projectQuotas;
        }
    }

    public static class QuotaParam {
        private String name;
        /**
         * Primitive long, so a QuotaParam built without setValue carries 0 rather than leaving the
         * value out.
         */
        private long value;

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }

    public static class ZakuQuota {
        private String name;
        /**
         * Primitive long, so this reads as 0 when the reply omits it.
         */
        private long used;

        public String getName() {
            return name;
        }

        public long getUsed() {
            return used;
        }
    }

    public static class ZakuProject {
        private Integer ID;

        public Integer getID() {
            return ID;
        }
    }

    /**
     * Reply of user creation; callers read only success or error.
     */
    public static class ZakuUser {
    }

    public static class ZakuCluster {
        /**
         * id and nodeCount are primitives and read as 0 if never set. Times, status and version
         * stay as the text the server sends, with no parsing here.
         */
        private long id;
        private String name;
        private String bizUrl;
        private String createTime;
        private String createType;
        private String kubeConfig;
        private String masterUrl;
        private String prometheusURL;
        private String notAfter;
        private String notBefore;
        private String status;
        private String version;
        private int nodeCount;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBizUrl() {
            return bizUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateType() {
            return createType;
        }

        public String getKubeConfig() {
            return kubeConfig;
        }

        public String getMasterUrl() {
            return masterUrl;
        }

        public String getPrometheusURL() {
            return prometheusURL;
        }

        public String getNotAfter() {
            return notAfter;
        }

        public String getNotBefore() {
            return notBefore;
        }

        public String getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public int getNodeCount() {
            return nodeCount;
        }
    }

    public static class ClusterConfigView {
        /**
         * Carries only kubeConfig, for calls that need a cluster's access config without the other
         * ZakuCluster fields.
         */
        private String kubeConfig;

        public String getKubeConfig() {
            return kubeConfig;
        }
    }

    public static class RepositoryPage {
        /**
         * Unlike ImagePage and ImageTagPage, this page has no totalCount, so repository listings
         * carry only the result list.
         */
        private List<ProjectRepositoryInventory> result;

        public List<ProjectRepositoryInventory> getResult() {
            return result;
        }
    }

    public static class ImagePage {
        private List<ZakuImageInventory> result;
        private Integer totalCount;

        public List<ZakuImageInventory> getResult() {
            return result;
        }

        public Integer getTotalCount() {
            return totalCount;
        }
    }

    public static class ImageTagPage {
        private List<ContainerImageTagInventory> result;
        /**
         * Integer rather than int, so it stays null if absent. In the test, a tag reply whose page
         * of limit 1 holds one tag still reports a total of 2.
         */
        private Integer totalCount;

        public List<ContainerImageTagInventory> getResult() {
            return result;
        }

        public Integer getTotalCount() {
            return totalCount;
        }
    }
}
