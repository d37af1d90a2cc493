/*
 * Camera key pairing a non-null id string with a config id, with value equality and hashing so
 * that keys built separately from the same pair match in hash-based collections.
 */
package app.camera;

import camera.CameraConfigId;

/**
 * Camera identity made of an id string and a config id.
 */
final class CameraId extends CameraAdapter.CameraKey {
    private final String cameraIdString;
    private final CameraConfigId cameraConfigId;

    /**
     * Null arguments throw NullPointerException here, so equals, hashCode and toString can use
     * both fields without null checks.
     */
    CameraId(
            String cameraIdString,
            CameraConfigId cameraConfigId) {
        if (cameraIdString == null) {
            throw new NullPointerException("Null cameraIdString");
        }
        this.cameraIdString = cameraIdString;
        if (cameraConfigId == null) {
            throw new NullPointerException("Null cameraConfigId");
        }
        this.cameraConfigId = cameraConfigId;
    }

    @Override
    public CameraConfigId getCameraConfigId() {
        return cameraConfigId;
    }

    @Override
    public String getCameraIdString() {
        return cameraIdString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any CameraAdapter.CameraKey can compare equal, not only a CameraId, because the other
        // key's fields are read through its getters.
        if (o instanceof CameraAdapter.CameraKey) {
            CameraAdapter.CameraKey that = (CameraAdapter.CameraKey) o;
            return (this.cameraIdString.equals(that.getCameraIdString()))
                    && (this.cameraConfigId.equals(that.getCameraConfigId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in turn multiplies by 1000003 and XORs in that field's
        // hash; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.cameraIdString.hashCode();
        h *= 1000003;
        h ^= this.cameraConfigId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "CameraId{"
                + "cameraIdString=" + cameraIdString + ", "
                + "cameraConfigId=" + cameraConfigId
                + "}";
    }

}
