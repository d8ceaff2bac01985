/*
 * Reports whether an activity class both resolves in this package and is the base activity of one
 * of the running tasks returned by ActivityManager.
 */
package com.st.guotan.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ActivityUtil {
    //判断该Activity是否已在运行的任务中
    public static boolean isExsitMianActivity(Context context,Class<?> cls) {
        Intent intent = new Intent(context, cls);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only up to 10 tasks are scanned, so an activity at the base of a task beyond those
            // returned gives false. On newer Android versions, this call returns only the caller's
            // own tasks.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); //获取10个正在运行的任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Only the base activity of each task is compared, so an activity sitting higher
                // in a task's stack is not counted as running.
                if (taskInfo.baseActivity.equals(cmpName)) {
                    // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环，优化效率
                }
            }
        }
        return flag;
    }

}
