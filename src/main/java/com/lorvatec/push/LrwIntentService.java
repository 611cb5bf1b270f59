/*
 * Receives callbacks from the push SDK's intent service, and most of them only log their name.
 * When a non-empty client id arrives, it is posted to the server with osType 2. The post goes
 * through an OkGoListener, so a 401 answer starts that class's re-login before the body is logged.
 * Tapping a notification opens FragmentActivity with fragment_index 1 in a new task.
 */
package com.lorvatec.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.impl.OkGoListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class LrwIntentService extends GTIntentService {
    public LrwIntentService() {
        Log.e("GTIntentService", "LrwIntentService() -> ");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "onReceiveServicePid -> ");
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData -> GTTransmitMessage = " + msg);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        String cId = clientid;
        // A null or empty client id skips the upload entirely, so nothing is sent to the server.
        if (cId != null && cId.length() > 0) {

            OkGo.<String>post("https://shop.example:1443/api/Shopper/UpdateCID")//
                    .tag(this)//
                    .params("cid", cId)//
                    .params("osType", 2)//
                    .execute(new OkGoListener(context) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Runs the parent's 401 check, which may start the automatic login,
                            // before the body is logged.
                            super.onSuccess(response);

                            Log.d("GTIntentService", response.body().toString());

                        }
                    });

        }

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveOnlineState -> ");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "onReceiveCommandResult -> ");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageArrived -> ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageClicked -> ");


        Intent start = new Intent(context, FragmentActivity.class);

        // The extra fragment_index is 1, and it is the only data handed to FragmentActivity.
        start.putExtra("fragment_index", 1);
        // started from a service, so a new task is required
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(start);

    }

}
