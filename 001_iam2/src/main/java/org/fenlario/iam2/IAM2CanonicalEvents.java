/*
 * Declares the event paths IAM2 publishes and the data object carried with each. Each path
 * constant sits directly above its data class. Every data class is marked NeedJsonSchema, and only
 * IAM2VirtualIDLoginData is Serializable. Apart from the defaults noted below, fields stay null
 * until their setters are called.
 */
package org.fenlario.iam2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.fenlario.header.message.NeedJsonSchema;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.State;

public class IAM2CanonicalEvents {
    /**
     *{"event": "/iam2/virtualID/delete", "data": {...}}
     */
    public static final String IAM2_VIRTUALID_DELETED_PATH = "/iam2/virtualID/delete";
    @NeedJsonSchema
    public static class IAM2VirtualIDDeletedData {
        private String virtualID;
        /**
         * Defaults to the moment the data object is built, not the moment of deletion, unless
         * setDate replaces it.
         */
        private Date date = new Date();

        public String getVirtualID() {
            return virtualID;
        }

        public void setVirtualID(String virtualID) {
            this.virtualID = virtualID;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }
    }

    /**
     *{"event": "/iam2/virtualIDs/project", "data": {...}}
     *
     * @param virtualIDs List<String> virtualIDUUIDs
     * @param projectUuid UUID
     * @param remove boolean if true, this is unlink action.
     */
    public static final String IAM2_VIRTUALIDS_PROJECT_PATH = "/iam2/virtualIDs/project";
    @NeedJsonSchema
    public static class IAM2VirtualIDsProjectData {
        /**
         * Left null until setVirtualIDs is called; unlike virtualIDUuids in the state change data,
         * it has no empty default.
         */
        private List<String> virtualIDs;
        private String projectUuid;
        private String linkedAccountUuid;
        /**
         * Defaults to false, so data built without calling setRemove describes a link. Setting it
         * to true marks an unlink, as the path's comment says.
         */
        private boolean remove = false;


        public List<String> getVirtualIDs() {
            return virtualIDs;
        }

        public void setVirtualIDs(List<String> virtualIDs) {
            this.virtualIDs = virtualIDs;
        }

        public String getProjectUuid() {
            return projectUuid;
        }

        public void setProjectUuid(String projectUuid) {
            this.projectUuid = projectUuid;
        }

        public boolean isRemove() {
            return remove;
        }

        public void setRemove(boolean remove) {
            this.remove = remove;
        }

        public String getLinkedAccountUuid() {
            return linkedAccountUuid;
        }

        public void setLinkedAccountUuid(String linkedAccountUuid) {
            this.linkedAccountUuid = linkedAccountUuid;
        }
    }

    public static final String IAM2_VIRTUALIDS_LOGIN_PATH = "/iam2/virtualIDs/login";
    @NeedJsonSchema
    public static class IAM2VirtualIDLoginData implements Serializable {
        private IAM2VirtualIDInventory virtualID;

        public IAM2VirtualIDInventory getVirtualID() {
            return virtualID;
        }

        public void setVirtualID(IAM2VirtualIDInventory virtualID) {
            this.virtualID = virtualID;
        }
    }

    /**
     *{"event": "/iam2/virtualIDs/state/changed", "data": {...}}
     * @param from from state
     * @param to to state
     * @param virtualIDUuids List<String> virtualIDUuids
     */
    public static final String IAM2_VIRTUALIDS_STATE_CHANGED_PATH = "/iam2/virtualIDs/state/changed";
    @NeedJsonSchema
    public static class IAM2VirtualIDStateChangedData {
        /**
         * from and to have no default and stay null until set.
         */
        private State from;
        private State to;
        /**
         * Starts as an empty ArrayList, so a fresh object can be filled through the getter without
         * a null check. setVirtualIDUuids replaces the list as given.
         */
        private List<String> virtualIDUuids = new ArrayList<>();

        public State getFrom() {
            return from;
        }

        public void setFrom(State from) {
            this.from = from;
        }

        public State getTo() {
            return to;
        }

        public void setTo(State to) {
            this.to = to;
        }

        public List<String> getVirtualIDUuids() {
            return virtualIDUuids;
        }

        public void setVirtualIDUuids(List<String> virtualIDUuids) {
            this.virtualIDUuids = virtualIDUuids;
        }
    }
}
