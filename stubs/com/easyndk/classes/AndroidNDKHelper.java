// Stand-in for the EasyNDK bridge between the game's native side and Java, written from its
// callers: the native side calls receiveCppMessage, which runs the receiver's public method of
// that name with the message's parameters, on the main thread.
package com.easyndk.classes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class AndroidNDKHelper {
    private static final String TAG = "AndroidNDKHelper";
    private static Object receiver;

    public static void SetNDKReciever(Object receiver) {
        AndroidNDKHelper.receiver = receiver;
    }

    /** Runs the receiver's method named methodName, which takes a JSONObject, with paramsJson. */
    public static void receiveCppMessage(String methodName, String paramsJson) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method method = receiver.getClass().getMethod(methodName, JSONObject.class);
                method.invoke(receiver, new JSONObject(paramsJson));
            } catch (NoSuchMethodException | JSONException e) {
                Log.e(TAG, "cannot call " + methodName + " with " + paramsJson, e);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
