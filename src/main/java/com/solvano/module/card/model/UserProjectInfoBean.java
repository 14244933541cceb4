package com.solvano.module.card.model;

/**
 * One representative case; an entry with a docId comes from the case base and is read-only.
 * 手动填写的条目 type 为 "personal"。
 */
public class UserProjectInfoBean {

    private String archive;
    private String docId;
    private String type;

    public String getArchive() {
        return archive;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    public String getDocId() {
        return docId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
