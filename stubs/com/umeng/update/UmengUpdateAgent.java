// Stand-in for the Umeng update agent (com.umeng.update.UmengUpdateAgent). There is no update service here:
// update() makes no network call and, like the real agent, answers later on the main thread, telling the
// listener set at that time "no update" (status 1, no response). So showUpdateDialog is never reached with
// an update and shows nothing.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {
    public static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;
    private static UmengDownloadListener downloadListener;
    private static boolean updateOnlyWifi = true;
    private static boolean updateAutoPopup = true;

    private UmengUpdateAgent() {
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    /** Only an update found would be shown; this stand-in never finds one. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
