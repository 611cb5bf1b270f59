/*
 * Handles a tap on the home fragment's camera entry. It asks Acp for camera and external storage
 * write permissions together. Only when both are granted does it read the login flag from the
 * fragment's shared preferences and open either the scan activity or the login activity. A refusal
 * shows a toast instead.
 */
package com.lorvatec.fragment

import android.Manifest
import android.content.Intent
import android.view.View
import com.lorvatec.activity.CommonScanActivity
import com.lorvatec.activity.LoginActivity
import com.lorvatec.utils.Utils
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import org.jetbrains.anko.startActivity

/**
 * 点击相机，打开二维码扫描activity
 */
class CameraClickListener(private val fragment: HomeFragmentForKotlin): View.OnClickListener {

    override fun onClick(v: View?) {
        Acp.getInstance(fragment.activity).request(AcpOptions.Builder()
                .setPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build(),
                object : AcpListener {
                    override fun onGranted() { //跳入相机界面
                        // A missing login_flag key reads as false, so a user who has never logged
                        // in goes to the login screen first.
                        val is_login = fragment.sharedPreferences.getBoolean("login_flag", false)
                        if (is_login) {
                            fragment.activity!!.startActivity<CommonScanActivity>()
                        } else {
                            fragment.startActivity(Intent(fragment.activity, LoginActivity::class.java))
                        }

                    }

                    override fun onDenied(permissions: List<String>) {//提示没有权限无法打开相机
                Utils.showToast("权限不足、打开相机失败！", fragment.activity)
            }
        })
    }
}
