/*
 * Presents an upgrade prompt built from a VersionBean, then downloads and installs the package.
 * One button plays two roles: until a download succeeds it calls downloadFile, and after success
 * mApkPath is set and the button reopens the installer. isDownloading, with the button disabled,
 * keeps a second download from starting while one runs, and the download callbacks move the
 * progress bar and button text. init writes into views found in initViews, so initViews must have
 * run first.
 */
package com.telrenix.szwb.education.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.VersionBean;
import com.telrenix.szwb.education.utils.FileUtils;
import com.telrenix.szwb.education.utils.SystemUtil;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 版本升级: shows the new version from "DATA" (a VersionBean). "立即更新" downloads the package into
 * the cache folder and hands it to the installer. A mandatory upgrade has no "以后再说" and back does
 * not close it.
 */
public class UpgradeAppActivity extends BaseActivity {
    private static final String TAG = UpgradeAppActivity.class.getSimpleName();

    private TextView txt_version;
    private TextView txt_instructions;
    private ProgressBar progress_download;
    private Button btn_upgrade;
    private TextView txt_cancel;

    private VersionBean mVersionBean;
    /**
     * True from the start of a download until its success or error callback.
     */
    private boolean isDownloading;
    /** The downloaded package, kept so that "立即安装" can open the installer again. */
    private String mApkPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_app_layout;
    }

    @Override
    public void initViews() {
        needHeader(false);
        txt_version = findViewById(R.id.txt_version);
        txt_instructions = findViewById(R.id.txt_instructions);
        progress_download = findViewById(R.id.progress_download);
        btn_upgrade = findViewById(R.id.btn_upgrade);
        txt_cancel = findViewById(R.id.txt_cancel);
        btn_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mApkPath is set only by a successful download, so a failed or unstarted one
                // takes the download branch.
                if (mApkPath != null) {
                    SystemUtil.InstallApk(UpgradeAppActivity.this, mApkPath);
                } else {
                    downloadFile(mVersionBean.downloadAddress);
                }
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Every later step reads mVersionBean, including onBackPressed.
        mVersionBean = (VersionBean) getIntent().getSerializableExtra("DATA");
        txt_version.setText("V" + mVersionBean.version);
        txt_instructions.setText(mVersionBean.instructions);
        // A mandatory upgrade offers no way to skip it.
        txt_cancel.setVisibility(mVersionBean.ifMandatoryUpgrade ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // For a mandatory upgrade back is swallowed, so leaving takes an install or a system
        // action outside this screen.
        if (!mVersionBean.ifMandatoryUpgrade) {
            super.onBackPressed();
        }
    }

    /**
     * Downloads the package into the cache folder as "<millis>.apk" and then installs it. The button
     * stays disabled while a download runs; a failure enables it again.
     */
    private void downloadFile(String url) {
        // Returns at once while a download runs, so repeated taps do not start parallel downloads.
        if (isDownloading) {
            return;
        }
        isDownloading = true;
        btn_upgrade.setEnabled(false);
        btn_upgrade.setText("正在下载...");
        progress_download.setVisibility(View.VISIBLE);
        progress_download.setProgress(0);
        // The file is named after the current time in milliseconds, so each attempt writes a new
        // file in the cache folder rather than reusing an earlier one.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(FileUtils.getDiskCacheDir(this), System.currentTimeMillis() + ".apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError :" + e.getMessage());
                        // The flag and button are restored and mApkPath stays null, so the next
                        // tap ("重新下载") starts a fresh download.
                        isDownloading = false;
                        btn_upgrade.setEnabled(true);
                        btn_upgrade.setText("重新下载");
                        ToastUtils.toastShow(UpgradeAppActivity.this, "下载失败，请检查网络后重试");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress runs from 0 to 1 and is scaled to a percent and truncated; e.g.
                        // 0.375 gives 37, shown as "正在下载 37%".
                        progress_download.setProgress((int) (100 * progress));
                        btn_upgrade.setText("正在下载 " + (int) (100 * progress) + "%");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.i(TAG, "onResponse :" + response.getAbsolutePath() + "   " + response.length());
                        isDownloading = false;
                        btn_upgrade.setEnabled(true);
                        btn_upgrade.setText("立即安装");
                        progress_download.setProgress(100);
                        // Kept so the button, now "立即安装", can reopen the installer if this first
                        // attempt is dismissed.
                        mApkPath = response.getPath();
                        //进行APP安装
                        SystemUtil.InstallApk(UpgradeAppActivity.this, mApkPath);
                    }
                });
    }
}
