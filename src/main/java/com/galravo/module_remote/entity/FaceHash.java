/*
 * Mutable holder pairing an environment id with a face hash string; each setter returns this, so
 * both fields can be set in one chained expression.
 */
package com.galravo.module_remote.entity;

public class FaceHash {

    private String envId;
    private String faceHash;

    public String getEnvId() {
        return envId;
    }

    public String getFaceHash() {
        return faceHash;
    }

    public FaceHash setEnvId(String envId) {
        this.envId = envId;
        return this;
    }

    public FaceHash setFaceHash(String faceHash) {
        this.faceHash = faceHash;
        return this;
    }
}
