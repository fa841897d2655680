// Stand-in for the vivo union SDK (billing and sign-in), which no registry serves: only the members this project calls.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String text;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serverId, String serverName) {
        text = "roleId=" + roleId + ", roleLevel=" + roleLevel + ", roleName=" + roleName
                + ", serverId=" + serverId + ", serverName=" + serverName;
    }

    @Override
    public String toString() {
        return text;
    }
}
