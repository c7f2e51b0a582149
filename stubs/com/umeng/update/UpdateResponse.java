// Stand-in for the Umeng update agent (com.umeng.update): what an update check found.
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String path;
}
