// Stand-in for the Umeng update agent (com.umeng.update): the button pressed in the update dialog
// (5 update, 6 ignore, 7 not now).
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
