/*
 * Shares plain text through an ACTION_SEND intent limited to the QQ package, after first checking
 * that QQ is installed.
 */
package com.valsanor.mtedu.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Sends text to the QQ app.
 */
public class QqShareHelper {

    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * False when QQ is not installed.
     */
    public static boolean sendText(Context context, String text) {
        try {
            // Only used to test for installation; the thrown NameNotFoundException is the
            // not-installed signal.
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The package restriction sends the intent straight to QQ with no app chooser.
        intent.setPackage(QQ_PACKAGE);
        // NEW_TASK is required when context is not an Activity, or startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
