/*
 * Carries one int alert setting into the permission handlers' constructors, with no range check on
 * the value. The nested Builder collects the value, and build copies it into a new instance.
 */
package cn.symedor.brivirel.newsolution.base.permission;

public class PermissionSettingsParams {
    /**
     * 权限alert方式
     */
    private int alertType;

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public static final class Builder {
        private int alertType;

        Builder() {
        }

        public static Builder aPermissionSettingsParams() {
            return new Builder();
        }

        public Builder withAlertType(int alertType) {
            this.alertType = alertType;
            return this;
        }

        /**
         * Each call returns a fresh object, so one Builder can be reused. If withAlertType was
         * never called, the alert type is 0, which matches none of the 40000 to 40003 alert codes.
         */
        public PermissionSettingsParams build() {
            PermissionSettingsParams permissionSettingsParams = new PermissionSettingsParams();
            permissionSettingsParams.setAlertType(alertType);
            return permissionSettingsParams;
        }
    }
}
