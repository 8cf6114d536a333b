/* Stand-in for the host's role bean, which the game fills. */
package com.dcproxy.framework.bean;

public class DcRoleParam {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private long roleCreateTime;

    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public int getRoleLevel() { return roleLevel; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public long getRoleCreateTime() { return roleCreateTime; }
}
