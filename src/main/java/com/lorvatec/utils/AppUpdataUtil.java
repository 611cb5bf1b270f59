/*
 * Handles in-app updates: reads the installed version name, shows an update dialog, downloads the
 * new APK with OkGo and hands it to the system installer. The dialog keeps its state in its own
 * fields, and isUpdate blocks a second download while one is running. On API 23 and up, the
 * download waits for the storage permission to be granted. Installation uses a FileProvider
 * content URI with authority packageName + ".fileprovider" from API 24, and a file URI below that.
 * When starting the installer throws, the download URL is opened with ACTION_VIEW instead.
 * getUriForFile and getInstallAppIntent build the same kind of install intent for a file path
 * without starting it.
 */
package com.lorvatec.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.List;

public class AppUpdataUtil {

    /**
     * Returns the versionName of this app's own package. It returns an empty string when the
     * lookup throws NameNotFoundException.
     */
    public static String getVersionName(Activity activity) {
        PackageManager manager;
        PackageInfo info = null;
        String version = "";
        manager = activity.getPackageManager();
        try {
            info = manager.getPackageInfo(activity.getApplication().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 更新弹窗
     *
     * @param activity
     * @param vName    新版本号
     * @param url      下载链接
     * @param isForced 是否强制更新 1为强制，0为手动
     */
    public static void showVersionDialog(final Activity activity, String vName, final String url, int isForced, String Content) {
        // Anonymous AlertDialog subclass whose views and button logic are set up in onCreate,
        // which runs when show() is first called. Every field below belongs to this one dialog
        // instance.
        final AlertDialog dialog = new AlertDialog(activity) {

            private boolean finish;
            private LinearLayout update_layoutPro, update_layoutUpdata;
            private ProgressBar update_progress;
            private TextView update_tvProgress,update_tvContent;
            private boolean isUpdate;// 是否正在下载，默认为否
            private String path;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_update);
                // gb.apk at the external storage root; only the install branch of the OK button
                // reads this path.
                path = new File(Environment.getExternalStorageDirectory(), "gb.apk").getAbsolutePath();
                update_progress = (ProgressBar) findViewById(R.id.update_progress);
                update_tvContent = (TextView)findViewById(R.id.update_tvContent);

                update_tvProgress = (TextView)findViewById(R.id.update_tvProgress);

                update_layoutPro = (LinearLayout) findViewById(R.id.update_layoutPro);
                update_layoutUpdata = (LinearLayout) findViewById(R.id.update_layoutUpdata);
                ConnerLayout ok = (ConnerLayout) findViewById(R.id.update_layoutOk);
                TextView cancel = (TextView) findViewById(R.id.update_tvCancel);
                TextView update_vName = (TextView) findViewById(R.id.update_vName);

                //-------------背景透明
                getWindow().setBackgroundDrawable(new BitmapDrawable());


                update_vName.setText(vName);
                update_tvContent.setText(Content);

                // Keeps a reference to the dialog itself, because inside the listeners below, this
                // would mean the listener and not the dialog. The download callback uses it to
                // dismiss the dialog.
                AlertDialog alertDialog=this;
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isUpdate) {
                            ToastUtils.showToast(activity, "正在更新中，请稍等！");
                        } else {
                            if (finish) {
                                InstallApp(new File(path), activity, url);
                            } else {
                                // Set before the permission request, so a second tap during the
                                // request or the download shows a toast instead of starting
                                // another download.
                                isUpdate = true;
                                // Hides the update prompt and shows the progress area in its
                                // place.
                                update_layoutPro.setVisibility(View.VISIBLE);
                                update_layoutUpdata.setVisibility(View.GONE);
                                // Runtime permission requests apply from API 23. Below that, the
                                // download starts at once.
                                if(Build.VERSION.SDK_INT >= 23){

                                    Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                                            new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    downloadApp(url, activity, update_progress, alertDialog,update_tvProgress);
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions) {
                                                    Utils.showToast("存储权限被拒绝，请手动打开",activity);
                                                }
                                            });
                                }else {
                                    downloadApp(url, activity, update_progress, alertDialog,update_tvProgress);
                                }
                            }
                        }
                    }
                });

                // 0 makes the update optional, and the cancel button stores an entry that expires
                // after 86400 seconds. Any other value, for example 1, hides cancel and blocks
                // both the back key and outside touches.
                if (isForced == 0) {
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //---- 记录取消，一天后过期
                            ACache.get(activity).put("updateTime", "update",24*60*60);
                            dismiss();
                        }
                    });
                } else {
                    cancel.setVisibility(View.GONE);
                    setCancelable(false);
                    setCanceledOnTouchOutside(false);
                }
            }
        };
        dialog.cancel();
        dialog.show();

    }

    /**
     * 下载更新文件
     *
     * @param url
     * @param activity
     * @param progressBar
     * @param dialog
     */
    private static void downloadApp(final String url, final Activity activity, final ProgressBar progressBar, final AlertDialog dialog,
                                    final TextView update_tvContent) {

        // The request is tagged with the activity, so it can be cancelled through OkGo by that
        // tag.
        OkGo.<File>get(url).tag(activity).execute(new FileCallback() {
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                ToastUtils.showToast(activity, "下载失败，请检查网络后重试！");
            }

            @Override
            public void onSuccess(Response<File> response) {
                Log.e("????请求 ", "onSuccess: "+String.valueOf(response.body()));
                // A null body means there is no file to install, so nothing is started.
                if (response.body() != null) {
                    String filePath = response.body().getAbsolutePath();
                    InstallApp(new File(filePath), activity, url);
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after either onSuccess or onError, so the bar is filled and the
                // dialog closed even when the download fails.
                progressBar.setProgress(100);
                dialog.dismiss();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction runs from 0 to 1 and is scaled to a percent; the cast drops the
                // decimals, so 0.437 becomes 43.
                progressBar.setProgress((int) (progress.fraction * 100));
                // The view passed in under this parameter name is the dialog's progress label,
                // update_tvProgress, not its content text.
                update_tvContent.setText("正在更新\t"+(int) (progress.fraction * 100)+"%");
            }
        });

    }

    /**
     * 安装更新文件
     *
     * @param file
     * @param activity
     * @param url
     */
    private static void InstallApp(File file, Activity activity,String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Greater than M means API 24 and up. There a content URI from FileProvider is used,
            // and its authority must match a provider declared for this package.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri apkUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName () + ".fileprovider", file);
                // Lets the installer read the content URI, which it could not open otherwise.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file),
                        "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            //如果安装包异常时 直接显示url链接
            Intent intent = new Intent();
            // Reached on any exception in the try block, for example the IllegalArgumentException
            // that FileProvider throws for a file outside its configured paths. The download URL
            // is then opened with ACTION_VIEW instead.
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url=Uri.parse(url);
            intent.setData(content_url);
            activity.startActivity(intent);
        }
    }


    /**
     * Uses the same threshold as InstallApp: API 24 and up gets a content URI, older releases get
     * a file URI.
     */
    public static  Uri getUriForFile(Context mContext, File file){
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }
    /*
     * 安装APK文件
     * */
    public static  Intent getInstallAppIntent(Activity activity, String filePath) {
        // Returns null when no file exists at filePath, so callers must check the result before
        // starting it.
        Intent intent = null;
        File apkfile = new File(filePath);
        if (!apkfile.exists()) {
            return intent;
        }else {
          intent = new Intent(Intent.ACTION_VIEW);
          final  Uri contentUri=getUriForFile(activity,apkfile);
          // setFlags replaces any flags set earlier. The grant flags on newer releases are then
          // added on top with addFlags.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // Both branches set the same data and type, because getUriForFile has already chosen the
          // URI kind by SDK level. Only API 24 and up add the read and write grants.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
              intent.setDataAndType(contentUri,"application/vnd.android.package-archive");
          } else {
              intent.setDataAndType(contentUri,"application/vnd.android.package-archive");
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          }

            return intent;
        }

    }



}
