/*
 * Serializes under the names VMConfig and RecoveryPoint and turns its contents into a localized
 * label. Both fields are package-private and may be null.
 */
package com.dalralin.rest.ctl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dalralin.backup.server.i18n.I18NUtil;

/**
 * Object sent to CTL via RestMethod createVM(). It contains a VMConfig and
 * possibly a restore point to use.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DRObjectWrapper {

    @JsonProperty("VMConfig")
    DRObjects.CTLVMConfig vMConfig;
    @JsonProperty("RecoveryPoint")
    DRObjects.CTLRecoveryPoint recoveryPoint;

    public DRObjects.CTLVMConfig getvMConfig() {
        return vMConfig;
    }

    public void setvMConfig(DRObjects.CTLVMConfig vMConfig) {
        this.vMConfig = vMConfig;
    }

    public DRObjects.CTLRecoveryPoint getRecoveryPoint() {
        return recoveryPoint;
    }

    public void setRecoveryPoint(DRObjects.CTLRecoveryPoint recoveryPoint) {
        this.recoveryPoint = recoveryPoint;
    }

    /**
     * Creates a UI friendly name of DRWrapper.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A missing config falls back to the localized unknown label; in both branches a trailing
        // space follows.
        if (vMConfig != null) {
            sb.append(I18NUtil.getLocalizedMessage("Messages.virtual-machine", vMConfig.getVmName()));
            sb.append(" ");//space;
        } else {
            sb.append(I18NUtil.getLocalizedMessage("Labels.UI.unknown"));
            sb.append(" ");//space;
        }
        // Example: VM name web01 and recovery point 42 give the virtual-machine message for web01,
        // a space, then the recovery-point message for 42 inside [ and ]. With no recovery point,
        // the string ends at the space.
        if (recoveryPoint != null) {
            sb.append("[ ");
            sb.append(I18NUtil.getLocalizedMessage("Labels.UI.recovery-point-x", recoveryPoint.getId()));
            sb.append(" ]");
        }
        return sb.toString();
    }
}
