/*
 * Runs a face check before letting the user into a course or an exam. onCreate reads which target
 * to open from the launching Intent. onFacePathCallback receives a captured image path and sends
 * the image as Base64 to LoginServiceImpl.faceVerify. On a positive reply it starts
 * CourseDetailsActivity or AnswerQuestionActivity with the saved ids and isCheckFace set to true.
 * In every case it finishes itself one second after the reply.
 */
package com.telrenix.szwb.education.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.person.impl.LoginServiceImpl;
import com.telrenix.szwb.education.ui.answer.AnswerQuestionActivity;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.opencv.samples.facedetect.FdActivity;

public class CheckFaceActivity extends FdActivity {
    private static final String TAG = CheckFaceActivity.class.getSimpleName();
    /**
     * 1：课程详情页面 2： 考试页面
     */
    private int type;
    private Handler mDelayHandler = new Handler(Looper.getMainLooper());

    //课程ID
    private int courseId;
    //课程/考试ID
    private int id, initId;

    //考试类型
    private int examType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // -1 marks a missing type. Only 1 and 2 read further extras, so any other value leaves
            // every id at 0 and opens no screen after a successful check.
            type = intent.getIntExtra("type", -1);

            if (type == 1) {
                courseId = intent.getIntExtra("courseId", -1);
                // The course's "id" extra goes to initId, not id; id is filled only in the exam
                // case.
                initId = intent.getIntExtra("id", -1);
            } else if (type == 2) {
                id = intent.getIntExtra("data", -1);
                examType = intent.getIntExtra("examType", -1);
            }
        }
    }

    @Override
    public int getCheckFaceType() {
        return 2;
    }

    @Override
    public void onFacePathCallback(String filePath) {
        Log.i(TAG, "filePath:" + filePath);

        HashMap<String, String> map = new HashMap<>();
        // The captured image goes into the request map as Base64 under the key faceImgBase64.
        map.put("faceImgBase64", Utils.imageToBase64(filePath));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(map));

        txt.setText("正在验证...");

        LoginServiceImpl.getInstance().faceVerify(map, SharedPreferenceHelper.getUserToken(this), new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg statusMsg) {
                if (statusMsg.isSuccess()) {
                    String jsonStr = statusMsg.getData();

                    LogUtil.show(TAG, "NETWORK_ACCOUNT_FACEVERIFYJSON:" + jsonStr);

                    // Only the exact string "true" counts as a pass; any other data, including
                    // null or "True", is treated as a failed check.
                    if ("true".equals(jsonStr)) {
                        txt.setText("验证成功...");

                        //通过
                        if (type == 1) {
                            Intent intent = new Intent(CheckFaceActivity.this, CourseDetailsActivity.class);
                            intent.putExtra("courseId", courseId);
                            intent.putExtra("id", initId);
                            intent.putExtra("isCheckFace", true);
                            startActivity(intent);
                        } else if (type == 2) {
                            Intent intent = new Intent(CheckFaceActivity.this, AnswerQuestionActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("data", id);
                            bundle.putInt("examType", examType);
                            bundle.putBoolean("isCheckFace", true);
                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    } else {
                        txt.setText("验证失败...");
                    }
                } else {
                    txt.setText("验证失败...");
                }

                // Runs after the pass and after both failure branches alike, so this screen always
                // closes about 1000 ms after the reply. When the check passed, the started screen
                // is left on top. The main-looper Handler runs finish on the UI thread.
                mDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
    }
}
