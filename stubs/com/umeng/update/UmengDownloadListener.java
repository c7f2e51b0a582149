// Stand-in for the Umeng update agent (com.umeng.update): listener for an update download. The stand-in
// never downloads, so it has nothing to report; the type is here for setDownloadListener.
package com.umeng.update;

public interface UmengDownloadListener {
}
