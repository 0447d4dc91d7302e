/*
 * Turns a link, already split into a head and its content, into an explicit Intent for one of the
 * app's screens and starts it. createActivity logs the pair and hands it to startActivity.
 * startActivity picks a screen by exact match on the head and calls one of the start helpers. Each
 * helper builds the Intent with FLAG_ACTIVITY_NEW_TASK and puts the extras that screen reads. Each
 * helper also catches and prints any exception, so a bad link starts nothing and does not throw to
 * the caller.
 */
package com.telrenix.szwb.education.ui.factory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.telrenix.szwb.education.live.activitys.LiveActivity;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.answer.AnswerQuestionActivity;
import com.telrenix.szwb.education.ui.friends.CircleDetailsActivity;
import com.telrenix.szwb.education.ui.live.LiveListActivity;
import com.telrenix.szwb.education.ui.me.SignInActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsDetailsActivity;
import com.telrenix.szwb.education.ui.message.activity.NewsVideoDetailsActivity;
import com.telrenix.szwb.education.ui.order.MyPointsActivity;
import com.telrenix.szwb.education.ui.order.OrderDetailsActivity;
import com.telrenix.szwb.education.ui.study.CourseDetailsActivity;
import com.telrenix.szwb.education.ui.study.MyCourseActivity;

/**
 * Eager singleton: the instance is built when the class loads, and the private constructor keeps
 * it the only one, so callers go through getInstance.
 */
public class ActivityFactoryImpl implements IActivityFactory {
    private final static String TAG = ActivityFactoryImpl.class.getSimpleName();
    private static IActivityFactory instance = new ActivityFactoryImpl();
    private ActivityFactoryImpl() {}
    public static IActivityFactory getInstance(){
        return instance;
    }

    @Override
    public void createActivity(Context context,String lineHead,String linkContent) {
        Log.i(TAG,"lineHead:"+lineHead+"  linkContent:"+linkContent);
        startActivity(context,lineHead,linkContent);
    }


    private void startActivity(Context context,String lineHead,String linkContent){
        // Returns early on a null or empty head, since a switch on a null String throws
        // NullPointerException. A head with no case falls through the switch and does nothing.
        if(TextUtils.isEmpty(lineHead)) return;
        switch (lineHead){
            // Tab-level heads use the int overload of startClassNewsDetailsActivity, which opens
            // MainActivity with the given number as selectPage. Detail heads pass linkContent as
            // the id.
            case "szwbEducation://":
                startClassNewsDetailsActivity(context, MainActivity.class,3);
            break;
            case "szwbEducation://news/view/1/":
                startClassNewsDetailsActivity(context, NewsDetailsActivity.class,linkContent);
                break;
            case "szwbEducation://news/view/2/":
                startClassNewsDetailsActivity(context, NewsVideoDetailsActivity.class,linkContent);
                break;
            case "szwbEducation://course":
                startClassNewsDetailsActivity(context, MainActivity.class,4);
                break;
            case "szwbEducation://course/view/":
                startClassCourseActivity(context, CourseDetailsActivity.class,linkContent);
                break;
            case "szwbEducation://course/answer":
                startClassAnswerActivity(context, AnswerQuestionActivity.class,linkContent);
                break;
            case "szwbEducation://course/list":
                startClassActivity(context, MyCourseActivity.class);
                break;

            case "szwbEducation://bbs":
                startClassNewsDetailsActivity(context, MainActivity.class,2);
                break;
            case "szwbEducation://bbs/view/":
                startClassCircleActivity(context, CircleDetailsActivity.class,linkContent);
                break;

            case "szwbEducation://live":
                startClassActivity(context, LiveListActivity.class);
                break;
            case "szwbEducation://live/view/":
                startClassLiveActivity(context, LiveActivity.class,linkContent);
                break;

            case "szwbEducation://wode/signIn":
                startClassActivity(context, SignInActivity.class);
                break;
            case "szwbEducation://shop/order/":
                startClasaGooDetailsActivity(context, OrderDetailsActivity.class,linkContent);
                break;
            case "szwbEducation://wode/integral":
                startClassActivity(context, MyPointsActivity.class);
                break;
            // Both web schemes share one branch. The head is kept as the URL prefix, and the
            // four-argument startClassActivity appends linkContent to it.
            case "http://":
            case "https://":
                startClassActivity(context, WebViewActvity.class,lineHead,linkContent);
                break;
        }
    }

    /**
     * Java overload resolution picks this version when the third argument is an int. It passes the
     * number unchanged as the selectPage extra.
     */
    private void startClassNewsDetailsActivity(Context context, Class<?> activity,int dataType) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, activity);
            // setFlags replaces all earlier flags. NEW_TASK lets startActivity run from a
            // non-Activity context, such as an application context, which Android otherwise
            // rejects.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("selectPage", dataType);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Passes orderId through unchanged as a String extra named data, with no parsing to int.
     */
    private void startClasaGooDetailsActivity(Context context, Class<?> activity,String orderId){
        try{
            Intent intent = new Intent();
            intent.setClass(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data",orderId);
            context.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses newId to an int for the data extra. A null or non-numeric id throws
     * NumberFormatException before startActivity, so the catch prints it and no screen opens.
     */
    private void startClassNewsDetailsActivity(Context context, Class<?> activity,String newId) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data", Integer.parseInt(newId));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the parsed course id as courseId along with a fixed id of -1. A bad id stops the
     * launch the same way as in the news helper.
     */
    private void startClassCourseActivity(Context context, Class<?> activity,String course){
        try {
            Intent intent = new Intent();
            intent.setClass(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("courseId", Integer.parseInt(course));
            intent.putExtra("id", -1);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Puts the parsed circle id as DATA in a Bundle, which putExtras adds to the Intent's extras.
     */
    private void startClassCircleActivity(Context context, Class<?> activity,String circleId){
        try {
            Bundle b = new Bundle();
            Intent intent = new Intent();
            intent.setClass(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            b.putInt("DATA", Integer.parseInt(circleId));
            intent.putExtras(b);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a screen that takes no extras; the list, sign-in and points heads use it.
     */
    private void startClassActivity(Context context, Class<?> activity) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void startClassActivity(Context context, Class<?> activity,String schemeHeader,String linkContent) {
        try {
            String mUrl = schemeHeader;
            if(!TextUtils.isEmpty(linkContent)) {
                mUrl = mUrl + linkContent;
            }
            Intent intent = new Intent();
            intent.setClass(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("url", mUrl);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the parsed live id as liveId in a Bundle; a bad id stops the launch in the catch.
     */
    private void startClassLiveActivity(Context context, Class<?> activity,String liveId) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("liveId", Integer.parseInt(liveId));
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the answer screen with the constant extras data 0 and examType 1.
     */
    private void startClassAnswerActivity(Context context, Class<?> activity,String value) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("data", 0);
            bundle.putInt("examType", 1);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
