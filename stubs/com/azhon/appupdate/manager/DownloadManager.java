// Stand-in for the azhon AppUpdate library (com.azhon.appupdate 3.x, not served by Maven Central): only the members this app calls.
// download() shows an android.app.AlertDialog (title with the version name, the description, the size) with an
// update button and, unless the update is forced, a cancel button. Update fetches the apk URL with HttpURLConnection
// on a worker thread into the external cache dir (else the cache dir) under the apk name, and reports
// start/downloading/done/error to the OnDownloadListener on the main thread. No notification, no install step.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkUrl = "";
    private String apkName = "";
    private String apkVersionName = "";
    private String apkDescription = "";
    private String apkSize = "";
    private int apkVersionCode = Integer.MIN_VALUE;
    private int smallIcon = -1;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context;
    }

    /** The context must be able to show a dialog (an Activity). A new context gives a fresh manager. */
    public static DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    /** Notification icon of the real library; kept only. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** With a version code set that is not newer than the installed one: toast instead of the dialog. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration != null ? configuration : new UpdateConfiguration();
        return this;
    }

    public void download() {
        // Nothing is checked here, unlike the library, which logs an error and stops when the URL
        // or apk name is empty: an empty name becomes update.apk, and an empty URL fails only in
        // the download thread through OnDownloadListener.error.
        if (apkVersionCode != Integer.MIN_VALUE && apkVersionCode <= installedVersionCode()) {
            if (showNewerToast) Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        final boolean forced = configuration.isForcedUpgrade();
        String message = apkDescription == null ? "" : apkDescription;
        if (!TextUtils.isEmpty(apkSize)) message += "\n\n新版本大小：" + apkSize + "M";
        final ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setVisibility(View.GONE);
        if (configuration.getDialogProgressBarColor() != -1) {
            progress.setProgressTintList(ColorStateList.valueOf(configuration.getDialogProgressBarColor()));
        }
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        progress.setPadding(pad, 0, pad, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(apkVersionName) ? "发现新版本" : "发现新版本 v" + apkVersionName)
                .setMessage(message)
                .setView(progress)
                .setCancelable(!forced)
                .setPositiveButton("升级", null);
        if (!forced) {
            builder.setNegativeButton("取消", null)
                    .setOnCancelListener(d -> click(OnButtonClickListener.CANCEL));
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        style(update);
        update.setOnClickListener(v -> {
            click(OnButtonClickListener.UPDATE);
            if (forced) {
                update.setEnabled(false);
                progress.setVisibility(View.VISIBLE);
                progress.setIndeterminate(true);
            } else {
                dialog.dismiss();
                if (configuration.isShowBgdToast()) {
                    Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
                }
            }
            start(forced ? dialog : null, progress, update);
        });
        if (!forced) {
            Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            style(cancel);
            cancel.setOnClickListener(v -> {
                click(OnButtonClickListener.CANCEL);
                dialog.dismiss();
            });
        }
    }

    private void style(Button button) {
        if (button == null) return;
        if (configuration.getDialogButtonColor() != -1) button.setBackgroundColor(configuration.getDialogButtonColor());
        if (configuration.getDialogButtonTextColor() != -1) button.setTextColor(configuration.getDialogButtonTextColor());
    }

    private void click(int id) {
        OnButtonClickListener l = configuration.getOnButtonClickListener();
        if (l != null) l.onButtonClick(id);
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** dialog is the forced dialog, which follows the progress and closes when the apk is in place. */
    private void start(AlertDialog dialog, ProgressBar bar, Button update) {
        if (downloading) return;
        downloading = true;
        final String url = apkUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, TextUtils.isEmpty(apkName) ? "update.apk" : apkName);
        // OnDownloadListener.cancel is never called here, as there is no way to stop a running
        // download; the library calls it when a download is cancelled.
        final OnDownloadListener l = configuration.getOnDownloadListener();
        final boolean log = configuration.isEnableLog();
        main.post(() -> {
            if (l != null) l.start();
        });
        new Thread(() -> {
            HttpURLConnection c = null;
            try {
                if (log) Log.d(TAG, "download " + url + " -> " + apk);
                c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                int code = c.getResponseCode();
                if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + url);
                final int max = c.getContentLength();
                byte[] buf = new byte[8192];
                int total = 0;
                int lastPercent = -1;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        total += n;
                        int percent = max > 0 ? (int) (100L * total / max) : -1;
                        if (percent != lastPercent || max <= 0) {
                            lastPercent = percent;
                            final int now = total;
                            main.post(() -> {
                                if (dialog != null) {
                                    bar.setIndeterminate(max <= 0);
                                    if (max > 0) {
                                        bar.setMax(max);
                                        bar.setProgress(now);
                                    }
                                }
                                if (l != null) l.downloading(max, now);
                            });
                        }
                    }
                }
                if (log) Log.d(TAG, "done " + apk + " (" + total + " bytes)");
                main.post(() -> {
                    downloading = false;
                    if (dialog != null) dialog.dismiss();
                    if (l != null) l.done(apk);
                });
            } catch (Exception e) {
                if (log) Log.e(TAG, "download failed", e);
                apk.delete();
                main.post(() -> {
                    downloading = false;
                    if (dialog != null) {
                        bar.setVisibility(View.GONE);
                        update.setEnabled(true);
                    }
                    if (l != null) l.error(e);
                });
            } finally {
                if (c != null) c.disconnect();
            }
        }, "app-update").start();
    }
}
