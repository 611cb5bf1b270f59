/*
 * Shows the user's account screen: name, masked phone number and avatar, plus rows that open the
 * name, password and phone editing screens. Each time the screen resumes, autoLogin logs in again
 * with the number and password stored in MySharedPreferences and fills the views from the returned
 * user. Changing the avatar runs as a chain of activity results: permissions are requested, an
 * action sheet offers camera or gallery, ClipImageActivity crops the chosen image, and the cropped
 * file is uploaded as multipart. The camera target file survives recreation through the saved
 * instance state. Each request is tagged with the activity so onDestroy can cancel it.
 */
package com.lorvatec.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.UserEntity;
import com.lorvatec.entity.UserTelePhoneEntity;
import com.lorvatec.impl.ElasticTouchListener;
import com.lorvatec.utils.FileUtil;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAccountActivity extends AppCompatActivity implements View.OnClickListener,OnItemClickListener {
    private static final String TAG = "MyAccountActivity";
    /**
     * Built in initUI from the window's decor view. initListener reads its back button, so initUI
     * must run before it.
     */
    private TopMenuHeader menuHeader;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Holds the saved login number, password and uploaded photo name that this screen reads and
     * writes.
     */
    private MySharedPreferences sharedPreferences;
    private String username;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_user_telephone)
    TextView tv_user_telephone;
    private String user_photo;
    private String user_telephone;

    //用于保存拍照图片的文件
    private File tempFile;
    private int type;
    // 请求图片裁剪
    private static final int REQUEST_CROP_PHOTO = 102;
    // 请求相机
    private static final int REQUEST_CAPTURE = 100;
    // 请求相册
    private static final int REQUEST_PICK = 101;

    @Bind(R.id.rl_account_and_password)
    RelativeLayout rl_account_and_password;
    @Bind(R.id.rl_account_user_icon)
    RelativeLayout rl_account_user_icon;
    // 编辑头像圆形imageview
    @Bind(R.id.civ_user_icon)
    RoundedImageView headImage1;
    @Bind(R.id.rl_modify_username)
    RelativeLayout rl_modify_username;

    @Bind(R.id.rl_modify_telephone)
    RelativeLayout rl_modify_telephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The temp file is set up before anything can start the camera. Binding must run before
        // initListener, which uses the bound rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        createHeadImageTempFile(savedInstanceState);
        ButterKnife.bind(this);
        initUI();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and not only in onCreate, so the name, phone and avatar refresh
        // after returning from the editing screens.
        autoLogin();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initListener() {
        menuHeader.rl_back.setOnClickListener(this);
        ll_content.setOnTouchListener(new ElasticTouchListener());
        rl_account_and_password.setOnClickListener(this);
        rl_account_user_icon.setOnClickListener(this);
        rl_modify_username.setOnClickListener(this);
        rl_modify_telephone.setOnClickListener(this);
    }

    private void initUI() {
        menuHeader = new TopMenuHeader(getWindow().getDecorView());
        menuHeader.tv_title.setVisibility(View.VISIBLE);
        menuHeader.tv_title.setText("我的账号");
        sharedPreferences = new MySharedPreferences(this);
    }

    /**
     * 用保存的账号密码登录并刷新用户信息
     */
    private void autoLogin() {
        // An empty default for the number or the password means no saved login, which the check
        // below treats as signed out.
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");

        // With no saved login, the name is cleared and the default avatar is shown, and no request
        // is sent.
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            tv_user_name.setText("");
            headImage1.setImageResource(R.mipmap.icon_user_photo);
        } else {
            // The tag ties the request to this activity so that cancelTag in onDestroy can cancel
            // it.
            OkGo.<String>post("https://app-server.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body of the literal text null is skipped, and the views keep their
                            // previous content.
                            if (!TextUtils.equals("null", response.body())) {
                                UserEntity entity = new Gson().fromJson(response.body(), UserEntity.class);
                                tv_user_name.setText(entity.getName());

                                // A null photo name shows the bundled default icon; otherwise the
                                // image is loaded from the server's photo path by that name.
                                if (entity.getPhotoUrl() == null) {
                                    headImage1.setImageResource(R.mipmap.icon_user_photo);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load("https://app-server.example:1443/UserPhoto/" + entity.getPhotoUrl())
                                            .centerCrop()
                                            .into(headImage1);
                                }
                                // Keeps the first three and the last characters from index 7 on,
                                // with four stars between them: 13812345678 becomes 138****5678.
                                String maskNumber = entity.getPhone().substring(0, 3) + "****" + entity.getPhone().substring(7, entity.getPhone().length());
                                tv_user_telephone.setText(maskNumber + "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Picks a toast by response code. Any code other than -1, 404 or 500
                            // gets the generic message.
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", MyAccountActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", MyAccountActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", MyAccountActivity.this);
                                    break;
                                default:
                                    Utils.showToast("程序出现未知异常～", MyAccountActivity.this);
                                    break;
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                        }
                    });
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Each row set in initListener has its own case,
        // and the ElasticTouchListener on ll_content is not a click.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_account_user_icon:
                //申请拍照权限
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                uploadHeadImage();
                            }
                            @Override
                            public void onDenied(List<String> permissions) {
                                Utils.showToast("权限不足、打开相机失败！",MyAccountActivity.this);
                            }

                        });
                break;
            case R.id.rl_modify_username:
                startActivity(new Intent(this,ModifyUserNameActivity.class));
                break;
            case R.id.rl_account_and_password:
                startActivity(new Intent(this, ModifyPswActivity.class));
                break;
            case R.id.rl_modify_telephone:
                startActivity(new Intent(this, ModifyTelePhoneActivity.class));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Cancels both the login and the upload requests, since both are tagged with this
        // activity. Their callbacks then no longer touch this screen's views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Only shows the picker. Despite the name, the upload itself happens later in
     * onActivityResult, after cropping.
     */
    private void uploadHeadImage() {
        // Item order sets the positions onItemClick receives: camera is 0 and gallery is 1.
        new AlertView.Builder()
                .setContext(this)
                .setStyle(AlertView.Style.ActionSheet/* 弹出框样式 */)
                .setCancelText("取消")/* 取消按钮显示内容 */
                .setDestructive("打开相机", "从相册中选择")/* 参数为 String array，也可以直接 setOthers("红色","绿色")，此方法可调用多次 */
                .setOnItemClickListener(this)/* 弹窗监听 */
                .build().setCancelable(true).show();/* 设置相应属性 */
    }

    private void createHeadImageTempFile(Bundle savedInstanceState) {
        // If the activity is recreated while the camera is open, the saved file is restored. That
        // way the capture result points at the file the camera actually wrote to. Otherwise a new
        // file name is built from the current time in milliseconds under an image folder on
        // external storage.
        if (savedInstanceState != null
                && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            tempFile = new File(checkDirPath(Environment
                    .getExternalStorageDirectory().getPath()
                    + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * 确保目录存在，不存在则创建
     */
    private static String checkDirPath(String dirPath) {
        // An empty path is returned as an empty string, and no directory is created.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        // The result of mkdirs is not checked. The path is returned unchanged whether or not
        // creation succeeded.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dirPath;
    }

    /**
     * 保存Activity被系统杀死时的信息
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with createHeadImageTempFile, which reads this same tempFile key back.
        outState.putSerializable("tempFile", tempFile);
    }

    /**
     * 接收活动结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //拍照修改头像
            case REQUEST_CAPTURE:
                // Any result other than RESULT_OK, such as a cancel, ends the flow with nothing
                // sent to the cropper.
                if (resultCode == RESULT_OK) {
                    // The camera was told to write into tempFile, so the result intent is not
                    // read; the file's own URI goes to the cropper.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            // 从相册中选取
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image's URI in the result intent.
                    // gotoClipActivity ignores a null URI.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            //上传头像
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // ClipImageActivity returns the cropped image's URI in its result. A null URI
                    // ends the flow with no upload.
                    final Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    String cropImagePath = FileUtil.getRealFilePathFromUri(MyAccountActivity.this, uri);
                    BitmapFactory.decodeFile(cropImagePath);
                    String uri_photo = uri.toString();  //   file:///storage/emulated/0/image/1464766836939.jpg
                    String file_photo = uri_photo.substring(6, uri_photo.length());
                    File file = new File(file_photo);
                    OkGo.<String>post("https://app-server.example:1443/api/Base/UpdatePhoto")
                            .tag(this)
                            .isMultipart(true)
                            .params("", file)
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    // An empty body is ignored. A 401 code inside the success
                                    // callback is reported as a login problem, and the photo is
                                    // not updated.
                                    if (!"".equals(response.body())) {
                                        if (401 == response.code()) {
                                            Toast.makeText(MyAccountActivity.this, "上传错误，请重新登录后再试!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The server's reply is taken as the new photo name.
                                            // It is saved under user_photo, shown in the avatar
                                            // view, and then an event is posted on the default
                                            // EventBus.
                                            user_photo = response.body();
                                            sharedPreferences.putString("user_photo", user_photo);
                                            Glide.with(MyAccountActivity.this)
                                                    .load("https://app-server.example:1443/UserPhoto/" + user_photo)
                                                    .centerCrop()
                                                    .into(headImage1);
                                            EventBus.getDefault().post(new UserTelePhoneEntity(""));
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Uses the same code-to-toast mapping as the login request.
                                    switch (response.code()) {
                                        case -1:
                                            Utils.showToast("似乎网络开小差～", MyAccountActivity.this);
                                            break;
                                        case 404:
                                            Utils.showToast("系统维护，请稍后再试", MyAccountActivity.this);
                                            break;
                                        case 500:
                                            Utils.showToast("系统故障，请稍后再试", MyAccountActivity.this);
                                            break;
                                        default:
                                            Utils.showToast("出现了未知异常～", MyAccountActivity.this);
                                            break;
                                    }
                                }

                                @Override
                                public void uploadProgress(Progress progress) {
                                    // Only ERROR and FINISH show toasts. The upload's success
                                    // message comes from here and not from onSuccess.
                                    switch (progress.status) {
                                        case Progress.NONE:
                                            Log.i(TAG, "停止--上传");
                                            break;
                                        case Progress.WAITING:
                                            Log.i(TAG, "等待中--等待");
                                            break;
                                        case Progress.ERROR:
                                            Log.i(TAG, "上传出错--出错");
                                            Toast.makeText(MyAccountActivity.this, "上传出错，请重试!", Toast.LENGTH_SHORT).show();
                                            break;
                                        case Progress.FINISH:
                                            Log.i(TAG, "完成--上传成功");
                                            Toast.makeText(MyAccountActivity.this, "上传成功!", Toast.LENGTH_SHORT).show();
                                            break;
                                        case Progress.LOADING:
                                            Log.i(TAG, "停止");
                                            break;
                                        case Progress.PAUSE:
                                            Log.i(TAG, "暂停中--继续");
                                            break;
                                    }
                                }

                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    super.onStart(request);
                                    // The progress dialog shown here is hidden in onFinish.
                                    Utils.dailogShow(MyAccountActivity.this, "");
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    Utils.hideProgressDialog();
                                }

                            });
                }
                break;
        }
    }

    /* 打开截图界面 */
    public void gotoClipActivity(Uri uri) {
        // A null URI, as from a gallery result with no data, returns without opening the cropper.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", type);
        intent.setData(uri);
        // The cropper's result comes back under REQUEST_CROP_PHOTO, which starts the upload branch
        // of onActivityResult.
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }
    @Override
    public void onItemClick(Object o, int position) {
        // 利用系统自带的相机应用:拍照
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Position 0 takes a photo and position 1 picks from the gallery. Any other position, such
        // as cancel, does nothing.
        switch (position) {
            case 0:// 拍照
                // From SDK 23 on, the camera receives a FileProvider content URI for tempFile,
                // with read permission granted. Older versions receive a plain file URI for the
                // same file.
                if (Build.VERSION.SDK_INT >= 23) {
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //这里参数2的authority要与manifest里面provider的authorities参数一致
                    Uri uri = FileProvider.getUriForFile(MyAccountActivity.this, "com.lorvatec.fileprovider", tempFile);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    // 指定调用相机拍照后照片的储存路径
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(tempFile));
                }
                startActivityForResult(intent1, REQUEST_CAPTURE);
                break;
            case 1:// 从相册中选取
                Intent intent2 = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The chooser lets the user pick which app supplies the image. Its result still
                // arrives under REQUEST_PICK.
                startActivityForResult(Intent.createChooser(intent2, "请选择图片"),
                        REQUEST_PICK);
                break;
        }
    }

}
