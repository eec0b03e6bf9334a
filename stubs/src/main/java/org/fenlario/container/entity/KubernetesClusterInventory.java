// Stand-in for the host: a Kubernetes cluster as a container server reports it.
package org.fenlario.container.entity;

public class KubernetesClusterInventory {
    private String name;
    private long id;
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

    public String getKubeConfig() {
        return kubeConfig;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBizUrl(String bizUrl) {
        this.bizUrl = bizUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public void setKubeConfig(String kubeConfig) {
        this.kubeConfig = kubeConfig;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public void setPrometheusURL(String prometheusURL) {
        this.prometheusURL = prometheusURL;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public void setNotBefore(String notBefore) {
        this.notBefore = notBefore;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
    }
}
