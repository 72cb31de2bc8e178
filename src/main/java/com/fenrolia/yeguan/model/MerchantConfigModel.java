/*
 * Holds a merchant configuration response: the outer model carries one AppAttrModel, and the
 * nested class keeps six string values in two parallel groups of agent id, corp id and schema, one
 * group with a yeguan prefix. Nothing is derived or checked, so every getter returns exactly what
 * its setter stored, and null until set.
 */
package com.fenrolia.yeguan.model;

/**
 * The class passes itself as BaseResponseModel's type parameter, so the response type and its data
 * type are the same class.
 */
public class MerchantConfigModel extends BaseResponseModel<MerchantConfigModel>{

    private AppAttrModel appAttr;

    public AppAttrModel getAppAttr() {
        return appAttr;
    }

    public void setAppAttr(AppAttrModel appAttr) {
        this.appAttr = appAttr;
    }

    /**
     * Static nested, so it can be created without an outer instance; its getters are declared in a
     * different order from the fields, which has no effect.
     */
    public static class AppAttrModel{

        private String weworkAgentId;

        private String weworkCorpId;

        private String weworkSchema;

        private String yeguanWeworkAgentId;

        private String yeguanWeworkCorpId;

        private String yeguanWeworkSchema;

        public String getWeworkAgentId() {
            return weworkAgentId;
        }

        public void setWeworkAgentId(String weworkAgentId) {
            this.weworkAgentId = weworkAgentId;
        }

        public String getWeworkSchema() {
            return weworkSchema;
        }

        public void setWeworkSchema(String weworkSchema) {
            this.weworkSchema = weworkSchema;
        }

        public String getWeworkCorpId() {
            return weworkCorpId;
        }

        public void setWeworkCorpId(String weworkCorpId) {
            this.weworkCorpId = weworkCorpId;
        }

        public String getYeguanWeworkAgentId() {
            return yeguanWeworkAgentId;
        }

        public void setYeguanWeworkAgentId(String yeguanWeworkAgentId) {
            this.yeguanWeworkAgentId = yeguanWeworkAgentId;
        }

        public String getYeguanWeworkSchema() {
            return yeguanWeworkSchema;
        }

        public void setYeguanWeworkSchema(String yeguanWeworkSchema) {
            this.yeguanWeworkSchema = yeguanWeworkSchema;
        }

        public String getYeguanWeworkCorpId() {
            return yeguanWeworkCorpId;
        }

        public void setYeguanWeworkCorpId(String yeguanWeworkCorpId) {
            this.yeguanWeworkCorpId = yeguanWeworkCorpId;
        }
    }
}
